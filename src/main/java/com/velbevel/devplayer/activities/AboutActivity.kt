package com.velbevel.devplayer.activities

import android.os.Bundle
import app.ui.IntentHelper
import app.ui2.ImmersiveActivity
import com.velbevel.hulkxtream.R

/** The app's about page with its links. */
class AboutActivity : ImmersiveActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
    }

    /** Opens the link of a clicked about item; the item's type is the address it points to. */
    fun createItemClick(type: String) {
        IntentHelper.openUrl(this, type)
    }

    /** Opens the app's page on the named service (e.g. "youtube"); an unknown name does nothing. */
    fun openLink(name: String) {
        val url = links[name] ?: return
        IntentHelper.openUrl(this, url)
    }

    /** The pages the about screen's link buttons open, by service name. */
    private val links = mapOf("youtube" to "https://www.youtube.com/@example_channel")
}
