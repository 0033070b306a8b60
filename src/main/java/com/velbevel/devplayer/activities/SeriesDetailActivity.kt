package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import app.databinding.SeriesDetailBinding
import app.popup.PopUpHelper
import app.ui2.SeriesDetailBaseActivity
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
    }

    override fun setupListeners() {
    }
}
