package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MultiUserActionListener
import app.categories.MultiUserAdapter
import app.coroutines.DeleteUserDataJob
import app.coroutines.GetAllUsersJob
import app.coroutines.SingleLoginJob
import app.coroutines.ValidateM3uJob
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.ProgressDialogUtils
import app.ui2.ClickListener
import app.ui2.ImmersiveActivity
import app.ui2.ViewClickDispatcher
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import com.velbevel.hulkxtream.R
import kotlinx.coroutines.launch

/** The list of saved profiles: tap one to sign in with it, long-press to edit or delete it. */
class MultiUserActivity : ImmersiveActivity(), MultiUserActionListener {

    val viewModel: MultiUserViewModel by viewModels()

    /** Opens the restore screen; the user list is shown again when it comes back. */
    @JvmField
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { recreate() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_user)
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.btnAddUser).setOnClickListener(ClickListener(4, this))
        findViewById<View>(R.id.btnRestore).setOnClickListener(ViewClickDispatcher(5, this))

        viewModel.users.observe(this) { users ->
            list.adapter = MultiUserAdapter(this, this, ArrayList(users.filterNotNull()))
        }
        // addSuccess is the busy flag of a sign-in.
        viewModel.addSuccess.observe(this) { busy ->
            if (busy) ProgressDialogUtils.show(this) else ProgressDialogUtils.hide()
        }
        // SingleLoginJob sets loadingState only for an active account: it is signed in, import it.
        viewModel.loadingState.observe(this) { openImport(ImportActivity::class.java) }
        // ValidateM3uJob sets updateSuccess once the playlist is the login.
        viewModel.updateSuccess.observe(this) { done ->
            if (done) openImport(ImportM3uActivity::class.java)
        }
        // A false value is ignored; only a finished delete reloads the list.
        viewModel.deleteSuccess.observe(this) { deleted ->
            if (deleted) loadUsers()
        }
    }

    override fun onResume() {
        super.onResume()
        // Shown again on each return, so an edited profile shows its new values.
        loadUsers()
    }

    private fun loadUsers() {
        // Launched in the view model's scope, so a load outlives a rotation of this screen.
        viewModel.viewModelScope.launch { GetAllUsersJob(viewModel).load() }
    }

    /** The import screen replaces this screen's task. */
    private fun openImport(next: Class<*>) {
        startActivity(Intent(this, next).apply {
            // NEW_TASK with CLEAR_TASK removes every screen of the task, so back from the import
            // can't return here.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
        finish()
    }

    /**
     * Signs in with the tapped profile, which is saved already: a playlist profile is checked and
     * made the login; a server profile logs in again without being saved again.
     */
    override fun importUser(model: MultiUserDBModel) {
        viewModel.viewModelScope.launch {
            if (model.type == "xtream code m3u") {
                // The type string must match the one EditProfileActivity tests for playlists.
                ValidateM3uJob(viewModel, model, false, true).validate()
            } else {
                SingleLoginJob(viewModel, model, false).login()
            }
        }
    }

    /** Opens the profile editor on [model]. */
    override fun openEditProfile(model: MultiUserDBModel) {
        startActivity(Intent(this, EditProfileActivity::class.java).putExtra("model", model))
    }

    /** Asks first; a confirmed delete removes the profile and its data, then deleteSuccess is set. */
    override fun showDeleteConfirmation(userId: String?) {
        // A profile without an id can't be deleted, so no dialog is shown.
        userId ?: return
        AlertDialog.Builder(this)
            .setTitle(R.string.delete)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.viewModelScope.launch {
                    DeleteUserDataJob(viewModel, userId).delete()
                    // Set only after the delete job returns; the observer then reloads the list.
                    viewModel.deleteSuccess.value = true
                }
            }
            .setNegativeButton(R.string.back, null)
            .show()
    }
}
