package com.velbevel.devplayer.activities

import android.content.Intent
import android.view.LayoutInflater
import app.databinding.ActivityImportM3uBinding
import app.ui2.ImportM3uBaseActivity

/** After an M3U login: the playlist's content is in, so the dashboard opens. */
class ImportM3uActivity : ImportM3uBaseActivity<ActivityImportM3uBinding>() {

    /** Inflates the screen's binding for [ImportM3uBaseActivity]. */
    object ImportM3uActivityInflater : (LayoutInflater) -> ActivityImportM3uBinding {
        override fun invoke(inflater: LayoutInflater): ActivityImportM3uBinding = ActivityImportM3uBinding.inflate(inflater)
    }

    override fun initViews() {
    }

    /** The playlist's groups and entries were stored with the login; the dashboard shows them. */
    override fun initData() {
        // Nothing is loaded here. The dashboard opens at once and this screen finishes, so back
        // doesn't return to it.
        startActivity(Intent(this, DashboardActivity::class.java))
        finish()
    }

    override fun setupListeners() {
    }
}
