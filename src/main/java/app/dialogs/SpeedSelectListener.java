/*
 * Click handler that confirms a playback speed choice. It passes the current values of a shared
 * boolean reference and a shared float reference to a SpeedCallback, then dismisses the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Intrinsics;

import callbacks.SpeedCallback;

public final class SpeedSelectListener implements View.OnClickListener {
    public final SpeedCallback callBack;
    /**
     * BooleanRef and FloatRef are mutable holders shared with the code that built this listener,
     * so whatever they hold at click time is what onSpeedSelected receives.
     */
    public final BooleanRef isSpeedChecked;
    public final FloatRef speed;
    public final Dialog dialog;

    public SpeedSelectListener(SpeedCallback speedCallback, BooleanRef isSpeedChecked, FloatRef speed, Dialog dialog) {
        this.callBack = speedCallback;
        this.isSpeedChecked = isSpeedChecked;
        this.speed = speed;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SpeedCallback speedCallback = this.callBack;
        Intrinsics.checkNotNullParameter(speedCallback, "$callBack");
        BooleanRef isSpeedChecked = this.isSpeedChecked;
        Intrinsics.checkNotNullParameter(isSpeedChecked, "$isSpeedChecked");
        FloatRef speed = this.speed;
        Intrinsics.checkNotNullParameter(speed, "$speed");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The callback runs before dismiss. A null in any of the four fields throws in the checks
        // above before either call happens.
        speedCallback.onSpeedSelected(isSpeedChecked.element, speed.element);
        dialog.dismiss();
    }
}
