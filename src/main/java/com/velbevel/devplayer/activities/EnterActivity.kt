package com.velbevel.devplayer.activities

import android.os.Bundle
import app.category.LoginFragment
import app.ui.DialogUtils
import app.ui2.EnterBaseActivity
import com.velbevel.hulkxtream.R

/** The entry screen for a user who is not logged in: it holds the login form. */
class EnterActivity : EnterBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter)
        // After recreation the fragment manager restores the login fragment with its state;
        // replacing it would lose what was typed.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, LoginFragment()).commit()
        }
        DialogUtils.showTermsDialog(this)
    }
}
