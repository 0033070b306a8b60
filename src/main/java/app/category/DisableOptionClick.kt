/*
 * Click handler that submits the login with false.
 */
package app.category

import android.view.View

class DisableOptionClick(

    private val fragment: LoginFragment

) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.submitLogin(false)
    }
}
