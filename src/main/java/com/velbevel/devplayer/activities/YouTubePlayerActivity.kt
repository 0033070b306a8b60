package com.velbevel.devplayer.activities

import android.os.Bundle
import app.ui2.ImmersiveActivity
import com.velbevel.hulkxtream.R

/** Plays a YouTube trailer. */
class YouTubePlayerActivity : ImmersiveActivity() {

    /** Id of the YouTube video to play. */
    @JvmField
    var videoId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_you_tube_player)
    }
}
