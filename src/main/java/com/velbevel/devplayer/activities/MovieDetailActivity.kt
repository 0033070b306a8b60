package com.velbevel.devplayer.activities

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.databinding.MovieDetailBinding
import app.popup.PopUpHelper
import app.ui2.MovieBackCallback
import app.ui2.MovieDetailActivityBase
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import download.DownloadHelper
import y4.DialogHelper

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

    lateinit var binding: MovieDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        streamModel = intent.getSerializableExtra("model") as? StreamDataModel
        type = intent.getStringExtra("type") ?: ""
        binding = MovieDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, MovieBackCallback(this))
    }

    /** Shows [streamModel] in place of the movie shown: the screen is made again from it. */
    fun loadMovieDetails() {
        intent.putExtra("model", streamModel)
        recreate()
    }

    /** Moves the backdrop pager on from [position] to the next backdrop; the last one stays. */
    fun advanceBackdrop(position: Int) {
        val pager = binding.viewPager ?: return
        val next = position + 1
        if (next < (pager.adapter?.count ?: 0)) {
            pager.setCurrentItem(next, true)
        }
    }

    /** The screen's view model, made by the Hilt factory of the base; one for the activity's life. */
    fun viewModel(): MovieSeriesViewModel = ViewModelProvider(this)[MovieSeriesViewModel::class.java]
}
