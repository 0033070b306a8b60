/*
 * Restyles a button when focus moves onto or off it. Gaining focus widens it, swaps in the focused
 * drawable and white text, and can hide the keyboard. Losing focus animates the scale back to 1.0
 * over 150 ms and restores the unfocused drawable and text color.
 */
package app.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Button

import androidx.core.content.ContextCompat

import com.velbevel.hulkxtream.R

/**
 * Both button and context are nullable. A null button makes the style calls no-ops, and a null
 * context skips every resource-based restyle.
 */
class ButtonFocusListener(
    private val button: Button?,
    private val context: Context?,
    private val hideKeyboardOnFocus: Boolean = false,
) : View.OnFocusChangeListener {

    @SuppressLint("ResourceType")
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // animateScale animates only scaleX, so focus makes the button 2% wider without
            // changing its height. The unfocus branch resets both axes to 1.0.
            animateScale(button, 1.02f)
            // With a null context only the scale animation runs; the drawable, the text color and
            // the keyboard are left alone.
            context?.let { ctx ->
                button?.background =
                    ContextCompat.getDrawable(ctx, R.drawable.button1_drawable)
                button?.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite))
                if (hideKeyboardOnFocus) AppUtils.hideKeyboard(ctx, button)
            }
        } else {
            val scaleAnimX = ObjectAnimator.ofFloat(button, "scaleX", 1.0f)
            scaleAnimX.duration = 150
            scaleAnimX.start()
            val scaleAnimY = ObjectAnimator.ofFloat(button, "scaleY", 1.0f)
            scaleAnimY.duration = 150
            scaleAnimY.start()
            if (hasFocus) {
                val alphaAnim = ObjectAnimator.ofFloat(button, "alpha", if (hasFocus) 0.6f else 0.5f)
                alphaAnim.duration = 150
                alphaAnim.start()
            }

            context?.let { ctx ->
                button?.background = ContextCompat.getDrawable(ctx, R.drawable.button2_drawable)
                button?.setTextColor(getTextColor(ctx))
            }
        }
    }
}
