package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import app.databinding.M3uLogBinding
import app.ui2.HiltBaseActivity

/** Login with an M3U playlist. */
class M3uLogActivity : HiltBaseActivity<M3uLogBinding>() {

    /** Inflates the screen's binding for [HiltBaseActivity]. */
    object BindingInflater : (LayoutInflater) -> M3uLogBinding {
        override fun invoke(inflater: LayoutInflater): M3uLogBinding = M3uLogBinding.inflate(inflater)
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }
}
