/*
 * Sets up the update screen for the parental password. The positive button is relabelled as
 * update, gets a focus listener and a click handler, and the negative button is hidden. The
 * fingerprint lock checkbox only appears on non-tablet devices. There it starts from a stored
 * preference and writes changes back through a toggle listener. showError marks an invalid field
 * with a message, a shake and focus.
 */
package app.category

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.viewModels
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FragmentUpdateParentalPasswordBinding
import app.query.AppPrefs
import app.ui.AppUtils
import app.ui.ButtonFocusListener
import app.ui2.ClickHandler
import app.ui2.PreferenceToggleListener
import app.views.ViewUtils
import com.velbevel.devplayer.activities.ParentalControlActivity
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.hulkxtream.R

class ParentalPasswordFragment :
    ParentalPasswordBaseFragment<FragmentUpdateParentalPasswordBinding>() {

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    /** The inflate function the Hilt base class passes up for this screen. */
    object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentUpdateParentalPasswordBinding {
        /**
         * Inflates the screen's binding, passing the attach flag straight through.
         */
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentUpdateParentalPasswordBinding {
            return FragmentUpdateParentalPasswordBinding.inflate(inflater, container, attach)
        }
    }

    /**
     * Scoped to this fragment's lifecycle through the viewModels delegate.
     */
    val viewModel: StreamCatViewModel by viewModels()

    override fun setupViews() {

        val includeButton = binding.includeButton
        (includeButton.positiveButton as Button).text = getString(R.string.update)
        val positiveButton = includeButton.positiveButton as Button
        // Only the positive button gets focus and click handling, because the negative one is
        // hidden below.
        positiveButton.onFocusChangeListener = ButtonFocusListener(positiveButton, requireActivity(), false)
        positiveButton.setOnClickListener(ClickHandler(15, this))
        includeButton.negativeButton.visibility = View.GONE

        // With no attached activity, the checkbox is left untouched, so it keeps whatever state
        // the layout gives it.
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            val checkbox = binding.checkboxFingerPrintLock
            if (!AppUtils.isTablet(fragmentActivity)) {
                // Falls back to true when prefs is null or the key has never been stored. On a
                // first run the checkbox therefore starts checked.
                val flag = AppPrefs.prefs?.getBoolean(
                    "parentalFingerprintLock",
                    true
                ) ?: true
                checkbox.setChecked(flag)
                checkbox.setOnCheckedChangeListener(
                    PreferenceToggleListener(
                        9
                    )
                )

                // When hosted by ParentalControlActivity, the checkbox is passed to showView with
                // false, and only after its state and listener are set.
                if (fragmentActivity is ParentalControlActivity) {
                    ViewUtils.showView(checkbox, false)
                }
            } else {
                ViewUtils.hideView(checkbox, true)
            }
        }
    }

    override fun setupListeners() {

    }

    override fun observeData() {

    }

    /**
     * A null field is ignored. Otherwise the error is shown, the field shakes, and it takes focus,
     * including in touch mode.
     */
    fun showError(editText: EditText?, message: String) {
        if (editText != null) {
            editText.error = message
            val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.shake)
            editText.startAnimation(animation)
            editText.requestFocus()
            editText.requestFocusFromTouch()
        }
    }
}
