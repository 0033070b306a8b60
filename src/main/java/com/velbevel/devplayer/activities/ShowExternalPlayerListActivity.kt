package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import app.databinding.ExternalPlayerListBinding
import app.ui2.ShowExternalPlayerListBaseActivity

/** The external players the user has added. */
class ShowExternalPlayerListActivity : ShowExternalPlayerListBaseActivity<ExternalPlayerListBinding>() {

    /** Inflates the screen's binding for [ShowExternalPlayerListBaseActivity]. */
    object ShowExternalPlayerListActivityInflater : (LayoutInflater) -> ExternalPlayerListBinding {
        override fun invoke(inflater: LayoutInflater): ExternalPlayerListBinding = ExternalPlayerListBinding.inflate(inflater)
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }
}
