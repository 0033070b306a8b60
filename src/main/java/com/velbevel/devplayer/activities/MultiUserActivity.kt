package com.velbevel.devplayer.activities

import android.os.Bundle
import app.ui2.ImmersiveActivity
import com.velbevel.hulkxtream.R

/** The list of saved users to log in with. */
class MultiUserActivity : ImmersiveActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_user)
    }
}
