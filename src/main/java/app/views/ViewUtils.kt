package app.views

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.animateScale
import com.google.android.material.appbar.AppBarLayout

/**
 * The app's view helpers. The show-type calls (show, setVisible, setVisibleState, showIf,
 * changeVisibility) make the view VISIBLE when the flag is true and GONE when false; the hide-type
 * calls (hide, setGone, setGoneState, hideView, hideIf) do the reverse. A null view does nothing.
 */
object ViewUtils {
    @JvmStatic
    fun show(view: View?, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view gives up its space.
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun hide(view: View?, gone: Boolean) = show(view, !gone)

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = show(view, visible)

    @JvmStatic
    fun setVisibleState(view: View?, visible: Boolean) = show(view, visible)

    @JvmStatic
    fun showIf(view: View?, visible: Boolean) = show(view, visible)

    @JvmStatic
    fun changeVisibility(view: View?, visible: Boolean) = show(view, visible)

    @JvmStatic
    fun setGone(view: View?, gone: Boolean) = hide(view, gone)

    @JvmStatic
    fun setGoneState(view: View?, gone: Boolean) = hide(view, gone)

    @JvmStatic
    fun hideView(view: View?, gone: Boolean) = hide(view, gone)

    @JvmStatic
    fun hideIf(view: View?, gone: Boolean) = hide(view, gone)

    /** Always shows the view (the settings checkbox is shown explicitly); the flag is not read. */
    @JvmStatic
    fun showView(view: View?, flag: Boolean) {
        view?.visibility = View.VISIBLE
    }

    /** Lets an app-bar child scroll off with the list (and come back on scroll down) or stay put. */
    @JvmStatic
    fun setAppBarScrolling(view: View?, enabled: Boolean) {
        // A null view, or one whose params are not AppBarLayout params, returns without change.
        val params = view?.layoutParams as? AppBarLayout.LayoutParams ?: return
        // 0 clears every scroll flag, so the child stays fixed.
        params.scrollFlags = if (enabled) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else 0
        // Reassigning the params makes the layout pick up the changed flags.
        view.layoutParams = params
    }

    /** D-pad focus highlight: the view grows slightly while focused, as the app's buttons do. */
    @JvmStatic
    fun applyFocusStyle(view: View?, enabled: Boolean) {
        // A false flag does not remove a listener set by an earlier call.
        if (!enabled) return
        // The scale is 1.02 while focused and goes back to 1.0 when focus leaves.
        view?.setOnFocusChangeListener { v, hasFocus -> animateScale(v, if (hasFocus) 1.02f else 1.0f) }
    }

    /**
     * LiveData drops the observer when the owner is destroyed.
     */
    @JvmStatic
    fun <T> observe(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
        data.observe(owner, observer)
    }
}
