package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import app.common.DispatcherProvider
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import app.databinding.ActivityPlayerSelectionBinding
import app.query.AppPrefs
import app.query.ExternalPlayerDatabase
import app.repository.ExternalPlayerRepository
import app.ui2.PlayerSelectionBaseActivity
import app.ui2.CatchupPlayerSelectionListener
import app.ui2.ClickHandler
import app.ui2.LivePlayerSelectionListener
import app.ui2.MoviePlayerSelectionListener
import app.ui2.SeriesPlayerSelectionListener
import app.ui2.ViewClickDispatcher
import com.velbevel.devplayer.models.ExternalPlayerModelClass

/** Choice of the player used for live, movies, series and catch-up. */
class PlayerSelectionActivity : PlayerSelectionBaseActivity<ActivityPlayerSelectionBinding>() {

    /** Set by the activity injector. */
    lateinit var externalPlayerDatabase: ExternalPlayerDatabase

    /** The players offered, in the order of the selection lists' items. */
    @JvmField
    var externalPlayerList = ArrayList<ExternalPlayerModelClass>()

    /** Inflates the screen's binding for [PlayerSelectionBaseActivity]. */
    object PlayerSelectionActivityInflater : (LayoutInflater) -> ActivityPlayerSelectionBinding {
        override fun invoke(inflater: LayoutInflater): ActivityPlayerSelectionBinding = ActivityPlayerSelectionBinding.inflate(inflater)
    }

    override fun initViews() {
    }

    /**
     * The app's own players (the names BasePlayerActivity.playerName tells apart, with no package)
     * come first, then the added ones; each list shows the choice stored for its type.
     */
    override fun initData() {
        // Cleared first because onRestart calls this again; otherwise the built-in players would
        // repeat.
        externalPlayerList.clear()
        for (name in arrayOf("Native Player", "Default Player")) {
            // An empty package marks a built-in player.
            externalPlayerList.add(ExternalPlayerModelClass().apply { appName = name; packageName = "" })
        }
        externalPlayerList.addAll(ExternalPlayerRepository(externalPlayerDatabase, DispatcherProvider()).getExternalPlayerList())
        // A null name shows as an empty item, so spinner positions still match externalPlayerList.
        val names = externalPlayerList.map { it.appName ?: "" }
        fill(binding.spinnerLive, names, "live_player_name", LivePlayerSelectionListener(this))
        fill(binding.spinnerMovie, names, "movie_player_name", MoviePlayerSelectionListener(this))
        fill(binding.spinnerSeries, names, "series_player_name", SeriesPlayerSelectionListener(this))
        fill(binding.spinnerCatchup, names, "catchup_player_name", CatchupPlayerSelectionListener(this))
    }

    /** Back from the add screen, the lists offer the player just added. */
    override fun onRestart() {
        super.onRestart()
        initData()
    }

    private fun fill(spinner: Spinner, names: List<String>, key: String, listener: AdapterView.OnItemSelectedListener) {
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, names)
        // A stored name that is no longer listed, or none stored, gives -1, so the first item,
        // Native Player, is selected. false skips the animation.
        spinner.setSelection(names.indexOf(AppPrefs.prefs?.getString(key, null)).coerceAtLeast(0), false)
        spinner.onItemSelectedListener = listener
    }

    override fun setupListeners() {
        binding.ivBack.setOnClickListener(ViewClickDispatcher(7, this))
        binding.btnAddPlayer.setOnClickListener(ClickHandler(6, this))
    }
}
