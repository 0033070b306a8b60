package com.velbevel.devplayer.activities

import android.os.Bundle
import app.ui2.ImmersiveActivity
import com.velbevel.hulkxtream.R

/** Import of the playlist's categories and streams after a login. */
class ImportActivity : ImmersiveActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_import)
    }
}
