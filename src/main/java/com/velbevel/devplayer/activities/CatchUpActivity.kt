package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import app.databinding.CatchUpBinding
import com.velbevel.devplayer.models.EpgListing
import app.popup.PopUpHelper
import app.ui2.CatchUpBaseActivity

/** The catch-up screen: the archived programmes of the channels with tv archive. */
class CatchUpActivity : CatchUpBaseActivity<CatchUpBinding>() {

    /** Set by the activity injector. */
    lateinit var popUpHelper: PopUpHelper

    /** The categories offered in the category dialog. */
    @JvmField
    var categoryList: ArrayList<String> = ArrayList()

    /** The category picked last; the dialog shows it larger. */
    @JvmField
    var currentCategory: String? = null

    /** Inflates the catch-up binding for [CatchUpBaseActivity]. */
    object CatchUpActivityInflater : (LayoutInflater) -> CatchUpBinding {
        override fun invoke(inflater: LayoutInflater): CatchUpBinding = CatchUpBinding.inflate(inflater)
    }

    /** Hands a programme picked in the catch-up EPG list (EpgAdapter) to [onPicked]. */
    class CatchUpEpgListener(private val onPicked: (EpgListing) -> Unit) {
        fun onItemClick(model: EpgListing) = onPicked(model)
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }

    /** Makes [type], picked in the category dialog, the current category. */
    fun applyType(type: String) {
        currentCategory = type
    }
}
