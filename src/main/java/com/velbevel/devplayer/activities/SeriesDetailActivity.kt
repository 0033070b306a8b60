package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import app.databinding.SeriesDetailBinding
import app.popup.PopUpHelper
import app.ui.DialogUtils
import app.ui.PlayerLauncher
import app.ui2.CastEpisodeListener
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.hulkxtream.R
import app.ui2.SeriesDetailBaseActivity
import com.velbevel.devplayer.models.StreamDataModel
import download.DownloadHelper
import y4.DialogHelper

/** The series detail screen: a series' seasons and episodes. */
class SeriesDetailActivity : SeriesDetailBaseActivity<SeriesDetailBinding>() {

    /** Set by the activity injector. */
    lateinit var dialogManager: DialogHelper

    /** Set by the activity injector. */
    lateinit var downloadHelper: DownloadHelper

    /** Set by the activity injector. */
    lateinit var popUpHelper: PopUpHelper

    /** The series shown, from the "model" extra of the screen that opened this one. */
    var streamModel: StreamDataModel? = null

    /** The addresses of the backdrop images the pager pages through. */
    @JvmField
    var backdropUrls: ArrayList<String> = ArrayList()

    /** Inflates the series detail binding for [SeriesDetailBaseActivity]. */
    object SeriesDetailActivityInflater : (LayoutInflater) -> SeriesDetailBinding {
        override fun invoke(inflater: LayoutInflater): SeriesDetailBinding = SeriesDetailBinding.inflate(inflater)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initViews() {
    }

    override fun initData() {
        streamModel = intent.getSerializableExtra("model") as? StreamDataModel
    }

    /** Loads the series' seasons again, e.g. after one was renamed. */
    fun reloadSeasons() {
        initData()
    }

    /** Lists the episodes again, e.g. after the item view type changed. */
    fun refreshEpisodes() {
        reloadSeasons()
    }

    override fun setupListeners() {
    }

    /**
     * Plays [episode] of [seasonName]; with a connected cast session the user is first asked
     * whether to cast it instead (CastEpisodeListener: yes casts, no plays here).
     */
    fun playOrCastEpisode(episode: EpisodeSeasonModel, seasonName: String, episodes: ArrayList<EpisodeSeasonModel>) {
        val session = CastContext.getSharedInstance(this).sessionManager.currentSession as? CastSession
        if (session != null && session.isConnected) {
            DialogUtils.showConfirmationDialog(
                this, getString(R.string.cast), getString(R.string.cast_or_play),
                CastEpisodeListener(this, this, session, episode, seasonName, episodes),
                getString(R.string.cast), getString(R.string.play)
            )
        } else {
            PlayerLauncher.playEpisode(this, episode, episodes, streamModel)
        }
    }
}
