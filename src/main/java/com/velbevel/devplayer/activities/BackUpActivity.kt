package com.velbevel.devplayer.activities

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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

    /** Opens the system document picker for the file to restore from. */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) onFilePicked(result.data?.data)
        }

    private val createDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri ->
            if (uri != null) onFilePicked(uri)
        }

    /** Asks the user where to write the back-up file (a .dev file). */
    fun launchCreateDocument() {
        createDocumentLauncher.launch("backup.dev")
    }

    /** Records the chosen file and shows its path; a missing path is shown as empty. */
    private fun onFilePicked(uri: Uri?) {
        selectedUri = uri
        selectedPath = uri?.path ?: ""
        binding.tvFilePath.text = selectedPath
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
