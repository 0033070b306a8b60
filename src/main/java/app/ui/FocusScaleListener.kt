package app.ui

import android.animation.ObjectAnimator
import android.view.View

/**
 * Focus highlight for option views: on focus the view grows to the given scale, on loss it goes
 * back to 1.0. The optional second view follows the same scale.
 */
class FocusScaleListener(
    private val view: View?,
    private val scale: Float,
    private val other: View? = null,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Losing focus always returns to 1.0, whatever scale was given.
        val target = if (hasFocus) scale else 1.0f
        // Null views are skipped; both axes of each view animate together over 150 ms.
        for (item in listOf(view, other)) {
            if (item == null) continue
            val scaleAnimX = ObjectAnimator.ofFloat(item, "scaleX", target)
            scaleAnimX.duration = 150
            scaleAnimX.start()
            val scaleAnimY = ObjectAnimator.ofFloat(item, "scaleY", target)
            scaleAnimY.duration = 150
            scaleAnimY.start()
        }
    }
}
