package dialog

import androidx.fragment.app.DialogFragment
import app.popup.PopUpHelper

/**
 * The stream options dialog; the fragment component injects its pop-up helper.
 */
class StreamOptionsDialog : DialogFragment() {
    /**
     * Reading this before injection throws UninitializedPropertyAccessException.
     */
    lateinit var popUpHelper: PopUpHelper
}
