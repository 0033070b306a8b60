package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import app.ui2.EditProfileBase
import binding.EditProfileBinding

/** Editing of the current profile. */
class EditProfileActivity : EditProfileBase<EditProfileBinding>() {

    /** Whether the password field shows its text; the toggle flips it. */
    @JvmField
    var passwordVisible = false

    /** Inflates the screen's binding for [EditProfileBase]. */
    object EditProfileBindingInflater : (LayoutInflater) -> EditProfileBinding {
        override fun invoke(inflater: LayoutInflater): EditProfileBinding = EditProfileBinding.inflate(inflater)
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }
}
