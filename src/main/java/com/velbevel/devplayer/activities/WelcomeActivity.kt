/*
 * Hooks the four welcome buttons to click handler classes, each built with a number and this
 * activity; what a press does is decided inside those handlers.
 */
package com.velbevel.devplayer.activities

import android.os.Bundle
import android.view.View
import app.ui2.ClickHandler
import app.ui2.ClickHandler2
import app.ui2.ClickListener
import app.ui2.ImmersiveActivity
import app.ui2.ViewClickDispatcher
import com.velbevel.hulkxtream.R

/** The welcome screen shown before the first login: login, local media, VPN and back. */
class WelcomeActivity : ImmersiveActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        findViewById<View>(R.id.btnLogin).setOnClickListener(ClickListener(8, this))
        // The local media and VPN buttons both pass 10 but to different handler classes.
        findViewById<View>(R.id.btnLocalMedia).setOnClickListener(ViewClickDispatcher(10, this))
        findViewById<View>(R.id.btnVpn).setOnClickListener(ClickHandler(10, this))
        findViewById<View>(R.id.btnBack).setOnClickListener(ClickHandler2(11, this))
    }
}
