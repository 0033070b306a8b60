package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import app.databinding.StreamFragmentBinding
import app.ui2.StreamFragmentBase

/** Hosts the stream list of one category. */
class StreamFragmentActivity : StreamFragmentBase<StreamFragmentBinding>() {

    /** Inflates the screen's binding for [StreamFragmentBase]. */
    object StreamFragmentBindingInflater : (LayoutInflater) -> StreamFragmentBinding {
        override fun invoke(inflater: LayoutInflater): StreamFragmentBinding = StreamFragmentBinding.inflate(inflater)
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }
}
