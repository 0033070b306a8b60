package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import androidx.activity.viewModels
import com.velbevel.devplayer.viewmodels.LogViewModel
import app.databinding.ActivityAccountInfoBinding
import app.query.LoginPrefs
import app.ui.AppUtils
import app.ui2.AccountInfoBaseActivity
import app.ui2.ClickHandler
import app.ui2.ClickHandler2
import com.velbevel.hulkxtream.R

/** The logged-in account's details, refreshed from its server on request. */
class AccountInfoActivity : AccountInfoBaseActivity<ActivityAccountInfoBinding>() {

    /** The login view model, used to log in again when the account info is refreshed. */
    @JvmField
    val logViewModelLazy: Lazy<LogViewModel> = viewModels()

    /** Inflates the screen's binding for [AccountInfoBaseActivity]. */
    object BindingInflater : (LayoutInflater) -> ActivityAccountInfoBinding {
        override fun invoke(inflater: LayoutInflater): ActivityAccountInfoBinding = ActivityAccountInfoBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.header.titleText.text = getString(R.string.account_info)
    }

    /** Shows the stored login and readies the view model to log the same account in again. */
    override fun initData() {
        // The stored account shows at once, before any refresh is set up.
        showAccount()
        val viewModel = logViewModelLazy.value
        // With no prefs every field becomes an empty string, never null.
        val prefs = LoginPrefs.prefs
        viewModel.userModel.name = prefs?.getString("name", "") ?: ""
        viewModel.userModel.p1 = prefs?.getString("username", "") ?: ""
        viewModel.userModel.p2 = prefs?.getString("password", "") ?: ""
        // The list always holds exactly one entry, the stored url, even when that is empty.
        viewModel.urlList = arrayListOf(prefs?.getString("url", "") ?: "")
        // A finished login has stored the server's answer: show it.
        viewModel.loginSuccess.observe(this) { showAccount() }
    }

    override fun setupListeners() {
        binding.header.backIcon.setOnClickListener(ClickHandler(1, this))
        binding.buttonRefresh.setOnClickListener(ClickHandler2(1, this))
    }

    /** The account as the last login stored it. */
    fun showAccount() {
        val prefs = LoginPrefs.prefs
        // An empty or missing stored name falls back to the username.
        val name = prefs?.getString("name", "").orEmpty().ifEmpty { prefs?.getString("username", "").orEmpty() }
        binding.tvAccountName.text = getString(R.string.account_name, name)
        binding.tvAccountStatus.text = getString(R.string.account_status, prefs?.getString("status", "").orEmpty())
        binding.tvAccountExpiry.text = getString(R.string.account_expiry, AppUtils.getExpiryText(this))
        binding.tvAccountConnections.text = getString(R.string.account_connections, prefs?.getString("max_connections", "").orEmpty())
        // Every missing value shows as an empty string in its label rather than failing.
        binding.tvAccountServer.text = getString(R.string.account_server, prefs?.getString("url", "").orEmpty())
    }
}
