/*
 * An abstract activity base that builds its content from a view binding made by the given factory,
 * then runs three subclass hooks. On start it tints the status bar with the theme's primary color
 * and sets the fullscreen window flag. On resume and on configuration change, the current
 * orientation goes to updateSystemUi, which hides the system bars in landscape and shows them
 * otherwise. It uses the insets controller on API 30 and up, and window flags on older versions.
 * applyBarColors and applyEdgeToEdge are helpers that subclasses call themselves.
 */
package app.ui2

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import app.ui.ActivityThemeHelper
import app.ui.AppUtils
import com.velbevel.hulkxtream.R

abstract class BaseBindingActivity<VB : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> VB
) : AppCompatActivity() {

    /**
     * Set in onCreate; reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    val fullScreen: Boolean = true
    val applyOrientationOnResume: Boolean = true

    // ---------------------------
    // Lifecycle
    // ---------------------------

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityThemeHelper.applyTheme(this)
        // The theme helper runs before inflation, and the hooks run only after setContentView, so
        // binding.root is already the content view when initViews reads it.
        binding = bindingFactory(layoutInflater)
        setContentView(binding.root)

        // onCreate is final, so subclasses cannot change this order: views, then data, then
        // listeners.
        initViews()
        initData()
        setupListeners()
    }

    abstract fun initViews()

    abstract fun initData()

    abstract fun setupListeners()


    override fun onResume() {
        super.onResume()
        try {
            if (applyOrientationOnResume) {
                // Any exception here is printed and swallowed, so a failure in the system UI
                // update does not stop resume.
                updateSystemUi(resources.configuration.orientation)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()

        window?.let { w ->
            val tv = TypedValue()
            // Passing resolveRefs as true makes tv.data hold the resolved color value rather than
            // a reference id.
            theme.resolveAttribute(R.attr.colorPrimary, tv, true)
            w.setStatusBarColor(tv.data)
        }


        // Fullscreen / non-fullscreen handling
        if (fullScreen) {
            // fullScreen is fixed at true, so onStart always takes this branch and clears
            // FLAG_FULLSCREEN.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

    }

    // ---------------------------
    // System UI
    // ---------------------------

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Android calls this only for changes the activity handles itself, so rotation reapplies
        // the bar state without the activity being recreated.
        updateSystemUi(newConfig.orientation)
    }

    /**
     * Hides the system bars in landscape and shows them otherwise.
     * Does nothing on tablets.
     */
    fun updateSystemUi(orientation: Int) {
        if (AppUtils.isTablet(this)) return

        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ViewCompat.getWindowInsetsController(window.decorView)?.apply {
                    // With this behavior, a swipe shows the hidden bars for a short time and they
                    // hide again.
                    setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
                    hide(WindowInsetsCompat.Type.systemBars())
                }

            } else {
                // --- Old API (< 30): traditional flags ---
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                // On older versions, immersive sticky together with hide-navigation gives the same
                // swipe-to-peek behavior as the API 30 path.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
        } else {
            // Portrait or any orientation other than landscape brings the bars back.
            window?.let { w ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ViewCompat.getWindowInsetsController(window.decorView)?.apply {
                        setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH)
                        show(WindowInsetsCompat.Type.systemBars())
                    }

            } else {
                    w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    w.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                // Only the pre-30 path recolors the status bar here, using the primary dark color.
                w.statusBarColor = AppUtils.getPrimaryDarkColor(this)
                w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

                }
            }
        }
    }

    fun applyBarColors() {
        try {
            // Both bars get the same main background color, and failures are only logged.
            window?.setNavigationBarColor(AppUtils.getMainBackgroundColor(this))
            window?.setStatusBarColor(AppUtils.getMainBackgroundColor(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyEdgeToEdge() {
        try {
            window?.let { w ->
                val layoutParams: WindowManager.LayoutParams = window.getAttributes()
                // Clears FLAG_TRANSLUCENT_STATUS through the window attributes before the
                // navigation bar is colored.
                layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
                window?.setAttributes(layoutParams)

                window?.let { w -> w.setNavigationBarColor(AppUtils.getPrimaryDarkColor(this)) }

                // Adds the translucent status flag again, so after this method the flag is set.
                w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                w.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

                // This assignment replaces the VISIBLE value set just above, so the final state is
                // layout fullscreen plus stable, with content laid out behind the status bar.
                w.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ---------------------------
    // Utilities
    // ---------------------------

    /**
     * Hides both given layouts.
     */
    fun hideLayouts(layout: RelativeLayout?, layout1: RelativeLayout?) {
        // A null layout is skipped, so either argument may be absent.
        layout?.visibility = View.GONE
        layout1?.visibility = View.GONE
    }
}
