package com.velbevel.ndplayer.activities

import android.os.Bundle
import app.ui2.ImmersiveActivity
import com.velbevel.hulkxtream.R

/** The local-media player's main screen: the device's video folders. */
class MainActivity : ImmersiveActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    /** Builds the screen again, so its folders are read afresh. */
    fun reload() {
        recreate()
    }
}
