/*
 * Click handler that closes a dialog and reports to an ActionCallback, with the stored mode
 * choosing which callback method runs and in what order. Mode 0 calls onSuccess and then
 * dismisses. Mode 1 dismisses and then calls onSuccess. Any other mode calls onFailure, skipped
 * when the callback is null, and then dismisses.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks.ActionCallback;

public final class CallbackClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public final ActionCallback callBack;

    /**
     * The two-argument form always sets mode 1, so the dialog is dismissed before onSuccess runs.
     */
    public CallbackClickListener(Dialog dialog, ActionCallback actionCallback) {
        this.mode = 1;
        this.dialog = dialog;
        this.callBack = actionCallback;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        ActionCallback actionCallback = this.callBack;
        // Kotlin's checkNotNullParameter throws on null, so modes 0 and 1 fail before doing
        // anything if either reference is null; only the default branch tolerates a null callback.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(actionCallback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                actionCallback.onSuccess();
                dialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(actionCallback, "$callBack");
                dialog.dismiss();
                actionCallback.onSuccess();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                if (actionCallback != null) {
                    actionCallback.onFailure();
                }
                dialog.dismiss();
                return;
        }
    }

    /**
     * Explicit mode, e.g. mode 2 makes a click call onFailure and then dismiss.
     */
    public CallbackClickListener(ActionCallback actionCallback, Dialog dialog, int mode) {
        this.mode = mode;
        this.callBack = actionCallback;
        this.dialog = dialog;
    }
}
