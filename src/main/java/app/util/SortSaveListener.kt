package app.util

import android.app.Dialog
import android.view.View
import android.widget.RadioGroup
import com.velbevel.hulkxtream.R
import sort.SortListener

/**
 * Save button of the sort alert: reports the checked option (1 A to Z, 2 Z to A, 0 default, the
 * same codes the alert preselects from) and closes the dialog.
 */
class SortSaveListener(
    val radioGroup: RadioGroup,
    val listener: SortListener,
    val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any other id falls to 0, the default order. That includes -1, which RadioGroup returns
        // when no button is checked.
        val sortType = when (radioGroup.checkedRadioButtonId) {
            R.id.rbAtoZ -> 1
            R.id.rbZtoA -> 2
            else -> 0
        }
        // The choice reaches the listener before the dialog closes.
        listener.onSortSelected(sortType)
        dialog.dismiss()
    }
}
