package com.velbevel.devplayer.activities

import android.content.Intent
import android.view.LayoutInflater
import app.databinding.ActivityImportM3uBinding
import app.ui2.HiltBindingActivity

/** After an M3U login: the playlist's content is in, so the dashboard opens. */
class ImportM3uActivity : HiltBindingActivity<ActivityImportM3uBinding>() {

    /** Inflates the screen's binding for [HiltBindingActivity]. */
    object ImportM3uActivityInflater : (LayoutInflater) -> ActivityImportM3uBinding {
        override fun invoke(inflater: LayoutInflater): ActivityImportM3uBinding = ActivityImportM3uBinding.inflate(inflater)
    }

    override fun initViews() {
    }

    /** The playlist's groups and entries were stored with the login; the dashboard shows them. */
    override fun initData() {
        startActivity(Intent(this, DashboardActivity::class.java))
        finish()
    }

    override fun setupListeners() {
    }
}
