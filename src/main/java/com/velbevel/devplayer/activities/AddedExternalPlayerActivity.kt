package com.velbevel.devplayer.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.categories.AppListAdapter
import app.ui2.AddedExternalPlayerActivityBase
import com.velbevel.devplayer.viewmodels.ExternalPlayerViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Adding an installed app as an external player. */
class AddedExternalPlayerActivity : AddedExternalPlayerActivityBase(), AppListAdapter.AppSelectionListener {

    val viewModel: ExternalPlayerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_added_external_player)
    }

    /**
     * AppListAdapter.AppSelectionListener's member (the remove item of a player's long-press
     * menu): the player is deleted, then the list is read again and published to the view
     * model's externalPlayers.
     */
    override fun removePlayer(position: Int, packageName: String) {
        viewModel.viewModelScope.launch {
            viewModel.externalPlayers.value = withContext(viewModel.repository.dispatcher) {
                viewModel.repository.removeExternalPlayer(packageName)
                viewModel.repository.getExternalPlayerList()
            }
        }
    }
}
