package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.categories.ImageSliderAdapter
import app.databinding.ActivityMovieDetailBinding
import app.popup.PopUpHelper
import app.tmdb.TmdbPersonListAdapter
import app.ui2.MovieBackCallback
import app.ui2.MovieDetailActionListener
import app.ui2.MovieDetailActivityBase
import app.ui2.MovieDetailToggleHandler
import app.ui2.PersonCastClickListener
import app.ui2.StreamListHandler
import com.velbevel.hulkxtream.R
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import download.DownloadHelper
import dialogs.DialogHelper

/** The movie detail screen: a movie's information, backdrops and play actions. */
class MovieDetailActivity : MovieDetailActivityBase() {

    /** Set by the activity injector. */
    lateinit var mediaHelper: PopUpHelper

    /** Set by the activity injector. */
    lateinit var downloadHelper: DownloadHelper

    /** Set by the activity injector. */
    lateinit var dialogManager: DialogHelper

    /** Whether the information panel is showing; cleared on back. */
    var infoVisible: Boolean = false

    /** Whether the shown movie is a favourite; cleared on back. */
    var isFavourite: Boolean = false

    /** The movie shown: the "model" extra of the opener, replaced when a related movie is picked. */
    @JvmField
    var streamModel: StreamDataModel? = null

    /** The content type the opener put in the "type" extra. */
    var type: String = ""

    /** The category of the movie shown. */
    val categoryId: String?
        get() = streamModel?.categoryId

    /**
     * Set in onCreate before any observer or listener that reads it.
     */
    lateinit var binding: ActivityMovieDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one of another type, leaves streamModel null, and showMovie,
        // openTrailer and the heart then do nothing.
        streamModel = intent.getSerializableExtra("model") as? StreamDataModel
        type = intent.getStringExtra("type") ?: ""
        binding = ActivityMovieDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, MovieBackCallback(this))
        val model = viewModel()
        val actions = MovieDetailActionListener(this)
        // Each server detail is merged into streamModel first. The related movies and, with a
        // non-empty TMDB id, the cast load from it.
        model.selectedStream.observe(this) { detail ->
            showMovie(detail)
            val movie = streamModel ?: return@observe
            model.loadRelated(movie)
            movie.tmdbId?.takeIf { it.isNotEmpty() }?.let { model.loadTmdbCast("movie", it) }
        }
        val relatedHandler = StreamListHandler(this)
        model.streamList.observe(this) { relatedHandler(it) }
        val favouriteHandler = MovieDetailToggleHandler(this)
        model.favorite.observe(this) { favouriteHandler(it) }
        model.tmdbInfo.observe(this) { info ->
            binding.rvCast?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.rvCast?.adapter = TmdbPersonListAdapter(this, info?.cast ?: ArrayList(), PersonCastClickListener(this))
        }
        binding.btnPlay?.setOnClickListener { actions.onPlay() }
        binding.btnTrailer?.setOnClickListener { openTrailer() }
        // One listener serves both hearts, the app bar's and the trailer view's.
        val heartClick = View.OnClickListener { streamModel?.let { model.toggleFavourite(it) } }
        binding.appBar?.favourite?.setOnClickListener(heartClick)
        binding.trailer.favourite.setOnClickListener(heartClick)
        // Seeds the favourite state from the stored favourites before any toggle.
        model.favorite.value = mediaHelper.favourites.isFavourite(streamModel)
        // Shows the opener's data at once, before any server detail arrives.
        showMovie(null)
        actions.onReload()
    }

    /**
     * Shows the movie's information, with the server's [detail] of it where one came: name,
     * rating, genre, director, cast, plot, backdrops and the trailer button.
     */
    fun showMovie(detail: StreamDataModel?) {
        val movie = streamModel ?: return
        // Only non-null server values replace fields; one the server leaves null keeps the
        // opener's value. Skipped when the detail is the shown object itself.
        if (detail != null && detail !== movie) {
            movie.plot = detail.plot ?: movie.plot
            movie.casts = detail.casts ?: movie.casts
            movie.director = detail.director ?: movie.director
            movie.genre = detail.genre ?: movie.genre
            movie.releaseDate = detail.releaseDate ?: movie.releaseDate
            movie.rating = detail.rating ?: movie.rating
            movie.youtubeTrailer = detail.youtubeTrailer ?: movie.youtubeTrailer
            movie.backdropPath = detail.backdropPath ?: movie.backdropPath
            movie.movieImage = detail.movieImage ?: movie.movieImage
            movie.tmdbId = detail.tmdbId ?: movie.tmdbId
        }
        binding.tvName?.text = movie.name
        // A null rating still shows the label, with an empty value.
        binding.tvRating?.text = getString(R.string.rating_value, movie.rating ?: "")
        binding.tvGenre?.text = getString(R.string.genre_value, movie.genre ?: "")
        binding.tvDirector?.text = getString(R.string.director_value, movie.director ?: "")
        binding.tvCast?.text = getString(R.string.cast_value, movie.casts ?: "")
        binding.tvDescription?.text = movie.plot ?: ""
        binding.btnTrailer?.visibility = if (movie.youtubeTrailer.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Empty urls are dropped and duplicates shown once. For example, a backdrop and a cover
        // both "a.jpg" plus an empty icon give one page.
        val backdrops = listOfNotNull(movie.backdropPath, movie.movieImage, movie.streamIcon).filter { it.isNotEmpty() }
        binding.viewPager?.adapter = ImageSliderAdapter(this, ArrayList(backdrops.distinct()))
        binding.viewPager?.visibility = if (backdrops.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Opens the trailer screen with the movie's YouTube video id. */
    fun openTrailer() {
        val trailer = streamModel?.youtubeTrailer
        if (!trailer.isNullOrEmpty()) {
            startActivity(Intent(this, YouTubePlayerActivity::class.java).putExtra("video_id", trailer))
        }
    }

    /** Shows [streamModel] in place of the movie shown: the screen is made again from it. */
    fun loadMovieDetails() {
        // recreate keeps this intent, so the new onCreate reads the picked movie from the extra.
        intent.putExtra("model", streamModel)
        recreate()
    }

    /** Moves the backdrop pager on from [position] to the next backdrop; the last one stays. */
    fun advanceBackdrop(position: Int) {
        val pager = binding.viewPager ?: return
        val next = position + 1
        // A pager without an adapter counts as zero pages. With 3 backdrops, position 1 moves to 2
        // and position 2 stays.
        if (next < (pager.adapter?.count ?: 0)) {
            pager.setCurrentItem(next, true)
        }
    }

    /** The screen's view model, made by the Hilt factory of the base; one for the activity's life. */
    fun viewModel(): MovieSeriesViewModel = ViewModelProvider(this)[MovieSeriesViewModel::class.java]
}
