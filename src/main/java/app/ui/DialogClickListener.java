/*
 * Handles the confirm click of the sort dialog. It finds which radio button in the binding's
 * rgSort group is checked, turns that into a one-character sort code, stores the code for the
 * content type, then notifies the callback and closes the dialog. The four Object fields are cast
 * back to their real types only inside the kind 0 branch, so with any other kind a click does
 * nothing. The code is saved before the callback runs, so the new value is already stored when the
 * callback fires.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import com.velbevel.hulkxtream.R;

import listeners.OnRenameConfirmListener;


import app.databinding.SortDialogBinding;


import kotlin.jvm.internal.Intrinsics;



/**
 * The sort dialog's confirm button (kind 0): first to fourth are the dialog's binding, the content
 * type, the callback and the dialog. (Its other kind was the player library's own track-pick
 * lambda, which the library runs itself.)
 */
public final class DialogClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; only 0 has a case, and any other value makes a click a no-op.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * Stores the arguments unchecked; their types are verified only by the casts at click time, so
     * passing them in the wrong order fails with ClassCastException on the first click.
     */
    public DialogClickListener(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                SortDialogBinding sortDialogBinding = (SortDialogBinding) first;
                String type = (String) second;
                OnRenameConfirmListener callBack = (OnRenameConfirmListener) third;
                Dialog dialog = (Dialog) fourth;
                // Each check throws NullPointerException on a null capture before any sort order
                // is written.
                Intrinsics.checkNotNullParameter(sortDialogBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(type, "$type");
                Intrinsics.checkNotNullParameter(callBack, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                RadioGroup radioGroup = (RadioGroup) sortDialogBinding.rgSort;
                // Mapping: top added gives 1, A to Z gives 2, Z to A gives 3, channel ascending
                // gives 4 and channel descending gives 5; no selection (id -1) or any other id
                // falls to 0.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rbAtoZ:
                        AppUtils.saveSortOrder(type, "2");
                        break;
                    case R.id.rbChannelAsc:
                        AppUtils.saveSortOrder(type, "4");
                        break;
                    case R.id.rbChannelDesc:
                        AppUtils.saveSortOrder(type, "5");
                        break;
                    case R.id.rbTopAdded:
                        AppUtils.saveSortOrder(type, "1");
                        break;
                    case R.id.rbZtoA:
                        AppUtils.saveSortOrder(type, "3");
                        break;
                    default:
                        AppUtils.saveSortOrder(type, "0");
                        break;
                }
                // The callback runs after the save, and the dialog is dismissed last.
                callBack.onRenameConfirmed();
                dialog.dismiss();
                break;
        }
    }
}
