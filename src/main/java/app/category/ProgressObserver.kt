/*
 * Shows the shared progress dialog when the value is true, if an activity is attached, and hides
 * it when the value is false.
 */
package app.category

import app.ui.ProgressDialogUtils

class ProgressObserver(

    private val fragment: LoginFragment

) : (Boolean) -> Unit {

    override fun invoke(isProgressbarShow: Boolean) {
        if (isProgressbarShow) {
            val activity = fragment.activity
            if (activity != null) {
                ProgressDialogUtils.show(activity)
            }
        } else {
            ProgressDialogUtils.hide()
        }
    }
}
