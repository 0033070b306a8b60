/*
 * Dialog button handler with two modes that share three untyped slots, cast differently for each
 * mode. In mode 0 the slots hold the player controller, a list of audio language tags and a
 * parallel list of labels; the clicked index picks from both lists, shows a snackbar, re-enables
 * audio and sets that language as preferred. In other modes the slots hold the starting track
 * selection parameters, the track selection dialog and its listener; each supported track type's
 * tab is folded into new parameters, which are handed to the listener.
 */
package app.player;

import android.content.DialogInterface;
import android.view.View;

import com.velbevel.devplayer.players.exo.ExoPlayerController;
import com.velbevel.devplayer.players.exo.TrackSelectionDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import databinding.PlayerViews;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

public final class TrackSelectionClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    /**
     * The slots are untyped so one class can serve both modes; if the mode does not match the slot
     * types, the casts in onClick throw ClassCastException.
     */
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
        switch (this.mode) {
            case 0:
                ExoPlayerController playerActivity = (ExoPlayerController) this.owner;

                // Both lists are indexed by which, so they must match the dialog's items in length
                // and order; an index past either end throws IndexOutOfBoundsException.
                ArrayList<String> audioTracks = (ArrayList<String>) this.tracks;

                ArrayList<String> audioList = (ArrayList<String>) this.callback;
                PlayerViews playerControlsBinding = playerActivity.getPlayerViews();
                // Without a binding no snackbar is shown, but the track still changes.
                if (playerControlsBinding != null) {
                    View view = playerControlsBinding.root;
                    String message = audioList.get(which) + " Selected";
                    // Shows the confirmation for 3000 ms. Snackbar looks up from the root for a
                    // host: a CoordinatorLayout wins, the content FrameLayout stops the search,
                    // otherwise the outermost FrameLayout seen is kept; with none it throws and
                    // the track change below never runs.
                    Snackbar.make(view, message, 3000).show();
                }
                DefaultTrackSelector trackSelector = playerActivity.getTrackSelector();
                DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
                // Re-enables audio tracks in case they were turned off, so the chosen language can
                // play.
                parametersBuilder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false);
                String audioTrack = audioTracks.get(which);
                // A null entry clears the preferred languages, leaving no preference. For example,
                // picking index 1 of [null, "en"] prefers en only, while index 0 clears the
                // preference.
                if (audioTrack == null) {
                    parametersBuilder.setPreferredAudioLanguages(new String[0]);
                } else {
                    parametersBuilder.setPreferredAudioLanguages(new String[]{audioTrack});
                }
                // buildUponParameters starts from the current settings, so only audio enabling and
                // the preferred language change.
                trackSelector.setParameters(parametersBuilder.build());
                return;
            default:
                TrackSelectionParameters trackSelectionParameters = (TrackSelectionParameters) this.owner;

                TrackSelectionDialog trackSelectionDialog = (TrackSelectionDialog) this.tracks;

                TrackSelectionDialog.TrackSelectionListener trackSelectionListener = (TrackSelectionDialog.TrackSelectionListener) this.callback;
                // Starting from the passed parameters keeps settings for track types outside
                // SUPPORTED_TRACK_TYPES.
                TrackSelectionParameters.Builder builder = trackSelectionParameters.buildUpon();
                int size = TrackSelectionDialog.SUPPORTED_TRACK_TYPES.size();
                for (int index = 0; index < size; index++) {
                    Integer trackType = TrackSelectionDialog.SUPPORTED_TRACK_TYPES.get(index);

                    int trackTypeValue = trackType.intValue();
                    // A type with no tab counts as enabled and gets no overrides.
                    TrackSelectionDialog.TrackSelectionTab tab = trackSelectionDialog.tabs.get(trackTypeValue);
                    builder.setTrackTypeDisabled(trackTypeValue, tab != null && tab.isDisabled);
                    // Clearing before adding leaves each supported type with exactly the tab's
                    // overrides.
                    builder.clearOverridesOfType(trackTypeValue);
                    TrackSelectionDialog.TrackSelectionTab overridesTab = trackSelectionDialog.tabs.get(trackTypeValue);
                    // Only the map's values are added, and its keys are ignored; an absent tab or
                    // a null map adds none.
                    Map map = overridesTab != null ? overridesTab.overrides : null;
                    if (map == null) {
                        map = Collections.emptyMap();
                    }
                    Iterator it = map.values().iterator();
                    while (it.hasNext()) {
                        builder.addOverride((TrackSelectionOverride) it.next());
                    }
                }
                // Nothing is applied to a player here; the listener receives the built parameters.
                TrackSelectionParameters selectedParameters = builder.build();
                trackSelectionListener.onTracksSelected(selectedParameters);
                return;
        }
    }
}
