/*
 * Builds a login screen from a data-bound layout and connects it to a fragment-scoped
 * LogViewModel. onCreateView creates the binding, then onViewCreated wires LiveData observers and
 * click and focus handlers to its views, so the binding must exist before those calls. submitLogin
 * checks the two model fields, reports the first blank one through intState, and otherwise fills
 * urlList from Base64-decoded entries before calling retryLogin. showFieldError marks a field,
 * shakes it and moves focus to it.
 */
package app.category

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.MultiUserEditBinding
import app.extensions.ClickUtils
import app.views.ViewUtils
import app.ui.ButtonFocusListener
import app.ui.DialogUtils
import app.ui2.ClickHandler
import app.ui2.ClickHandler2
import app.ui2.MultiActionClickListener
import app.ui2.ViewClickDispatcher
import com.velbevel.devplayer.activities.M3uLogActivity
import com.velbevel.devplayer.viewmodels.LogViewModel
import com.velbevel.hulkxtream.R
import java.nio.charset.StandardCharsets
import java.util.Random

class LoginFragment : HiltFragment() {

    /**
     * Created lazily by viewModels(), so it is scoped to this fragment and survives configuration
     * changes.
     */
    val viewModel: LogViewModel by viewModels()
    @JvmField
    var binding: MultiUserEditBinding? = null

    var logTag: String = ""

    @JvmField
    var hasLoaded = false
    @JvmField
    var isSubmitting = false

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_nigol, container, false)
        // bind yields null when the layout is not a data-binding layout, and the fragment then
        // returns no view.
        binding = DataBindingUtil.bind(view)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding observers follow the view's lifecycle, like the LiveData observers below.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(viewModel)

        // submitLogin writes 1 or 2 here to name the blank field.
        viewModel.intState.observe(viewLifecycleOwner, Observer(FocusFieldObserver(this)))

        viewModel.loading.observe(viewLifecycleOwner, Observer(ProgressObserver(this)))

        viewModel.loginSuccess.observe(viewLifecycleOwner, Observer(OpenNextActivityObserver(this)))

        binding?.apply {
            ViewUtils.applyFocusStyle(llDnsOption, true)

            // The button is hidden, yet its click handler below is still attached.
            buttonVpn.visibility = View.GONE


            ClickUtils.onClick(buttonVpn, OpenVpnClick(this@LoginFragment))

            includeButton?.apply {

                ViewUtils.applyFocusStyle(negativeButton, true)

                positiveButton.text = getString(R.string.login)

                ClickUtils.onClick(negativeButton, DisableOptionClick(this@LoginFragment))

                ClickUtils.onClick(positiveButton, EnableOptionClick(this@LoginFragment))
            }

            // Code 11 goes to ViewClickDispatcher, and code 12 is given to both the DNS option and
            // the refresh button with the same handler type.
            includeContentWarning?.btnLearnMore?.setOnClickListener(ViewClickDispatcher(11, this@LoginFragment))

            llDnsOption.setOnClickListener(ClickHandler(12, this@LoginFragment))

            buttonRefreshDNS.setOnClickListener(ClickHandler(12, this@LoginFragment))

            buttonActivationCode.setOnClickListener(ClickHandler2(13, this@LoginFragment))

            // The second button logs in without saving a profile (submitLogin(false)).
            (includeButton?.negativeButton as? TextView)?.text = getString(R.string.login_without_saving)

            // The playlist login sits beside the server login.
            root.findViewById<View>(R.id.buttonM3uLogin)?.setOnClickListener {
                startActivity(Intent(requireContext(), M3uLogActivity::class.java))
            }

        }

        val fieldHelperModels = ArrayList<Any>()
        binding?.apply {
            inputLayoutName?.let { ViewUtils.applyFocusStyle(it, true) }
            ViewUtils.applyFocusStyle(nameEdit, true)
            // nameEdit cannot take focus, so p1Edit gets the initial focus.
            nameEdit.isFocusable = false

            p1Edit.requestFocus()
            p1Edit.isFocusableInTouchMode = true

            p3Edit.isFocusable = false
            ViewUtils.applyFocusStyle(p3Edit, true)
            inputLayoutP3?.let { ViewUtils.applyFocusStyle(it, true) }

            ViewUtils.applyFocusStyle(includeContentWarning?.contentWarning, true)
            ViewUtils.applyFocusStyle(buttonActivationCode, true)
            ViewUtils.applyFocusStyle(buttonRefreshDNS, true)
        }

        binding?.includeButton?.let {
            // The cast throws if the layout's positiveButton is not a Button.
            val positiveButton = it.positiveButton as android.widget.Button
            positiveButton.onFocusChangeListener =
                ButtonFocusListener(positiveButton, requireContext(), true)
        }

        // The listener receives the binding as well as the fragment.
        binding?.let { it.ivEyes.setOnClickListener(MultiActionClickListener(3, this, it)) }

        requireContext()
        (Random().nextInt(8378600) + 10000).toString()

    }


    /**
     * Checks run in order: if p1 is blank, intState becomes 1 and p2 is not checked. Trimming
     * every char up to a space means "  \t" counts as blank.
     */
    fun submitLogin(loginOnCurrentTheme: Boolean) {
        val userModel = viewModel.userModel

        when {
            userModel.p1.trim { it <= ' ' }.isEmpty() -> {
                viewModel.intState.value = 1
            }

            userModel.p2.trim { it <= ' ' }.isEmpty() -> {
                viewModel.intState.value = 2
            }

            else -> {
                // Resets the index before retryLogin walks the new urlList.
                viewModel.currentIndex = 0
                // If the key check fails, loading stays unchanged and no login starts.
                if (DialogUtils.isAppKeyValid()) {
                    viewModel.loading.value = true
                    // Comma-separated list of Base64-encoded entries
                    val dnsList = ArrayList<String>()
                    try {
                        // A string with no comma splits into a one-element array.
                        val entries = "aHRlYW0ubGl2ZTo4MDgw".split(",".toRegex()).toTypedArray()
                        for (entry in ArrayList(listOf(*entries))) {
                            val decoded = try {
                                // Flag 0 is Base64.DEFAULT. An entry that fails to decode adds "",
                                // so the list keeps one slot per entry.
                                String(Base64.decode(entry, 0), StandardCharsets.UTF_8)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            dnsList.add(decoded)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // urlList must be set before retryLogin so the retry uses the fresh list.
                    viewModel.urlList = dnsList
                    viewModel.retryLogin(loginOnCurrentTheme)

                }
            }
        }
    }

    /**
     * The error text appears only when showError is true, but the shake and focus happen either
     * way. A null field does nothing.
     */
    fun showFieldError(editText: EditText?, showError: Boolean) {
        if (showError && editText != null) {
            editText.error = getString(R.string.required)
        }
        val currentActivity = activity
        if (currentActivity != null && editText != null) {
            val animation = AnimationUtils.loadAnimation(currentActivity, R.anim.shake)
            editText.startAnimation(animation)
        }
        editText?.requestFocus()
        // Also takes focus when the device is in touch mode, where requestFocus alone may not.
        editText?.requestFocusFromTouch()
    }

}
