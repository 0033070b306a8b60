package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.callbacks.ActionCallback
import app.category.ParentalPasswordFragment
import app.category.ParentalCategoryFragment
import app.databinding.ActivityParentalControlBinding
import app.query.ParentalControlDatabase
import app.ui.DialogUtils
import app.ui2.ClickHandler
import app.ui2.ParentalControlBaseActivity

/** Parental control: locked categories and the parental password. */
class ParentalControlActivity : ParentalControlBaseActivity<ActivityParentalControlBinding>() {

    /** Set by the activity injector. */
    lateinit var parentalControlDatabase: ParentalControlDatabase

    override fun initViews() {
        binding.btnBack.setOnClickListener(ClickHandler(5, this))
        // Each button swaps the container to that type's lock list. The type strings match those
        // ImportActivity imports.
        binding.btnLive.setOnClickListener { show(ParentalCategoryFragment.newInstance("live")) }
        binding.btnMovies.setOnClickListener { show(ParentalCategoryFragment.newInstance("movie")) }
        binding.btnSeries.setOnClickListener { show(ParentalCategoryFragment.newInstance("series")) }
        binding.btnChangePin.setOnClickListener { show(ParentalPasswordFragment()) }
    }

    /**
     * The screen opens behind the PIN: with none stored the dialog sets it, otherwise it asks for
     * it; cancelling leaves the screen. Once through, the live lock list shows and the opener is
     * told the locks may change.
     */
    override fun initData() {
        DialogUtils.showParentalPasswordDialog(
            this, parentalControlDatabase, parentalControlDatabase.getParentalPassword(),
            object : ActionCallback {
                override fun onSuccess() {
                    // RESULT_OK is set only once the PIN passes; a failed or cancelled check
                    // finishes with the default cancelled result.
                    setResult(RESULT_OK)
                    show(ParentalCategoryFragment.newInstance("live"))
                }

                override fun onFailure() {
                    finish()
                }
            })
    }

    override fun setupListeners() {
    }

    private fun show(fragment: Fragment) {
        // replace, not add, so the container holds one panel at a time.
        supportFragmentManager.beginTransaction().replace(binding.parentalContainer.id, fragment).commit()
    }
}

/** Inflates the parental-control binding for [ParentalControlBaseActivity]. */
object ParentalControlBindingInflater : (LayoutInflater) -> ActivityParentalControlBinding {
    override fun invoke(inflater: LayoutInflater): ActivityParentalControlBinding = ActivityParentalControlBinding.inflate(inflater)
}
