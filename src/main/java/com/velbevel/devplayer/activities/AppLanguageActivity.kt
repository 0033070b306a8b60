package com.velbevel.devplayer.activities

import android.os.Bundle
import app.ui2.ImmersiveActivity
import com.velbevel.hulkxtream.R

/** Choice of the app language. */
class AppLanguageActivity : ImmersiveActivity() {

    /** Set when the user picks another language. */
    @JvmField
    var languageChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_language)
    }
}
