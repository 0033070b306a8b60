package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import androidx.activity.viewModels
import app.databinding.ExternalPlayerListBinding
import app.ui2.ShowExternalPlayerListBaseActivity
import com.velbevel.devplayer.viewmodels.ExternalPlayerViewModel

/** The external players the user has added. */
class ShowExternalPlayerListActivity : ShowExternalPlayerListBaseActivity<ExternalPlayerListBinding>() {

    /** The screen's view model, made on first use. */
    val viewModel: Lazy<ExternalPlayerViewModel> = viewModels()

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
