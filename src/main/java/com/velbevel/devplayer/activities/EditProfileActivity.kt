/*
 * Edits a saved profile passed in the "model" extra. initViews swaps the empty default model for
 * the extra, and initData fills the four fields from whatever model then holds. The update button
 * checks the required fields, writes the trimmed text back into that same model object, saves it
 * through UpdateUserProfileJob and closes the screen.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.coroutines.UpdateUserProfileJob
import app.ui2.ClickHandler2
import app.ui2.EditProfileBase
import binding.EditProfileBinding
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.EditProfileViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.launch

/** Editing of a saved profile (the "model" extra): its name, username, password and url. */
class EditProfileActivity : EditProfileBase<EditProfileBinding>() {

    val viewModel: EditProfileViewModel by viewModels()

    /** Whether the password field shows its text; the toggle flips it. */
    @JvmField
    var passwordVisible = false

    /**
     * Stays an empty model when the intent carries no "model" extra; it is edited in place and
     * then saved.
     */
    private var model = MultiUserDBModel()

    /** Inflates the screen's binding for [EditProfileBase]. */
    object EditProfileBindingInflater : (LayoutInflater) -> EditProfileBinding {
        override fun invoke(inflater: LayoutInflater): EditProfileBinding = EditProfileBinding.inflate(inflater)
    }

    override fun initViews() {
        intent.getParcelableExtra<MultiUserDBModel>("model")?.let { model = it }
    }

    override fun initData() {
        binding.etName.setText(model.name)
        binding.etUsername.setText(model.p1)
        binding.etPassword.setText(model.p2)
        binding.etUrl.setText(model.p3)
    }

    override fun setupListeners() {
        binding.ivPasswordToggle.setOnClickListener(ClickHandler2(7, this))
        binding.btnUpdate.setOnClickListener { updateProfile() }
    }

    /** The url is required; a server profile needs its username and password too. */
    private fun updateProfile() {
        // Only the "xtream code m3u" type skips the username and password, so such a profile with
        // a blank username still passes.
        val required = if (model.type == "xtream code m3u") listOf(binding.etUrl)
        else listOf(binding.etUsername, binding.etPassword, binding.etUrl)
        // Only the first blank field, in username, password, url order, gets the error and focus;
        // the rest are checked on the next press.
        val empty: EditText? = required.firstOrNull { it.text.toString().isBlank() }
        if (empty != null) {
            empty.error = getString(R.string.required)
            empty.requestFocus()
            return
        }
        // The name is never required, so it may be saved empty.
        model.name = binding.etName.text.toString().trim()
        model.p1 = binding.etUsername.text.toString().trim()
        model.p2 = binding.etPassword.text.toString().trim()
        model.p3 = binding.etUrl.text.toString().trim()
        // finish runs only after updateProfile returns, and lifecycleScope cancels the save if the
        // activity is destroyed first.
        lifecycleScope.launch {
            UpdateUserProfileJob(viewModel, model).updateProfile()
            finish()
        }
    }
}
