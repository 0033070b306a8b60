package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import app.databinding.ParentalControlBinding
import app.query.ParentalControlDatabase
import app.ui2.ParentalControlBaseActivity

/** Parental control: locked categories and the parental password. */
class ParentalControlActivity : ParentalControlBaseActivity<ParentalControlBinding>() {

    /** Set by the activity injector. */
    lateinit var parentalControlDatabase: ParentalControlDatabase

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }
}

/** Inflates the parental-control binding for [ParentalControlBaseActivity]. */
object ParentalControlBindingInflater : (LayoutInflater) -> ParentalControlBinding {
    override fun invoke(inflater: LayoutInflater): ParentalControlBinding = ParentalControlBinding.inflate(inflater)
}
