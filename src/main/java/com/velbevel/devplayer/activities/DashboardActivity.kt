package com.velbevel.devplayer.activities

import app.category.CategoryFragment2
import app.category.HomeFragment
import app.category.ProfileFragment
import app.category.StreamCategoryFragment
import androidx.activity.viewModels
import app.query.LoginPrefs
import app.ui2.ClickHandler2
import app.ui2.DashboardCategoryClickListener
import app.ui2.DashboardDrawerClickListener
import app.ui2.DashboardPlaylistClickListener
import app.ui2.DashboardVpnClickListener
import app.ui2.ExpiryAlertObserver
import com.velbevel.devplayer.viewmodels.LogViewModel
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.Toast
import app.network.NetworkMonitor
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.databinding.ActivityDashboardBinding
import app.query.AppPrefs
import app.query.RecentWatchDatabase
import app.ui.DashboardState
import app.ui.AppUtils
import app.ui2.DashboardBaseActivity
import app.views.ViewUtils
import com.velbevel.hulkxtream.R

/**
 * The dashboard: the drawer and toolbar, the bottom bar's tabs and the content frame that shows
 * the selected tab's fragment. The selected tab is kept in [DashboardState.selectedTab]:
 * 0 home, 1 movies, 2 series, 3 live, 4 more, 5 playlist.
 */
class DashboardActivity : DashboardBaseActivity<ActivityDashboardBinding>() {

    /** Set by the activity injector. */
    lateinit var recentWatchDatabase: RecentWatchDatabase

    /** The fragment in the content frame; the tab code stores it before showing it. */
    @JvmField
    var currentFragment: Fragment? = null

    /** Length in ms of one half of the selected tab icon's pulse. */
    @JvmField
    var animationDuration: Long = 300L

    /**
     * Starts the parental-control screen; when it comes back with RESULT_OK the shown fragment is
     * built again, so it reloads what the new locks allow.
     */
    val parentalControlLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Detach, then attach, each with commitNow, rebuilds the fragment's view at once.
                // This only happens when a fragment is stored.
                currentFragment?.let { fragment ->
                    supportFragmentManager.beginTransaction().detach(fragment).commitNow()
                    supportFragmentManager.beginTransaction().attach(fragment).commitNow()
                }
            }
        }

    /** Inflates the dashboard's binding for [DashboardBaseActivity]. */
    object DashboardActivityInflater : (LayoutInflater) -> ActivityDashboardBinding {
        override fun invoke(inflater: LayoutInflater): ActivityDashboardBinding = ActivityDashboardBinding.inflate(inflater)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Marks the bottom-bar tab that is selected. [defaults] is a bit mask of flags left at
         * their default (off): bit 0 home up to bit 4 more; playlist is always given.
         */
        @JvmStatic
        fun updateBottomBarSelection(
            activity: DashboardActivity,
            home: Boolean,
            movies: Boolean,
            series: Boolean,
            live: Boolean,
            more: Boolean,
            playlist: Boolean,
            defaults: Int
        ) {
            val binding = activity.binding
            val tabs = listOf(binding.homeTab, binding.moviesTab, binding.seriesTab, binding.liveTab, binding.moreTab)
            val flags = listOf(home, movies, series, live, more)
            for (i in tabs.indices) {
                // A flag counts only when its bit in defaults is 0. For example, defaults 2 (bit
                // 1) leaves movies unselected even when movies is true.
                tabs[i].root.isSelected = flags[i] && (defaults shr i) and 1 == 0
            }
            // The playlist tab ignores defaults.
            binding.playlistTab.root.isSelected = playlist
        }
    }

    override fun initViews() {
        binding.playlistTab.icon?.setImageResource(R.drawable.ic_play_playlist_nav)
        // Phones keep the profile menu in the drawer; tablets reach it through the more tab.
        if (!AppUtils.isTablet(this) && supportFragmentManager.findFragmentById(R.id.drawerContainer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.drawerContainer, ProfileFragment())
                .commit()
        }
        // The dashboard opens on the home tab.
        selectHomeTab()
    }

    override fun initData() {
        // The account-expired alert follows the account's remaining time: its expiry less now.
        val logViewModel: LogViewModel by viewModels()
        // expdate is read as seconds and the alert gets milliseconds. For example, expdate 2,000
        // with now at 1,500,000 ms gives 500,000 ms. An empty or non-numeric expdate posts
        // nothing.
        logViewModel.longState.observe(this, ExpiryAlertObserver(this))
        LoginPrefs.prefs?.getString("expdate", "")?.toLongOrNull()?.let {
            logViewModel.longState.value = it * 1000L - System.currentTimeMillis()
        }
    }

    override fun setupListeners() {
        binding.toolbarBinding.ivSideMenu?.setOnClickListener(DashboardDrawerClickListener(this, 0))
        binding.toolbarBinding.filterView?.setOnClickListener(DashboardCategoryClickListener(this, 0))
        binding.homeTab.root.setOnClickListener(DashboardPlaylistClickListener(this, 0))
        binding.moviesTab.root.setOnClickListener(ClickHandler2(6, this))
        binding.seriesTab.root.setOnClickListener(DashboardDrawerClickListener(this, 1))
        binding.liveTab.root.setOnClickListener(DashboardCategoryClickListener(this, 1))
        binding.playlistTab.root.setOnClickListener(DashboardPlaylistClickListener(this, 1))
        binding.moreTab.root.setOnClickListener(DashboardVpnClickListener(this, 1))
    }

    fun selectHomeTab() {
        selectTab(0, HomeFragment(), binding.homeTab.icon)
    }

    fun selectMoviesTab() {
        selectTab(1, contentFragment("movieDashboardContentView", "movie"), binding.moviesTab.icon)
    }

    fun selectSeriesTab() {
        selectTab(2, contentFragment("seriesDashboardContentView", "series"), binding.seriesTab.icon)
    }

    fun selectLiveTab() {
        selectTab(3, contentFragment("liveDashboardView", "live"), binding.liveTab.icon)
    }

    fun selectMoreTab() {
        selectTab(4, ProfileFragment(), binding.moreTab.icon)
    }

    /**
     * The toolbar names the selected tab; the sort control is offered only on the tabs that list
     * categories (not home or more). Its search and options act only in the stream list's own bar,
     * so the dashboard's copy hides them.
     */
    fun updateHeader() {
        val tab = DashboardState.selectedTab
        val title = when (tab) {
            1 -> R.string.movies
            2 -> R.string.series
            3 -> R.string.live_tv
            4 -> R.string.more
            5 -> R.string.playlist
            else -> R.string.home
        }
        binding.toolbarBinding.tvTitle.text = getString(title)
        // Shown on every tab except home (0) and more (4).
        ViewUtils.show(binding.toolbarBinding.filterView, tab != 0 && tab != 4)
        ViewUtils.hide(binding.toolbarBinding.ivSearch, true)
        ViewUtils.hide(binding.toolbarBinding.optionsView, true)
    }

    /** Puts [fragment] in the content frame in place of the one shown. */
    fun showFragment(fragment: Fragment) {
        // commit() is asynchronous, so the replace takes effect later on the main thread.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, fragment)
            .commit()
    }

    /**
     * The same steps as the playlist tab's listener: the tab value is set first so the header and
     * bottom bar read it, then the fragment is stored, shown, and the tab icon pulses once.
     */
    private fun selectTab(tab: Int, fragment: Fragment, icon: ImageView?) {
        // Set first because updateHeader reads it.
        DashboardState.selectedTab = tab
        updateHeader()
        // defaults 0 lets the tab flags alone decide. Exactly one of the six is true.
        updateBottomBarSelection(this, tab == 0, tab == 1, tab == 2, tab == 3, tab == 4, tab == 5, 0)
        currentFragment = fragment
        showFragment(fragment)
        // Without an icon the tab is still selected and shown; only the pulse is skipped.
        if (icon == null) return
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            icon,
            PropertyValuesHolder.ofFloat("scaleX", 1.2f),
            PropertyValuesHolder.ofFloat("scaleY", 1.2f)
        )
        animator.duration = animationDuration
        // One repeat in reverse makes the icon grow to 1.2 and shrink back: 300 ms each way, 600
        // ms in all.
        animator.repeatCount = 1
        animator.repeatMode = ObjectAnimator.REVERSE
        animator.start()
    }

    /**
     * The content setting's code 3 means "categories only"; any other value lists the streams.
     * Either fragment reads the content [type] from its "type" argument.
     */
    private fun contentFragment(preference: String, type: String): Fragment {
        val fragment =
            if (AppPrefs.getInt(preference, 1) == 3) CategoryFragment2() else StreamCategoryFragment()
        // The arguments are set before showFragment adds the fragment.
        fragment.arguments = Bundle().apply { putString("type", type) }
        return fragment
    }

    /**
     * Tells the user when the network is lost and when it comes back: the offline notice on each
     * loss, the online notice only after a loss (the network found on start says nothing).
     */
    val networkMonitor: NetworkMonitor by lazy {
        NetworkMonitor(applicationContext).apply {
            listeners.add(object : NetworkMonitor.ConnectivityListener {
                // Starts false, so the first onConnected after register shows no notice.
                var offline = false

                override fun onConnected() {
                    if (offline) Toast.makeText(this@DashboardActivity, R.string.internet_back, Toast.LENGTH_SHORT).show()
                    offline = false
                }

                override fun onDisconnected() {
                    offline = true
                    Toast.makeText(this@DashboardActivity, R.string.please_check_internet_connection, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // The monitor is created once on first use, registered on each start and unregistered on
        // each stop, so notices appear only while the dashboard is visible.
        networkMonitor.register()
    }

    override fun onStop() {
        networkMonitor.unregister()
        super.onStop()
    }
}
