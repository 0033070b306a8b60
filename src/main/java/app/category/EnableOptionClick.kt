/*
 * Click handler that submits the login with true.
 */
package app.category

import android.view.View

class EnableOptionClick(

    private val fragment: LoginFragment

) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.submitLogin(true)
    }
}
