package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import app.databinding.ClearBinding
import app.ui.AppUtils
import app.ui2.ClearBaseActivity

/** Clearing of the app's cached data. */
class ClearActivity : ClearBaseActivity<ClearBinding>() {

    /** Inflates the screen's binding for [ClearBaseActivity]. */
    object ClearActivityInflater : (LayoutInflater) -> ClearBinding {
        override fun invoke(inflater: LayoutInflater): ClearBinding = ClearBinding.inflate(inflater)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }

    /** Drops the lists and categories held in memory, so they load afresh after the cache is cleared. */
    fun clearData() {
        AppUtils.clearCachedLists()
    }
}
