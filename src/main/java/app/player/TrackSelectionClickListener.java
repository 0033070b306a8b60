package app.player;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.velbevel.devplayer.players.exo.ExoPlayerController;
import com.velbevel.devplayer.players.exo.TrackSelectionDialog;
import com.velbevel.hulkxtream.R;
import com.google.android.material.snackbar.BaseTransientBottomBar$c;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import databinding.PlayerControlsBinding;

import trackselection.DefaultTrackSelector;
import trackselection.TrackSelectionOverride;
import trackselection.TrackSelectionParameters;

/**
 * Dialog click handler; the meaning of owner, tracks and callback depends on mode, and a
 * mismatched pairing fails with ClassCastException.
 */
public final class TrackSelectionClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final Object owner;
    public final Object tracks;
    public final Object callback;

    public TrackSelectionClickListener(Object owner, Object tracks, Object callback, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.tracks = tracks;
        this.callback = callback;
    }

    // Mode 0 applies the picked audio track; any other mode applies the track selection dialog's choices.
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:
                ExoPlayerController playerActivity = (ExoPlayerController) this.owner;

                // Audio track values per dialog row; a null entry clears the preferred language.
                ArrayList<String> audioTracks = (ArrayList<String>) this.tracks;

                // Display labels per row, indexed by the same which as the track list.
                ArrayList<String> audioList = (ArrayList<String>) this.callback;
                PlayerControlsBinding playerControlsBinding = playerActivity.playerViews;
                // Without a bound control view the confirmation is skipped, but the track is still
                // applied below.
                if (playerControlsBinding != null) {
                    View view = playerControlsBinding.root;
                    String message = audioList.get(which) + " Selected";
                    int[] styleAttrs = Snackbar.B;
                    ViewGroup viewGroup = null;
                    // Walks up from the root to find a Snackbar host: a CoordinatorLayout wins,
                    // the content FrameLayout stops the search, otherwise the outermost
                    // FrameLayout seen is kept.
                    while (true) {
                        if (view instanceof CoordinatorLayout) {
                            viewGroup = (ViewGroup) view;
                            break;
                        }
                        if ((view instanceof FrameLayout)) {
                            if (view.getId() == android.R.id.content) {
                                viewGroup = (ViewGroup) view;
                                break;
                            }
                            viewGroup = (ViewGroup) view;
                        }

                        if (view != null) {
                            ViewParent parent = view.getParent();
                            view = parent instanceof View ? (View) parent : null;
                        }

                        if (view == null) {
                            break;
                        }
                    }

                    // No CoordinatorLayout or FrameLayout ancestor means the Snackbar cannot be
                    // shown, so this throws and the track change below never runs.
                    if (viewGroup != null) {
                        Context context = viewGroup.getContext();
                        LayoutInflater inflater = LayoutInflater.from(context);
                        TypedArray styledAttributes = context.obtainStyledAttributes(Snackbar.B);
                        int resourceId = styledAttributes.getResourceId(0, -1);
                        int resourceId2 = styledAttributes.getResourceId(1, -1);
                        styledAttributes.recycle();

                        // The material layout is used only when both theme attributes resolve;
                        // otherwise the older design layout is used.
                        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate(resourceId != -1 && resourceId2 != -1 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, viewGroup, false);

                        Snackbar snackbar = new Snackbar(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
                        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(message);
                        // Shows the confirmation for 3000 ms.
                        snackbar.duration = 3000;

                        SnackbarManager snackbarManager = SnackbarManager.getInstance();
                        int duration = snackbar.getDuration();
                        BaseTransientBottomBar$c managerCallback = snackbar.managerCallback;
                        // All queue changes happen under the manager's lock so the current and
                        // next records stay consistent.
                        synchronized (snackbarManager.lock) {
                            // If this Snackbar is already showing, only its timeout is reset to
                            // the new duration.
                            if (snackbarManager.isCurrentSnackbarLocked(managerCallback)) {
                                SnackbarManager.SnackbarRecord currentRecord = snackbarManager.currentSnackbar;
                                currentRecord.duration = duration;
                                snackbarManager.handler.removeCallbacksAndMessages(currentRecord);
                                snackbarManager.scheduleTimeoutLocked(snackbarManager.currentSnackbar);
                            } else {
                                SnackbarManager.SnackbarRecord nextRecord = snackbarManager.nextSnackbar;
                                // Queues a new record unless this same Snackbar is already next,
                                // in which case only its duration is updated.
                                if (nextRecord == null || managerCallback == null || nextRecord.callback.get() != managerCallback) {
                                    snackbarManager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, managerCallback);
                                } else {
                                    snackbarManager.nextSnackbar.duration = duration;
                                }

                                SnackbarManager.SnackbarRecord shownRecord = snackbarManager.currentSnackbar;
                                // When the current Snackbar cannot be cancelled for replacement,
                                // or none exists, the queued one is shown at once.
                                if (shownRecord == null || !snackbarManager.cancelSnackbarLocked(shownRecord, 4)) {
                                    snackbarManager.currentSnackbar = null;
                                    SnackbarManager.SnackbarRecord queuedRecord = snackbarManager.nextSnackbar;
                                    if (queuedRecord != null) {
                                        snackbarManager.currentSnackbar = queuedRecord;
                                        snackbarManager.nextSnackbar = null;
                                        SnackbarManager.Callback snackbarCallback = queuedRecord.callback.get();
                                        if (snackbarCallback != null) {
                                            snackbarCallback.show();
                                        } else {
                                            // The callback is weakly held; if it was collected,
                                            // nothing is current.
                                            snackbarManager.currentSnackbar = null;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                    }
                }
                DefaultTrackSelector trackSelector = playerActivity.trackSelector;
                DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
                // Re-enables the audio renderer type before applying the language choice.
                parametersBuilder.p(1, false);
                String audioTrack = audioTracks.get(which);
                if (audioTrack == null) {
                    parametersBuilder.n(new String[0]);
                } else {
                    parametersBuilder.n(new String[]{audioTrack});
                }
                trackSelector.setParameters(new DefaultTrackSelector.Parameters(parametersBuilder));
                return;
            default:
                TrackSelectionParameters trackSelectionParameters = (TrackSelectionParameters) this.owner;

                TrackSelectionDialog trackSelectionDialog = (TrackSelectionDialog) this.tracks;

                TrackSelectionDialog.TrackSelectionListener trackSelectionListener = (TrackSelectionDialog.TrackSelectionListener) this.callback;
                // For each supported type, the disabled flag and overrides are rebuilt from the
                // dialog's tabs, replacing any earlier ones.
                TrackSelectionParameters.Builder builder = trackSelectionParameters.buildUpon();
                int size = TrackSelectionDialog.SUPPORTED_TRACK_TYPES.size();
                for (int index = 0; index < size; index++) {
                    Integer trackType = TrackSelectionDialog.SUPPORTED_TRACK_TYPES.get(index);

                    int trackTypeValue = trackType.intValue();
                    TrackSelectionDialog.TrackSelectionTab tab = trackSelectionDialog.tabs.get(trackTypeValue);
                    // A type with no tab is treated as enabled with no overrides.
                    builder.setTrackTypeDisabled(trackTypeValue, tab != null && tab.isDisabled);
                    builder.clearOverridesOfType(trackType.intValue());
                    TrackSelectionDialog.TrackSelectionTab overridesTab = trackSelectionDialog.tabs.get(trackType.intValue());
                    Map map = overridesTab != null ? overridesTab.overrides : null;
                    if (map == null) {
                        map = Collections.emptyMap();
                    }
                    Iterator it = map.values().iterator();
                    while (it.hasNext()) {
                        builder.addOverride((TrackSelectionOverride) it.next());
                    }
                }
                TrackSelectionParameters selectedParameters = builder.build();
                // The listener receives the new parameters; applying them is left to the listener.
                trackSelectionListener.onTracksSelected(selectedParameters);
                return;
        }
    }
}
