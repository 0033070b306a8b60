package com.velbevel.devplayer.activities

import android.os.Bundle
import android.view.LayoutInflater
import app.category.StreamCategoryFragment2
import com.velbevel.hulkxtream.R
import app.databinding.StreamFragmentBinding
import app.ui2.StreamFragmentBase

/** Hosts the stream list of one category. */
class StreamFragmentActivity : StreamFragmentBase<StreamFragmentBinding>() {

    /** Inflates the screen's binding for [StreamFragmentBase]. */
    object StreamFragmentBindingInflater : (LayoutInflater) -> StreamFragmentBinding {
        override fun invoke(inflater: LayoutInflater): StreamFragmentBinding = StreamFragmentBinding.inflate(inflater)
    }

    /** Shows the stream list with the screen's extras (type, category, search) as its arguments. */
    override fun initViews() {
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val fragment = StreamCategoryFragment2()
            fragment.arguments = Bundle(intent.extras ?: Bundle()).apply { putBoolean("is_from_activity", true) }
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        }
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }
}
