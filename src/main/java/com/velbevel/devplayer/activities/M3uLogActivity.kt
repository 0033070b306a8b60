/*
 * Shows the M3U playlist login form: the screen's binding comes from BindingInflater, and
 * initViews puts the form fragment into its container.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import app.databinding.ActivityM3uLogBinding
import app.category.M3uLogFragment
import app.ui2.M3uLogBaseActivity
import com.velbevel.hulkxtream.R

/** Login with an M3U playlist: holds the playlist form. */
class M3uLogActivity : M3uLogBaseActivity<ActivityM3uLogBinding>() {

    /** Inflates the screen's binding for [M3uLogBaseActivity]. */
    object BindingInflater : (LayoutInflater) -> ActivityM3uLogBinding {
        override fun invoke(inflater: LayoutInflater): ActivityM3uLogBinding = ActivityM3uLogBinding.inflate(inflater)
    }

    override fun initViews() {
        // After a restore the container already holds a fragment, so one is added only on a fresh
        // start; replacing it again would discard the restored form.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, M3uLogFragment()).commit()
        }
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }
}
