package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import androidx.activity.viewModels
import com.velbevel.devplayer.viewmodels.LogViewModel
import app.databinding.AccountInfoBinding
import app.ui2.AccountInfoBaseActivity

/** The logged-in account's details. */
class AccountInfoActivity : AccountInfoBaseActivity<AccountInfoBinding>() {

    /** The login view model, used to log in again when the account info is refreshed. */
    @JvmField
    val logViewModelLazy: Lazy<LogViewModel> = viewModels()

    /** Inflates the screen's binding for [AccountInfoBaseActivity]. */
    object BindingInflater : (LayoutInflater) -> AccountInfoBinding {
        override fun invoke(inflater: LayoutInflater): AccountInfoBinding = AccountInfoBinding.inflate(inflater)
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }
}
