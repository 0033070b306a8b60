package com.velbevel.devplayer.activities

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.categories.EpgAdapter
import app.coroutines.CatchUpListJob
import app.databinding.ActivityCatchUpBinding
import com.velbevel.devplayer.models.EpgListing
import app.popup.PopUpHelper
import app.query.AppPrefs
import app.ui.ActivityThemeHelper
import app.ui.UrlBuilder
import app.ui2.CatchUpBaseActivity
import app.ui2.ClickHandler2
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import com.velbevel.devplayer.viewmodels.CatchUpViewModel
import kotlinx.coroutines.launch
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Locale

/** The catch-up screen: the archived programmes of the channels with tv archive. */
class CatchUpActivity : CatchUpBaseActivity<ActivityCatchUpBinding>() {

    /** Set by the activity injector. */
    lateinit var popUpHelper: PopUpHelper

    /** The categories offered in the category dialog. */
    @JvmField
    var categoryList: ArrayList<String> = ArrayList()

    /** The category picked last; the dialog shows it larger. */
    @JvmField
    var currentCategory: String? = null

    /** The channel whose archive is listed (the "stream_id" extra). */
    var streamId: String = ""

    /** The channel's past programmes by day ("yyyy-MM-dd" after the EPG time shift). */
    val listingsByDay = LinkedHashMap<String, ArrayList<EpgListing>>()

    val viewModel: CatchUpViewModel by viewModels()

    /** Inflates the catch-up binding for [CatchUpBaseActivity]. */
    object CatchUpActivityInflater : (LayoutInflater) -> ActivityCatchUpBinding {
        override fun invoke(inflater: LayoutInflater): ActivityCatchUpBinding = ActivityCatchUpBinding.inflate(inflater)
    }

    /** Hands a programme picked in the catch-up EPG list (EpgAdapter) to [onPicked]. */
    class CatchUpEpgListener(private val onPicked: (EpgListing) -> Unit) {
        fun onItemClick(model: EpgListing) = onPicked(model)
    }

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        // A missing extra gives an empty id.
        streamId = intent.getStringExtra("stream_id") ?: ""
        viewModel.isLoading.observe(this) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // A null list is shown as an empty one.
        viewModel.epgListings.observe(this) { showListings(it ?: ArrayList()) }
        viewModel.viewModelScope.launch { CatchUpListJob(viewModel, streamId).load() }
    }

    override fun setupListeners() {
        binding.tvBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.tvCategory.setOnClickListener(ClickHandler2(5, this))
    }

    /**
     * Keeps the programmes that have ended, grouped by their (time-shifted) day; the latest day
     * is shown first.
     */
    fun showListings(listings: ArrayList<EpgListing>) {
        listingsByDay.clear()
        val now = System.currentTimeMillis()
        // Locale.US keeps the day keys in the same digits whatever the app language is.
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        listings.mapNotNull { listing ->
            val start = ActivityThemeHelper.parseTime(listing.start)
            val end = ActivityThemeHelper.parseTime(listing.end)
            // Programmes whose start or end cannot be parsed, or that have not ended yet, are
            // dropped.
            if (start == null || end == null || end.time > now) null else start to listing
        }.sortedBy { it.first }.forEach { (start, listing) ->
            listingsByDay.getOrPut(dayFormat.format(start)) { ArrayList() }.add(listing)
        }
        // The map keeps insertion order, and the programmes were sorted by start, so the keys run
        // from the earliest day to the latest.
        categoryList = ArrayList(listingsByDay.keys)
        // Opens on the latest day. With no past programmes, the key "" finds nothing and the
        // no-data notice shows.
        applyType(categoryList.lastOrNull() ?: "")
    }

    /** Makes [type], picked in the category dialog, the current category. */
    fun applyType(type: String) {
        currentCategory = type
        binding.tvCategory.text = ActivityThemeHelper.formatTitle(type)
        val day = listingsByDay[type] ?: ArrayList()
        // A new adapter per day, so the list is never updated in place.
        binding.recyclerView.adapter = EpgAdapter(this, streamId, day, popUpHelper, CatchUpEpgListener(::play))
        binding.tvNoData.visibility = if (day.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Plays [listing] from the archive: in the catch-up player chosen in the player selection
     * when there is one, else in the stream player, handed over as PlayerLauncher does.
     */
    fun play(listing: EpgListing) {
        // Parsed in the device's time zone. For example, 20:00:00 to 21:30:00 gives 90 minutes.
        // Integer division drops part-minutes, so 89.5 minutes becomes 89.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val start = listing.start ?: return
        // A missing or unparsable end makes parse throw, and then nothing plays. A missing start
        // already returns above.
        val minutes = try {
            ((format.parse(listing.end ?: "")?.time ?: 0L) - (format.parse(start)?.time ?: 0L)) / 60000
        } catch (e: Exception) {
            return
        }
        val url = UrlBuilder.buildArchiveUrl(streamId, start, minutes)
        // An empty setting, or no preferences, means the built-in player.
        val external = AppPrefs.prefs?.getString("catchup_player_package_name", "") ?: ""
        if (external.isNotEmpty()) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*").setPackage(external))
                // Returns only if the chosen app started. If starting it throws, playback falls
                // through to the built-in player.
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        BasePlayerActivity.currentStream = StreamDataModel().apply {
            streamId = this@CatchUpActivity.streamId
            name = try {
                // The title arrives Base64-encoded. Input that cannot be decoded leaves the name
                // empty.
                String(Base64.decode(listing.title ?: "", Base64.DEFAULT), StandardCharsets.UTF_8)
            } catch (e: Exception) {
                ""
            }
            streamType = "catch_up"
        }
        BasePlayerActivity.mediaType = "catch_up"
        // Archived programmes always start from their beginning.
        BasePlayerActivity.seekPosition = 0L
        startActivity(
            Intent(this, StreamExoIJKPlayerActivity::class.java)
                .putExtra("type", "catch_up")
                .putExtra("url", url)
        )
    }
}
