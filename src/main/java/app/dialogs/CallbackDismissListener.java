/*
 * Click handler that reports failure to an ActionCallback and then dismisses the dialog. Both
 * switch branches behave identically, so the mode value does not change the outcome. The callback
 * and the dialog must be non-null, or the null checks throw before either call runs.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks.ActionCallback;

public final class CallbackDismissListener implements View.OnClickListener {
    public final int mode;
    public final ActionCallback callBack;
    public final Dialog dialog;

    public CallbackDismissListener(ActionCallback actionCallback, Dialog dialog, int mode) {
        this.mode = mode;
        this.callBack = actionCallback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        ActionCallback actionCallback = this.callBack;
        // In every mode, onFailure is called before dismiss.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(actionCallback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                actionCallback.onFailure();
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(actionCallback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                actionCallback.onFailure();
                dialog.dismiss();
                return;
        }
    }
}
