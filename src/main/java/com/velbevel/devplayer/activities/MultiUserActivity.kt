package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import a4.ResultState
import app.callbacks.MultiUserActionListener
import app.coroutines.ValidateM3uJob
import app.query.AppPrefs
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ui2.ImmersiveActivity
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.launch

/** The list of saved users to log in with. */
class MultiUserActivity : ImmersiveActivity(), MultiUserActionListener {

    val viewModel: MultiUserViewModel by viewModels()

    /** Opens the restore screen; the user list is shown again when it comes back. */
    @JvmField
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { recreate() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_user)
        // addSuccess is the login's busy flag: once it drops with the user signed in, the
        // dashboard replaces this screen's task.
        viewModel.addSuccess.observe(this) { busy ->
            if (busy == false && AppPrefs.getBoolean("userLogin", false)) {
                startActivity(Intent(this, DashboardActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
                finish()
            }
        }
        // After a delete the screen starts again in a cleared task, as the M3U login screen does.
        viewModel.deleteSuccess.observe(this) { deleted ->
            if (deleted == true) {
                startActivity(Intent(this, MultiUserActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
                finish()
            }
        }
    }

    /**
     * Signs in with the tapped profile, which is saved already: a playlist profile is checked and
     * made the login; an Xtream profile logs in without being saved again (an active account
     * sets userLogin, any other answer shows its message).
     */
    override fun importUser(model: MultiUserDBModel) {
        viewModel.viewModelScope.launch {
            if (model.type == "xtream code m3u") {
                ValidateM3uJob(viewModel, model, false, true).validate()
                return@launch
            }
            viewModel.addSuccess.value = true
            when (val result = viewModel.userDao.loginUser(model, false)) {
                is ResultState.Success -> {
                    val info = result.data.userAuth
                    if (info?.auth == 1 && info.status.equals("Active", true)) {
                        AppPrefs.saveBoolean("userLogin", true)
                    } else if (info?.auth == 1) {
                        viewModel.toast.showResource(R.string.account_expire_message)
                    } else {
                        viewModel.toast.showResource(R.string.validation_un_pw_error)
                    }
                }
                is ResultState.Failure -> viewModel.toast.showResource(viewModel.userDao.errorMessageRes(result.error))
                else -> {}
            }
            viewModel.addSuccess.value = false
        }
    }

    /** Opens the profile editor on [model]. */
    override fun openEditProfile(model: MultiUserDBModel) {
        startActivity(Intent(this, EditProfileActivity::class.java).putExtra("model", model))
    }

    /** Asks first; a confirmed delete removes the profile and its data, then deleteSuccess is set. */
    override fun showDeleteConfirmation(userId: String?) {
        userId ?: return
        AlertDialog.Builder(this)
            .setTitle(R.string.delete)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.viewModelScope.launch {
                    viewModel.userDao.deleteUserData(userId)
                    viewModel.deleteSuccess.value = true
                }
            }
            .setNegativeButton(R.string.back, null)
            .show()
    }
}
