/*
 * Lists the installed video player apps so the user can add one as an external player. initViews
 * gives the list a vertical layout. initData watches the view model's installedApps and isSaved,
 * then starts GetInstalledPlayerCoroutine with the view model and package manager. A tap on a row
 * reaches onAppSelected, which asks for confirmation through an ExternalPlayerCallback that holds
 * the app's label and package.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.categories.InstalledAppsAdapter
import app.coroutines.GetInstalledPlayerCoroutine
import app.databinding.ActivityShowExternalPlayerListBinding
import app.ui.DialogUtils
import app.ui2.ExternalPlayerCallback
import app.ui2.ShowExternalPlayerListBaseActivity
import app.ui2.ViewClickDispatcher
import com.velbevel.devplayer.viewmodels.ExternalPlayerViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.launch

/** The installed video players; a pick, once confirmed, is added as an external player. */
class ShowExternalPlayerListActivity : ShowExternalPlayerListBaseActivity<ActivityShowExternalPlayerListBinding>(),
    InstalledAppsAdapter.AppSelectedListener {

    /** The screen's view model, made on first use. */
    val viewModel: Lazy<ExternalPlayerViewModel> = viewModels()

    /** Inflates the screen's binding for [ShowExternalPlayerListBaseActivity]. */
    object ShowExternalPlayerListActivityInflater : (LayoutInflater) -> ActivityShowExternalPlayerListBinding {
        override fun invoke(inflater: LayoutInflater): ActivityShowExternalPlayerListBinding = ActivityShowExternalPlayerListBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.rvApps.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        // The progress bar is hidden on the first list delivered, and an empty list shows the
        // no-apps text in place of rows.
        viewModel.value.installedApps.observe(this, Observer { apps ->
            binding.progressBar.visibility = View.GONE
            binding.tvNoApps.visibility = if (apps.isEmpty()) View.VISIBLE else View.GONE
            // Each delivery builds a new adapter, so a later list replaces all rows; this activity
            // is both the context and the selection listener.
            binding.rvApps.adapter = InstalledAppsAdapter(this, apps, this)
        })
        // A fresh add closes the screen; the added list reads the players again on return.
        viewModel.value.isSaved.observe(this, Observer { saved -> if (saved) finish() })
        // Runs in the view model's scope, so the job is cancelled when the view model is cleared
        // rather than with this activity instance.
        viewModel.value.viewModelScope.launch { GetInstalledPlayerCoroutine(viewModel.value, packageManager) }
    }

    override fun setupListeners() {
        binding.ivBack.setOnClickListener(ViewClickDispatcher(9, this))
    }

    override fun onAppSelected(label: String, packageName: String) {
        // The label is formatted into add_player_message; the callback keeps both label and
        // package so the confirmed choice can be acted on.
        DialogUtils.showConfirmationDialog(
            this, getString(R.string.add_external_player), getString(R.string.add_player_message, label),
            ExternalPlayerCallback(this, label, packageName)
        )
    }
}
