package com.velbevel.devplayer.activities

import android.os.Bundle
import app.ui2.AddedExternalPlayerActivityBase
import com.velbevel.hulkxtream.R

/** Adding an installed app as an external player. */
class AddedExternalPlayerActivity : AddedExternalPlayerActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_added_external_player)
    }
}
