package app.ui2

import android.content.res.Configuration
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import app.ui.AppUtils
import com.velbevel.hulkxtream.R
import androidx.core.view.ViewCompat

/**
 * Base Activity that hides the system bars in landscape and restores them in
 * any other orientation, using the insets controller on API 30+ and the
 * legacy window and `SYSTEM_UI_FLAG_*` flags on older platforms.
 */
open class ImmersiveActivity : ImmersiveBaseActivity() {

    /** Whether [onResume] applies the system UI state for the current orientation. */
    val fullscreenOnResume: Boolean = true

    /** Whether [onStart] clears the fullscreen flag (`true`) or sets it (`false`). */
    var statusBarVisible: Boolean = true

    final override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            val colorPrimary = TypedValue()
            theme.resolveAttribute(R.attr.colorPrimary, colorPrimary, true)
            window.setStatusBarColor(colorPrimary.data)
        }
        // The fullscreen flag follows statusBarVisible each time the activity starts.
        if (this.statusBarVisible) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    override fun onResume() {
        super.onResume()
        // A failure here is only printed so that resuming the activity carries on.
        try {
            if (fullscreenOnResume) {
                val currentOrientation = resources.configuration.orientation
                applySystemUi(currentOrientation)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applySystemUi(newConfig.orientation)
    }

    /**
     * Hides the system bars for landscape [newOrientation] and restores them
     * for any other orientation. Does nothing on tablets.
     */
    fun applySystemUi(newOrientation: Int) {
        // Tablets keep the system bars whatever the orientation.
        if (AppUtils.isTablet(this)) {
            return
        }
        if (Configuration.ORIENTATION_LANDSCAPE == newOrientation) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = ViewCompat.getWindowInsetsController(getWindow().decorView)
                // With no insets controller the bars are left as they are.
                if (controller == null) return
                controller.setSystemBarsBehavior(2)
                controller.hide(7)
            } else {
                // Before API 30 the bars are hidden through window flags and the decor view's
                // visibility flags, with immersive sticky so they hide again after a swipe.
                this.window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )

                this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                val decorView = getWindow().decorView
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        } else {
            val window = window
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().decorView)
                    if (windowInsetsController == null) return
                    windowInsetsController.setSystemBarsBehavior(0)
                    windowInsetsController.show(7)
                } else {
                    // FLAG_FULLSCREEN is cleared both before and after the status bar color is
                    // set.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    window.setStatusBarColor(AppUtils.getPrimaryDarkColor(this));
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }
        }
    }

    /**
     * Resets the bar state: clears the translucent status flag, sets the
     * navigation bar color, then sets the translucent status flag again and
     * lays the content out as stable fullscreen.
     */
    fun resetSystemUi() {
        try {
            val window = getWindow()
            if (window == null) {
                return
            }
            val winParams = getWindow().getAttributes()
            // Only the translucent status bit is cleared; all other window flags are kept.
            winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            getWindow()?.setAttributes(winParams)
            getWindow()?.setNavigationBarColor(AppUtils.getPrimaryDarkColor(this));
            // The translucent status flag comes back after the navigation color is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
