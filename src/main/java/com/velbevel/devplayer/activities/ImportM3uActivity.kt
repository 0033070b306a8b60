package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import app.databinding.ImportM3uBinding
import app.ui2.HiltBindingActivity

/** Import of an M3U playlist after an M3U login. */
class ImportM3uActivity : HiltBindingActivity<ImportM3uBinding>() {

    /** Inflates the screen's binding for [HiltBindingActivity]. */
    object ImportM3uActivityInflater : (LayoutInflater) -> ImportM3uBinding {
        override fun invoke(inflater: LayoutInflater): ImportM3uBinding = ImportM3uBinding.inflate(inflater)
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }
}
