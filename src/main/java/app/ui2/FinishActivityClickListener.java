/*
 * Ends the captured external-player activity when a dialog button is pressed, whichever button it
 * was.
 */
package app.ui2;

import android.app.Activity;
import android.content.DialogInterface;

import com.velbevel.devplayer.activities.ExternalPlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final ExternalPlayerActivity activity;

    public FinishActivityClickListener(ExternalPlayerActivity externalPlayerActivity) {
        this.activity = externalPlayerActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity externalPlayerActivity = this.activity;
        Intrinsics.checkNotNullParameter(externalPlayerActivity, "this$0");
        // The button index is ignored, so every button of the dialog closes the activity.
        externalPlayerActivity.finish();
    }
}
