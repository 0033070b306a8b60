package com.velbevel.devplayer.activities

import android.os.Bundle
import app.ui2.ImmersiveActivity
import com.velbevel.hulkxtream.R

/** Hands a stream to an external player app. */
class ExternalPlayerActivity : ImmersiveActivity() {

    companion object {
        const val NO_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_external_player)
    }
}
