/*
 * Dispatches a click to one of 22 actions, chosen by kind 0–21. Each branch first casts payload to
 * the type it expects, such as an activity, fragment, view binding, dialog, player helper or
 * BooleanRef, and then acts on it. The match between kind and payload type is set only when the
 * handler is built, so a mismatch shows up as a ClassCastException on click. The handler keeps no
 * state of its own, but branches 16, 18 and 21 read or write static fields on BasePlayerActivity
 * and MainActivity.
 */
package app.ui2

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.GravityCompat
import androidx.lifecycle.viewModelScope
import app.categories.DialogListAdapter
import app.model.AboutItem
import app.databinding.FragmentUpdateParentalPasswordBinding
import app.databinding.ActivityRecordingBinding
import app.coroutines.UpdateParentalPasswordCoroutine
import app.player.PlayerMenuFragment
import kotlinx.coroutines.launch
import prefs.RecordingPrefs
import repositories.LocalRepository
import app.helpers.MessageHelper
import app.ui.AppUtils
import app.ui.DialogUtils
import app.ui.DismissingCallback
import app.ui.IntentHelper
import app.ui.MenuFragment
import app.category.ParentalPasswordFragment
import app.category.ProfileFragment
import app.category.StreamCategoryFragment
import app.category.LoginFragment
import app.category.StatusObserver
import com.velbevel.devplayer.activities.AboutActivity
import com.velbevel.devplayer.activities.AccountInfoActivity
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity
import com.velbevel.devplayer.activities.AppUpdateActivity
import com.velbevel.devplayer.activities.ClearActivity
import com.velbevel.devplayer.activities.DashboardActivity
import com.velbevel.devplayer.activities.ParentalControlActivity
import com.velbevel.devplayer.activities.PlayerSelectionActivity
import com.velbevel.devplayer.activities.RecordingActivity
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity
import com.velbevel.devplayer.activities.ThemeActivity
import com.velbevel.devplayer.activities.WelcomeActivity
import com.velbevel.devplayer.players.exo.ExoPlayerController
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.players.exo.TrackSelectionDialog
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper
import com.velbevel.devplayer.vpn.activties.VPNConnectActivity
import com.velbevel.hulkxtream.R
import com.velbevel.ndplayer.activities.MainActivity
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by several screens; [kind] selects the action run on [payload].
 */
class ClickHandler(
    val kind: Int,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind outside 0–21 matches no branch, so the click does nothing.
        when (kind) {
            0 -> {
                val activity = payload as AboutActivity
                IntentHelper.openUrl(activity, "https://chat.example/invite/placeholder")
            }
            1 -> {
                val activity = payload as AccountInfoActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            2 -> {
                val activity = payload as AddedExternalPlayerActivity
                activity.startActivity(Intent(activity, ShowExternalPlayerListActivity::class.java))
            }
            3 -> {
                val activity = payload as AppUpdateActivity
                // When isUpdateAvailable is true the click calls AppUtils.rateApp; otherwise it
                // starts a new checkForUpdate.
                if (activity.isUpdateAvailable) {
                    AppUtils.rateApp(activity)
                } else {
                    activity.checkForUpdate()
                }
            }
            4 -> {
                val activity = payload as ClearActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            5 -> {
                val activity = payload as ParentalControlActivity
                activity.onBackPressed()
            }
            6 -> {
                val activity = payload as PlayerSelectionActivity
                activity.startActivity(Intent(activity, ShowExternalPlayerListActivity::class.java))
            }
            7 -> {
                val activity = payload as RecordingActivity
                // editor is nullable. If it is null, both the write and apply are skipped, but the
                // recordings are still shown and reloaded.
                RecordingPrefs.editor?.putBoolean("videodetailviewtype", false)
                RecordingPrefs.editor?.apply()
                activity.showRecordings()
                activity.loadRecordings()
            }
            8 -> {
                val binding = payload as ActivityRecordingBinding
                // 8 and 0 are View.GONE and View.VISIBLE, so the content leaves the layout and the
                // progress bar appears.
                binding.parent.visibility = 8
                binding.progressBar.visibility = 0
            }
            9 -> {
                val activity = payload as ThemeActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            10 -> {
                val activity = payload as WelcomeActivity
                activity.startActivity(Intent(activity, VPNConnectActivity::class.java))
            }
            11 -> {
                (payload as MenuFragment).close()
            }
            12 -> {
                val fragment = payload as LoginFragment
                val context = fragment.context
                // A detached fragment has a null context, and then no dialog is shown.
                if (context != null) {
                    val callback = StatusObserver(fragment)
                    // Any exception while inflating or wiring the dialog is printed, and the click
                    // is otherwise ignored.
                    try {
                        val dialog = DialogUtils.createDialog(context, R.layout.nds_dialog)
                        // The dialog can't be closed by tapping outside it; the DismissingCallback
                        // passed to the adapter receives both the StatusObserver and the dialog.
                        dialog.setCanceledOnTouchOutside(false)
                        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
                        val list = ArrayList<AboutItem>()
                        val listener = DismissingCallback(callback, dialog)
                        val wrapper = context
                        val adapter = DialogListAdapter(wrapper, list, listener)
                        recyclerView.layoutManager = LinearLayoutManager(context)
                        recyclerView.adapter = adapter
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            13 -> {
                val fragment = payload as ProfileFragment
                fragment.closeDrawer()
                fragment.startActivity(Intent(fragment.context, AccountInfoActivity::class.java))
            }
            14 -> {
                val fragment = payload as StreamCategoryFragment
                val activity = fragment.activity
                // Only a DashboardActivity host has this drawer; for any other host, or a null
                // activity, the click is ignored.
                if (activity is DashboardActivity) {
                    val drawerLayout = activity.binding.drawerLayout
                    if (drawerLayout != null) {
                        drawerLayout.openDrawer(GravityCompat.START)
                        // The layout is made focusable before focus is requested, since
                        // requestFocus has no effect on a view that can't take focus.
                        drawerLayout.isFocusable = true
                        drawerLayout.requestFocus()
                        drawerLayout.requestFocusFromTouch()
                    }
                }
            }
            15 -> {
                val fragment = payload as ParentalPasswordFragment
                // The binding is rebuilt from the fragment's current view on each click;
                // requireView throws if the view is gone.
                val binding = FragmentUpdateParentalPasswordBinding.bind(fragment.requireView())
                val oldPass = binding.etOldPassword.text.toString()
                val newPass = binding.etNewPassword.text.toString()
                val rePass = binding.etConfirmPassword.text.toString()

                // Checks run in order and only the first failure is shown. With old "1234", new
                // "abcd" and confirm "", the confirm field shows required; with confirm "abce" it
                // shows a mismatch instead.
                if (TextUtils.isEmpty(oldPass)) {
                    fragment.showError(binding.etOldPassword, fragment.getString(R.string.required))
                } else if (TextUtils.isEmpty(newPass)) {
                    fragment.showError(binding.etNewPassword, fragment.getString(R.string.required))
                } else if (TextUtils.isEmpty(rePass)) {
                    fragment.showError(binding.etConfirmPassword, fragment.getString(R.string.required))
                } else if (newPass != rePass) {
                    fragment.showError(binding.etConfirmPassword, fragment.getString(R.string.mismatch))
                } else {
                    // The old password is compared with the stored one only after every form check
                    // passes; the cast throws if the repository isn't a LocalRepository.
                    val repository = fragment.viewModel.repository as LocalRepository
                    val stored = repository.parentalControlDatabase.getParentalPassword()
                    if (oldPass != stored) {
                        fragment.showError(binding.etOldPassword, fragment.getString(R.string.invalid_password))
                    } else {
                        // launch returns at once, so the success message and the cleared fields
                        // follow without waiting for the coroutine.
                        fragment.viewModel.viewModelScope.launch { UpdateParentalPasswordCoroutine(fragment.viewModel, newPass) }
                        val msg = fragment.getString(R.string.password_update_success_message)
                        // An empty message string skips the message, but the fields are still
                        // cleared.
                        if (msg.isNotEmpty()) {
                            MessageHelper.showMessage(3000, 1, msg)
                        }
                        binding.etOldPassword.setText("")
                        binding.etNewPassword.setText("")
                        binding.etConfirmPassword.setText("")
                    }
                }
            }
            16 -> { // controls fully shown: stop playback; otherwise show the track picker
                val activity = payload as ExoPlayerController
                val visible = activity.playerViews?.view?.isControllerFullyVisible ?: false
                if (visible) {
                    // player is nullable; with no player the stop and release calls are skipped,
                    // while the seek position and resume flag are still reset.
                    activity.player?.playWhenReady = false
                    // seekPosition is static on BasePlayerActivity, so zeroing it affects every
                    // reader, not just this controller.
                    BasePlayerActivity.seekPosition = 0L
                    activity.resumeRequested = false
                    activity.player?.release()
                } else {
                    activity.showTrackPicker()
                }
            }
            17 -> {
                val dialog = payload as TrackSelectionDialog
                // -1 equals DialogInterface.BUTTON_POSITIVE, so the listener sees a
                // positive-button press; with no listener the dialog is just dismissed.
                dialog.onClickListener?.onClick(dialog.dialog, -1)
                dialog.dismiss()
            }
            18 -> { // step to the next entry, wrapping back to the start
                val fragment = payload as PlayerMenuFragment
                // With three categories, index 2 wraps to 0 and index 1 moves to 2. With an empty
                // list, size - 1 is -1, so the index resets to 0. updateCategory runs in every
                // case.
                if (fragment.currentIndex >= BasePlayerActivity.categoryList.size - 1) {
                    fragment.currentIndex = 0
                } else {
                    fragment.currentIndex += 1
                }
                fragment.updateCategory()
            }
            // The clicked view must be the CheckBox itself or the cast throws; the ref only copies
            // its checked state after the click.
            19 -> {
                (payload as Ref.BooleanRef).element = (view as CheckBox).isChecked
            }
            // Nothing happens if controlsListener is null.
            20 -> {
                (payload as IJKPlayerHelper).controlsListener?.setPlaying(true)
            }
            21 -> {
                val activity = payload as MainActivity
                // reloadCount is set on MainActivity's companion before reload is called, so it
                // already holds 1 while reload runs.
                MainActivity.reloadCount = 1
                activity.reload()
            }

        }
    }
}
