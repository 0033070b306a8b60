package com.velbevel.devplayer.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.coroutines.RestoreBackupJob
import app.ui2.BackUpBaseActivity
import app.ui2.BackUpResultCallback
import app.ui2.ClickHandler2
import app.ui2.ViewClickDispatcher
import binding.BackUpBinding
import com.velbevel.devplayer.viewmodels.BackUpViewModel
import com.velbevel.hulkxtream.R

/**
 * Back-up and restore of the app's data to or from a file the user picks. Started with the action
 * "BackUp" (the menu) it writes a back-up; with "restore" (the profile list) it restores one.
 */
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

    private val viewModel: BackUpViewModel by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** Opens the system document picker for the file to restore from. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            BackUpResultCallback(this) as ActivityResultCallback<ActivityResult>
        )

    /**
     * A cancelled picker gives a null uri, and then nothing happens.
     */
    private val createDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri ->
            if (uri != null) {
                // The file is recorded first so that validateAndStart sees the uri.
                onFilePicked(uri)
                validateAndStart()
            }
        }

    /** Asks the user where to write the back-up file (a .dev file). */
    fun launchCreateDocument() {
        // "backup.dev" is only the suggested name; the user may change it in the picker.
        createDocumentLauncher.launch("backup.dev")
    }

    /** Records the chosen file and shows its path; a missing path is shown as empty. */
    private fun onFilePicked(uri: Uri?) {
        selectedUri = uri
        // A uri without a path gives an empty string, but the uri alone still passes
        // validateAndStart.
        selectedPath = uri?.path ?: ""
        binding.tvFilePath.text = selectedPath
    }

    /**
     * Goes on only once a file is chosen (a picker uri or a path); without one the path field
     * asks for a file.
     */
    fun validateAndStart() {
        // Either a picker uri or a non-empty path is enough. Without both, the error shows on the
        // path field and nothing runs.
        if (selectedUri == null && selectedPath.isNullOrEmpty()) {
            binding.tvFilePath.error = getString(R.string.select_file)
        } else {
            runBackupOrRestore()
        }
    }

    /** Writes the back-up to the chosen file, or restores every section from it. */
    fun runBackupOrRestore() {
        if (isBackup) {
            viewModel.backUp(selectedUri, selectedPath.orEmpty())
        } else {
            // A null path is passed as an empty string; the uri, when set, is passed as well.
            RestoreBackupJob(viewModel, selectedUri, selectedPath.orEmpty())
        }
    }

    override fun initViews() {
        // Any other action, including none, means a restore.
        isBackup = intent.action == "BackUp"
        val word = if (isBackup) R.string.back_up else R.string.restore
        binding.tvTitle.setText(word)
        binding.btnAction.setText(word)
        binding.btnAction.setOnClickListener(ViewClickDispatcher(4, this))
        binding.btnBack.setOnClickListener(ClickHandler2(4, this))
    }

    /**
     * Shows the progress while a back-up or restore runs and reports how it ended; a restored
     * back-up closes the screen so the opener (the profile list) reloads.
     */
    override fun initData() {
        // Both flags drive the same progress bar, so whichever was published last decides whether
        // it shows.
        viewModel.isBackUpLoading.observe(this) { showProgress(it) }
        viewModel.isRestoreLoading.observe(this) { showProgress(it) }
        viewModel.backUpResult.observe(this) { written ->
            viewModel.toast.showResource(if (written) R.string.back_up_written else R.string.unable_to_back_up)
        }
        viewModel.restoreResult.observe(this) { restored ->
            viewModel.isRestoreLoading.value = false
            if (restored) {
                viewModel.toast.showResource(R.string.back_up_restored)
                // RESULT_OK tells the opener to reload. A failed restore keeps the screen open so
                // another file can be picked.
                setResult(RESULT_OK)
                finish()
            } else {
                viewModel.toast.showResource(R.string.unable_to_restore)
            }
        }
    }

    override fun setupListeners() {
    }

    private fun showProgress(busy: Boolean) {
        binding.progressBar.visibility = if (busy) View.VISIBLE else View.GONE
    }
}

/** Inflates the back-up binding for [BackUpBaseActivity]. */
object BackUpBindingInflater : (LayoutInflater) -> BackUpBinding {
    override fun invoke(inflater: LayoutInflater): BackUpBinding = BackUpBinding.inflate(inflater)
}
