package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.coroutines.ClearAllDataLoader
import app.databinding.ActivityClearBinding
import app.ui.AppUtils
import app.ui2.ClearBaseActivity
import app.ui2.ClearClickHandler
import app.ui2.ClickHandler
import com.velbevel.devplayer.viewmodels.BackUpViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.launch

/** Clearing of the app's cached data, or of all its saved data. */
class ClearActivity : ClearBaseActivity<ActivityClearBinding>() {

    private val viewModel: BackUpViewModel by viewModels()

    /** Inflates the screen's binding for [ClearBaseActivity]. */
    object ClearActivityInflater : (LayoutInflater) -> ActivityClearBinding {
        override fun invoke(inflater: LayoutInflater): ActivityClearBinding = ActivityClearBinding.inflate(inflater)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun initViews() {
        binding.btnBack.setOnClickListener(ClickHandler(4, this))
        binding.btnClearCache.setOnClickListener(ClearClickHandler(this))
        // Runs in the view model's scope, so a configuration change does not cancel it.
        binding.btnClearAllData.setOnClickListener { viewModel.viewModelScope.launch { ClearAllDataLoader(viewModel) } }
    }

    /** Once all data is cleared the lists held in memory go too and the user is signed out to the login. */
    override fun initData() {
        viewModel.state.observe(this) { cleared ->
            if (cleared) {
                // The in-memory lists are dropped before the logout, so the next login never shows
                // the old account's data.
                clearData()
                AppUtils.logout(this)
            } else {
                // On failure the user stays signed in and on this screen.
                viewModel.toast.showResource(R.string.unable_to_clear)
            }
        }
    }

    override fun setupListeners() {
    }

    /** Drops the lists and categories held in memory, so they load afresh after the cache is cleared. */
    fun clearData() {
        AppUtils.clearCachedLists()
    }
}
