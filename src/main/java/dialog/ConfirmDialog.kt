package dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import app.ui.AppUtils

/**
 * Asks the user to confirm clearing the app's cached data; its confirm button (ClickListener
 * kind 11) clears the data, tells [listener] and dismisses the dialog.
 */
class ConfirmDialog : DialogFragment() {

    /** Told once the data has been cleared. */
    fun interface Listener {
        fun onConfirmed()
    }

    @JvmField
    var listener: Listener? = null

    /**
     * viewModels() creates the model on first access, scoped to this fragment, so it survives
     * configuration changes.
     */
    val viewModel: ClearDataViewModel by viewModels()

    /** Clears the cached lists and categories, which then load afresh. */
    class ClearDataViewModel : ViewModel() {
        fun clearData() {
            AppUtils.clearCachedLists()
        }
    }
}
