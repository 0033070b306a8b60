package com.velbevel.devplayer.activities

import android.os.Bundle
import app.ui2.ImmersiveActivity
import com.velbevel.hulkxtream.R

/** Shows a web page inside the app. */
class WebViewActivity : ImmersiveActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
    }
}
