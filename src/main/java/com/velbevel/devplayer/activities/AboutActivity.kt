package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.databinding.AddHeaderBinding
import app.ui.IntentHelper
import app.ui2.AboutLinkClickListener
import app.ui2.ClickHandler
import app.ui2.ClickHandler2
import app.ui2.ClickListener
import app.ui2.ImmersiveActivity
import app.ui2.ViewClickDispatcher
import com.velbevel.hulkxtream.R

/** The app's about page: its name and version, its links and its companion app. */
class AboutActivity : ImmersiveActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // Must follow setContentView, since the header is looked up in the layout it sets.
        val header = AddHeaderBinding.bind(findViewById(R.id.includeHeader))
        header.titleText.text = getString(R.string.about_us)
        header.backIcon.setOnClickListener(ViewClickDispatcher(0, this))

        // A missing versionName or a failed package lookup gives an empty version, so the version
        // line is still filled.
        val version = try {
            packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        findViewById<TextView>(R.id.tvVersion).text = getString(R.string.app_version, version)
        findViewById<TextView>(R.id.tvYoutube).setOnClickListener(ClickListener(0, this))
        findViewById<TextView>(R.id.tvTelegram).setOnClickListener(ClickHandler2(0, this))
        findViewById<TextView>(R.id.tvChat).setOnClickListener(ClickHandler(0, this))
        findViewById<TextView>(R.id.tvPrivacyPolicy).setOnClickListener(ClickHandler2(17, this))
        val itemListener = AboutLinkClickListener(this)
        findViewById<TextView>(R.id.tvOtherApp).setOnClickListener { itemListener.onItemClick(OTHER_APP) }
    }

    /**
     * Opens a clicked about item: the companion app's page for [OTHER_APP], else the address the
     * type names.
     */
    fun createItemClick(type: String) {
        // OTHER_APP is tested first, so that type never reaches openUrl as an address.
        if (type == OTHER_APP) {
            startActivity(Intent(this, OtherAppActivity::class.java))
        } else {
            IntentHelper.openUrl(this, type)
        }
    }

    /** Opens the app's page on the named service (e.g. "youtube"); an unknown name does nothing. */
    fun openLink(name: String) {
        // A name with no entry in links returns before anything is opened.
        val url = links[name] ?: return
        IntentHelper.openUrl(this, url)
    }

    /** The pages the about screen's link buttons open, by service name. */
    private val links = mapOf("youtube" to "https://www.youtube.com/@example_channel")

    companion object {
        /** The about item type of the companion app's page. */
        const val OTHER_APP = "other_app"
    }
}
