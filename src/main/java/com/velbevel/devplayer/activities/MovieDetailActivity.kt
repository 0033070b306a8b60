package com.velbevel.devplayer.activities

import android.os.Bundle
import app.popup.PopUpHelper
import app.ui2.MovieBackCallback
import app.ui2.MovieDetailActivityBase
import com.velbevel.hulkxtream.R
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_detail)
        onBackPressedDispatcher.addCallback(this, MovieBackCallback(this))
    }
}
