package com.velbevel.devplayer.activities

import android.os.Bundle
import android.view.LayoutInflater
import app.category.StreamCategoryFragment
import com.velbevel.hulkxtream.R
import app.databinding.ActivityStreamFragmentBinding
import app.ui2.StreamFragmentBase

/** Hosts the stream list of one category. */
class StreamFragmentActivity : StreamFragmentBase<ActivityStreamFragmentBinding>() {

    /** Inflates the screen's binding for [StreamFragmentBase]. */
    object StreamFragmentBindingInflater : (LayoutInflater) -> ActivityStreamFragmentBinding {
        override fun invoke(inflater: LayoutInflater): ActivityStreamFragmentBinding = ActivityStreamFragmentBinding.inflate(inflater)
    }

    /** Shows the stream list with the screen's extras (type, category, search) as its arguments. */
    override fun initViews() {
        // After a configuration change, the fragment manager restores the fragment itself. Adding
        // one only to an empty container avoids a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val fragment = StreamCategoryFragment()
            // The extras are copied, so the flag goes into the fragment's arguments only. Without
            // extras, the arguments hold just the flag.
            fragment.arguments = Bundle(intent.extras ?: Bundle()).apply { putBoolean("is_from_activity", true) }
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        }
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }
}
