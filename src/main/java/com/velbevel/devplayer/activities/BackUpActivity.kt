package com.velbevel.devplayer.activities

import android.net.Uri
import android.view.LayoutInflater
import app.ui2.BackUpBaseActivity
import binding.BackUpBinding
import com.velbevel.hulkxtream.R

/** Back-up and restore of the app's data to or from a file the user picks. */
class BackUpActivity : BackUpBaseActivity<BackUpBinding>() {

    /** True for a back-up, false for a restore. */
    @JvmField
    var isBackup = false

    /** Path of the chosen file, shown on the screen. */
    @JvmField
    var selectedPath: String? = null

    /** Uri of the chosen file, when it came from the document picker. */
    @JvmField
    var selectedUri: Uri? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Goes on only once a file is chosen (a picker uri or a path); without one the path field
     * asks for a file.
     */
    fun validateAndStart() {
        if (selectedUri == null && selectedPath.isNullOrEmpty()) {
            binding.tvFilePath.error = getString(R.string.select_file)
        }
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }
}

/** Inflates the back-up binding for [BackUpBaseActivity]. */
object BackUpBindingInflater : (LayoutInflater) -> BackUpBinding {
    override fun invoke(inflater: LayoutInflater): BackUpBinding = BackUpBinding.inflate(inflater)
}
