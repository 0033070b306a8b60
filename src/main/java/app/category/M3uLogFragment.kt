/*
 * Collects an M3U value and an optional EPG URL, checks them, and starts a validation job when the
 * value matches a decoded stored entry. On resume the name field is hidden, and setup wires two
 * buttons to one shared click handler. The observers react to the activity view model's add,
 * delete and update results by toggling a Base64Util display or restarting into another activity.
 */
package app.category

import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.URLUtil
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.coroutines.ValidateM3uJob
import kotlinx.coroutines.launch
import app.databinding.FragmentM3uLogBinding
import app.helpers.MessageHelper
import app.ui.AppUtils
import app.ui.Base64Util
import app.ui.ButtonFocusListener
import app.ui2.ClickHandler2
import app.views.ViewUtils
import com.velbevel.devplayer.activities.ImportM3uActivity
import com.velbevel.devplayer.activities.MultiUserActivity
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import com.velbevel.hulkxtream.R
import java.nio.charset.StandardCharsets

class M3uLogFragment :
    BaseViewBindingFragment<FragmentM3uLogBinding>(FragmentM3uLogBinding::inflate) {

    /**
     * Scoped to the host activity, so the results observed here are shared with the activity and
     * its other fragments.
     */
    private val multiUserViewModel: MultiUserViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        // The name field is hidden and made unfocusable on every resume, so focus lands on the M3U
        // field instead; its text is still read on submit.
        binding.etName.apply {
            isFocusable = false
            visibility = View.GONE
        }
        binding.etP3.apply {
            isFocusable = true
            requestFocus()
        }
        binding.ivAppLogo?.visibility = View.GONE

    }

    override fun setupListeners() {
        binding.apply {
            ViewUtils.changeVisibility(rlAds, true)
            ViewUtils.changeVisibility(etEPG, true)
            includeButtons.apply {
                firstButton.text =
                    getString(R.string.add_user)
                secondButton.text =
                    getString(R.string.login)



                // Both buttons get the same ClickHandler2 with code 12 and this fragment, so a
                // click on either is handled the same way.
                firstButton.setOnClickListener(
                    ClickHandler2(
                        12,
                        this@M3uLogFragment
                    )
                )
                secondButton.setOnClickListener(
                    ClickHandler2(
                        12,
                        this@M3uLogFragment
                    )
                )

                firstButton.onFocusChangeListener =
                    ButtonFocusListener(firstButton, requireContext(), false)

                secondButton.onFocusChangeListener =
                    ButtonFocusListener(secondButton, requireContext(), false)


            }
        }
    }


    override fun observeData() {
        // A true result shows the Base64Util display and false dismisses it.
        multiUserViewModel.addSuccess.observe(viewLifecycleOwner) {
            if (it) {
                Base64Util.show(requireContext())
            } else {
                Base64Util.dismiss()
            }
        }

        // On a successful delete, MultiUserActivity starts in a new task with the old task
        // cleared, and the current activity is finished.
        multiUserViewModel.deleteSuccess.observe(viewLifecycleOwner) {
            it.let {
                if (it) {
                    requireActivity().apply {
                        startActivity(Intent(this, MultiUserActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        })
                        finish()
                    }
                }
            }
        }
        // A successful update does the same restart, but into ImportM3uActivity.
        multiUserViewModel.updateSuccess.observe(viewLifecycleOwner) {
            it.let {
                if (it) {
                    requireActivity().apply {
                        startActivity(Intent(this, ImportM3uActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        })
                        finish()
                    }
                }
            }
        }

    }

    override fun setupViews() {
    }


    /**
     * Null does nothing; focus is requested both normally and from touch so the field also gains
     * focus in touch mode.
     */
    fun shakeEditText(editText: EditText?) {
        editText?.let {
            val shakeAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.shake)
            it.startAnimation(shakeAnimation)
            it.requestFocus()
            it.requestFocusFromTouch()
        }
    }

    /**
     * Only the first failing check in the if/else chain marks a field, so at most one field is
     * shaken per submit; an empty EPG URL passes.
     */
    fun validateAndSubmit() {
        binding.apply {
            val m3uName = etP3.text.toString().trim()
            val userName = etName.text.toString().trim()
            val epgUrl = etEPG.text.toString().trim()

            var isValid = true

            if (m3uName.trim { it <= ' ' }.isEmpty()) {
                etP3.error =
                    getString(R.string.required)
                shakeEditText(etP3)
                isValid = false
            }


            else if (m3uName.contains(" ")) {
                // After trimming, any space left is inside the value, so a value of two words
                // separated by a space is rejected here.
                val msg = getString(R.string.remove_white_space)
                if (!msg.isNullOrEmpty()) {
                    MessageHelper.show(3000, 3, msg)
                }
                isValid = false
                shakeEditText(etP3)
            }

            else if (epgUrl.isNotEmpty()) {
                if (!URLUtil.isValidUrl(epgUrl)) {
                    isValid = false
                    val msg = getString(R.string.url_not_valid)
                    if (!msg.isNullOrEmpty()) {
                        MessageHelper.show(3000, 3, msg)
                    }
                    shakeEditText(etEPG)
                }
            }

            if (isValid) {
                var isPresent = false
                // Each stored entry is decoded from Base64 as UTF-8 and matched by a
                // case-insensitive substring test against the typed value.
                val list: ArrayList<String> = AppUtils.getEncodedUrls()
                for (m3U in list) {
                    val dmodel: String = try {
                        String(
                            Base64.decode(
                                m3U,
                                0
                            ), StandardCharsets.UTF_8
                        )
                    } catch (e: Exception) {
                        // A bad entry decodes to an empty string, which never contains the
                        // non-empty typed value, so it is skipped.
                        e.printStackTrace()
                        ""
                    }
                    if (dmodel.contains(m3uName, true)) {
                        val jsonObject =
                            (MultiUserDBModel())
                        jsonObject.name = userName
                        jsonObject.p3 = if (!m3uName.startsWith(
                                "http",
                                ignoreCase = true
                            )
                        ) "http://$m3uName" else m3uName
                        // The job runs in the view model's scope, so it is tied to the view model
                        // rather than to this fragment's view.
                        multiUserViewModel.viewModelScope.launch { ValidateM3uJob(multiUserViewModel, jsonObject, true, true).validate() }
                        isPresent = true
                        // Only the first matching entry starts a validation.
                        break
                    }
                }
                // No matching entry, including an empty list, reports the URL as not valid.
                if (!isPresent) {
                    val msg = getString(R.string.url_not_valid)
                    if (!msg.isNullOrEmpty()) {
                        MessageHelper.show(3000, 3, msg)
                    }
                }
            }
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }

}
