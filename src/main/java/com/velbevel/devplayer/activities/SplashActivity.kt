package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.query.AppPrefs
import com.velbevel.hulkxtream.R

/** The launcher: shows the app's name, then sends a logged-in user to the dashboard and others to the welcome screen. */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // A missing "userLogin" counts as logged out, so a fresh install opens the welcome screen.
        val next = if (AppPrefs.getBoolean("userLogin", false)) DashboardActivity::class.java else WelcomeActivity::class.java
        startActivity(Intent(this, next))
        // Finishing means back on the next screen leaves the app rather than returning here.
        finish()
    }
}
