package com.velbevel.devplayer.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.categories.AppListAdapter
import app.coroutines.GetExternalPlayerListCoroutine
import app.coroutines.removeExternalPlayerJob
import app.databinding.AddHeaderBinding
import app.diff.ExternalPlayerListDiffCallback
import app.ui2.AddedExternalPlayerActivityBase
import app.ui2.ClickHandler
import app.ui2.ClickListener
import app.ui2.ViewClickDispatcher
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import com.velbevel.devplayer.viewmodels.ExternalPlayerViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Adding an installed app as an external player. */
class AddedExternalPlayerActivity : AddedExternalPlayerActivityBase(), AppListAdapter.AppSelectionListener {

    val viewModel: ExternalPlayerViewModel by viewModels()

    /** The added players the list shows; replaced in place when the view model publishes. */
    val players = ArrayList<ExternalPlayerModelClass>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_added_external_player)
        val header = AddHeaderBinding.bind(findViewById(R.id.header))
        header.titleText.setText(R.string.external_player)
        header.addLabel.setText(R.string.add)
        header.backIcon.setOnClickListener(ViewClickDispatcher(2, this))
        header.addLayout.setOnClickListener(ClickHandler(2, this))
        val empty = findViewById<TextView>(R.id.tvNoPlayer)
        empty.setOnClickListener(ClickListener(1, this))
        val list = findViewById<RecyclerView>(R.id.rvPlayers)
        list.layoutManager = LinearLayoutManager(this)
        val adapter = AppListAdapter(this, players, this)
        list.adapter = adapter
        // The diff is computed against a copy of the old contents before players is refilled. The
        // adapter holds this same list, so it is changed in place and the updates are dispatched
        // only afterwards. Otherwise the adapter's item counts would not match the diff.
        viewModel.externalPlayers.observe(this, Observer { newList ->
            val diff = DiffUtil.calculateDiff(ExternalPlayerListDiffCallback(newList, ArrayList(players)))
            players.clear()
            players.addAll(newList)
            diff.dispatchUpdatesTo(adapter)
            // The "no player" notice shows only while the list is empty. It is also the tap target
            // for adding one.
            empty.visibility = if (players.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    /** The list is read again on each return, so a player added on the add screen shows. */
    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first, so the list is loaded here rather than
        // in onCreate.
        viewModel.viewModelScope.launch { GetExternalPlayerListCoroutine(viewModel) }
    }

    /**
     * AppListAdapter.AppSelectionListener's member (the remove item of a player's long-press
     * menu): the player is deleted, then the list is read again and published to the view
     * model's externalPlayers.
     */
    override fun removePlayer(position: Int, packageName: String) {
        viewModel.viewModelScope.launch {
            // The delete and the reload run in that order on the repository's dispatcher, so the
            // reloaded list never holds the removed player. The value is published back on the
            // launching context.
            viewModel.externalPlayers.value = withContext(viewModel.repository.dispatcher) {
                removeExternalPlayerJob(viewModel, packageName)
                viewModel.repository.getExternalPlayerList()
            }
        }
    }
}
