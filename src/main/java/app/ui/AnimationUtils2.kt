package app.ui

import android.animation.ObjectAnimator
import android.view.View

/**
 * Shared mutable flags at the top level of the package, visible to every caller of these
 * utilities.
 */
var scaleEnabled: Boolean = false
var focusEnabled: Boolean = false
var clickEnabled: Boolean = false
var sortEnabled: Boolean = false
var loginEnabled: Boolean = false
var animationDelay: Int = 5

/**
 * Animates only scaleX, over 150 ms. A null view does nothing.
 */
fun animateScale(view: View?, scale: Float) {
    view?.apply {
        ObjectAnimator.ofFloat(this, "scaleX", scale).apply {
            duration = 150
            start()
        }
    }
}
