package com.velbevel.devplayer.activities

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.categories.EpisodeSeasonAdapter
import app.categories.ImageSliderAdapter
import app.categories.SeasonAdapter
import app.databinding.ActivitySeriesDetailBinding
import app.popup.PopUpHelper
import app.ui.DialogDismissListener
import app.ui.DialogUtils
import app.ui.PlayerLauncher
import app.tmdb.TmdbPersonListAdapter
import app.ui2.CastPersonListener
import app.ui2.ClickListener
import app.ui2.FocusScrollListener
import app.ui2.CastEpisodeListener
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import app.ui2.SeriesDetailBaseActivity
import app.ui2.SeriesRefreshListener
import app.ui2.ShowLessSpan
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import com.velbevel.hulkxtream.R
import download.DownloadHelper
import dialogs.DialogHelper

/** The series detail screen: a series' seasons and episodes. */
class SeriesDetailActivity : SeriesDetailBaseActivity<ActivitySeriesDetailBinding>(), EpisodeSeasonAdapter.EpisodeCallback {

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

    /** The series' episodes by season number, as the server gave them. */
    var seasons: LinkedHashMap<Int, ArrayList<EpisodeSeasonModel>> = LinkedHashMap()

    /** The season whose episodes are listed; the lowest one once they load. */
    var selectedSeason: Int? = null

    val viewModel: MovieSeriesViewModel by viewModels()

    /** Inflates the series detail binding for [SeriesDetailBaseActivity]. */
    object SeriesDetailActivityInflater : (LayoutInflater) -> ActivitySeriesDetailBinding {
        override fun invoke(inflater: LayoutInflater): ActivitySeriesDetailBinding = ActivitySeriesDetailBinding.inflate(inflater)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The plot is cut to this many characters, with a link that shows the rest. */
        const val PLOT_LENGTH = 150
    }

    override fun initViews() {
        binding.rvEpisodes?.layoutManager = LinearLayoutManager(this)
        viewModel.seasons.observe(this) { loaded ->
            seasons = loaded
            // The chosen season is kept across reloads, such as after a sort change, while it
            // still exists. Otherwise the lowest number is taken, or null when no seasons came,
            // which lists no episodes.
            if (selectedSeason !in loaded.keys) {
                selectedSeason = loaded.keys.minOrNull()
            }
            showPlot(streamModel?.plot)
            refreshEpisodes()
            // The cast is requested only for a non-empty TMDB id, and again on every season load.
            streamModel?.tmdbId?.takeIf { it.isNotEmpty() }?.let { viewModel.loadTmdbCast("tv", it) }
        }
        binding.rvCast?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewModel.tmdbInfo.observe(this) { info ->
            binding.rvCast?.adapter = TmdbPersonListAdapter(this, info?.cast ?: ArrayList(), CastPersonListener(this))
        }
    }

    override fun initData() {
        // A missing or differently typed extra leaves streamModel null. Name and plot stay blank,
        // and reloadSeasons loads nothing.
        streamModel = intent.getSerializableExtra("model") as? StreamDataModel
        binding.tvName?.text = streamModel?.name
        showPlot(streamModel?.plot)
        // The backdrop comes first, then the cover. Null and empty addresses are dropped, so the
        // pager hides when neither is set.
        backdropUrls = listOfNotNull(streamModel?.backdropPath, streamModel?.cover).filterTo(ArrayList()) { it.isNotEmpty() }
        binding.viewPager.adapter = ImageSliderAdapter(this, backdropUrls)
        binding.viewPager.visibility = if (backdropUrls.isEmpty()) View.GONE else View.VISIBLE
        reloadSeasons()
    }

    /** Loads the series' seasons again, e.g. after the episode sort changed. */
    fun reloadSeasons() {
        streamModel?.let { viewModel.loadSeriesInfo(it) }
    }

    /** Lists the chosen season's episodes again, e.g. after the item view type changed. */
    fun refreshEpisodes() {
        // A null selectedSeason matches no key, so the empty text is shown.
        val episodes = seasons[selectedSeason] ?: ArrayList()
        binding.tvSeason?.text = selectedSeason?.let { getString(R.string.sessons) + " " + it } ?: ""
        binding.emptyText?.visibility = if (episodes.isEmpty()) View.VISIBLE else View.GONE
        binding.rvEpisodes?.adapter = EpisodeSeasonAdapter(episodes, this, backdropUrls, popUpHelper, this)
    }

    /** Shows [plot], cut to PLOT_LENGTH with a "show more" link when longer. */
    fun showPlot(plot: String?) {
        // Layouts without the info block have a null binding.info, and the plot is then not shown.
        val info = binding.info ?: return
        val text = plot ?: ""
        // With PLOT_LENGTH 150, a 150-character plot is shown whole. A 151-character one shows its
        // first 150 characters, then "… " and the show-more link.
        if (text.length <= PLOT_LENGTH) {
            info.tvDescription.text = text
            return
        }
        val more = getString(R.string.show_more)
        val short = SpannableString(text.take(PLOT_LENGTH) + "… " + more)
        // The span covers only the trailing show-more text, so only that part reacts to a tap.
        // ShowLessSpan gets the full plot.
        short.setSpan(ShowLessSpan("$text ", this, info, short), short.length - more.length, short.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        info.tvDescription.text = short
        // Without LinkMovementMethod, taps never reach the span.
        info.tvDescription.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Opens the season picker; the season picked is listed. */
    fun showSeasons() {
        val dialog = DialogHelper.createDialog(this, R.layout.show_category_dialog)
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        // Seasons are offered in ascending number order, whatever order the server sent them in.
        list.adapter = SeasonAdapter(ArrayList(seasons.keys.sorted()), selectedSeason, this, { number, _ ->
            selectedSeason = number
            refreshEpisodes()
        }, DialogDismissListener(dialog))
        dialog.findViewById<View>(R.id.ivCancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** Plays [episode], with the rest of its season to go on with. */
    override fun onEpisodeClick(episode: EpisodeSeasonModel) {
        // When the season has no entry, the episode plays alone. When no season is selected, the
        // season name is empty.
        playOrCastEpisode(episode, selectedSeason?.toString() ?: "", seasons[selectedSeason] ?: arrayListOf(episode))
    }

    /** The long press opens EpisodeLongClickListener's player menu, whose choice comes back as a click. */
    override fun onEpisodeLongClick(episode: EpisodeSeasonModel?) = Unit

    override fun setupListeners() {
        binding.ivViewType.setOnClickListener(ClickListener(6, this))
        binding.tvSeason?.setOnClickListener { showSeasons() }
        binding.btnSort?.setOnClickListener { DialogUtils.showSortingDialog(this, "type_EPISODE", SeriesRefreshListener(this)) }
        binding.tvSeason?.onFocusChangeListener = FocusScrollListener(binding)
    }

    /**
     * Plays [episode] of [seasonName]; with a connected cast session the user is first asked
     * whether to cast it instead (CastEpisodeListener: yes casts, no plays here).
     */
    fun playOrCastEpisode(episode: EpisodeSeasonModel, seasonName: String, episodes: ArrayList<EpisodeSeasonModel>) {
        // With no session, or one that is not connected, the episode plays here without asking.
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
