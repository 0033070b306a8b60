package com.velbevel.devplayer.vpn.activties

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import app.ui2.ImmersiveActivity
import com.velbevel.hulkxtream.R

/**
 * The VPN screen the menu and the login screen open. The VPN itself is an outside service, so
 * this screen only says that it is not available here.
 */
class VPNConnectActivity : ImmersiveActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // There is no layout file. A single centred text view is the whole screen.
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setText(R.string.vpn_not_available)
        })
    }
}
