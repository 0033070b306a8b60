package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import app.databinding.DashboardBinding
import app.query.RecentWatchDatabase
import app.ui2.DashboardBaseActivity

/** The dashboard: the drawer and toolbar; its tabs and their lists come with their own screens. */
class DashboardActivity : DashboardBaseActivity<DashboardBinding>() {

    /** Set by the activity injector. */
    lateinit var recentWatchDatabase: RecentWatchDatabase

    /** Inflates the dashboard's binding for [DashboardBaseActivity]. */
    object DashboardActivityInflater : (LayoutInflater) -> DashboardBinding {
        override fun invoke(inflater: LayoutInflater): DashboardBinding = DashboardBinding.inflate(inflater)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }
}
