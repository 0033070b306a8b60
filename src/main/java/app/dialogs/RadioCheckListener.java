/*
 * Forwards radio group selection changes to a MenuActionListener, passing the id of the button
 * that is now checked.
 */
package app.dialogs;

import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks.MenuActionListener;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MenuActionListener callBack;

    public RadioCheckListener(MenuActionListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        MenuActionListener menuActionListener = this.callBack;
        Intrinsics.checkNotNullParameter(menuActionListener, "$callBack");
        Intrinsics.checkNotNullParameter(radioGroup, "radioGroup");
        // The id is read from the group rather than from the i argument; getCheckedRadioButtonId
        // returns -1 when the selection is cleared.
        menuActionListener.onAction(radioGroup.getCheckedRadioButtonId());
    }
}
