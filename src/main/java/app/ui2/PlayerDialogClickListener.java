/*
 * Handles dialog buttons for two kinds of owner. Kind 0 opens a fixed app's store listing for the
 * external-player screen. Every other kind switches off one track type in the controller's track
 * selector and closes the dialog.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velbevel.devplayer.activities.ExternalPlayerActivity;
import com.velbevel.devplayer.players.exo.ExoPlayerController;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public PlayerDialogClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ExternalPlayerActivity externalPlayerActivity = (ExternalPlayerActivity) owner;
                Intrinsics.checkNotNullParameter(externalPlayerActivity, "this$0");
                // open the store page, falling back to the web page when no store app is present
                try {
                    externalPlayerActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.mxtech.videoplayer.ad")));
                    // On success the web fallback is skipped.
                    break;
                } catch (ActivityNotFoundException e) {
                    try {
                        externalPlayerActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad")));
                        break;
                    } catch (ActivityNotFoundException ignored) {
                        // When neither a store app nor a browser can open the link, the click does
                        // nothing and no error is shown.
                        break;
                    }
                }
            // Every kind other than 0 lands here, so owner must then be an ExoPlayerController.
            default:
                ExoPlayerController exoPlayerController = (ExoPlayerController) owner;
                Intrinsics.checkNotNullParameter(exoPlayerController, "this$0");
                DefaultTrackSelector trackSelector = exoPlayerController.trackSelector;
                // A null selector means it was never assigned, and the branch below throws instead
                // of quietly skipping the change.
                if (trackSelector != null) {
                    DefaultTrackSelector.Parameters parameters;
                    // getParameters reads under the selector's lock so a concurrent update cannot
                    // hand back a half-replaced value.
                    parameters = trackSelector.getParameters();
                    // buildUpon starts from the current parameters, so only the disabled state of
                    // this one track type changes and every other setting is kept.
                    DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
                    builder.setTrackTypeDisabled(1, true);
                    trackSelector.setParameters(builder.build());
                    // The dialog is dismissed only after the new parameters are applied.
                    dialogInterface.dismiss();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                    // This throw never runs, because the call above always throws; it only ends
                    // the branch for Java's flow analysis.
                    throw null;
                }
        }
    }
}
