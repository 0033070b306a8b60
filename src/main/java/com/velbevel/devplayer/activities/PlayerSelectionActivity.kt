package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import app.databinding.PlayerSelectionBinding
import app.query.ExternalPlayerDatabase
import app.ui2.BaseBindingActivity2
import com.velbevel.devplayer.models.ExternalPlayerModelClass

/** Choice of the player used for live, movies, series and catch-up. */
class PlayerSelectionActivity : BaseBindingActivity2<PlayerSelectionBinding>() {

    /** Set by the activity injector. */
    lateinit var externalPlayerDatabase: ExternalPlayerDatabase

    /** The players offered, in the order of the selection lists' items. */
    @JvmField
    var externalPlayerList = ArrayList<ExternalPlayerModelClass>()

    /** Inflates the screen's binding for [BaseBindingActivity2]. */
    object PlayerSelectionActivityInflater : (LayoutInflater) -> PlayerSelectionBinding {
        override fun invoke(inflater: LayoutInflater): PlayerSelectionBinding = PlayerSelectionBinding.inflate(inflater)
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }
}
