/*
 * Turns the string key of a tapped profile-menu entry into an action, mostly starting another
 * activity or calling back into the ProfileFragment that owns this listener. The keys match the
 * ones ProfileFragment registers through addMenuItem, so a new menu entry needs a matching branch
 * here or its tap does nothing. "Downloads", "Check Update", "About Us" and "BackUp" have branches
 * here but are not added by ProfileFragment's setupViews. The drawer is closed before any branch
 * runs, and any exception from a branch is printed and swallowed, so a failed launch leaves the
 * menu as it was.
 */
package app.category

import android.content.Intent
import android.os.Bundle
import profile.ProfileItemListener
import app.ui.DialogUtils
import com.velbevel.devplayer.activities.AboutActivity
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity
import com.velbevel.devplayer.activities.AppLanguageActivity
import com.velbevel.devplayer.activities.AppUpdateActivity
import com.velbevel.devplayer.activities.BackUpActivity
import com.velbevel.devplayer.activities.ClearActivity
import com.velbevel.devplayer.activities.DashboardActivity
import com.velbevel.devplayer.activities.ParentalControlActivity
import com.velbevel.devplayer.activities.PlayerSelectionActivity
import com.velbevel.devplayer.activities.RecordingActivity
import com.velbevel.devplayer.activities.SettingActivity
import com.velbevel.devplayer.activities.SpeedTestActivity
import com.velbevel.devplayer.activities.StreamFragmentActivity
import com.velbevel.devplayer.activities.ThemeActivity
import com.velbevel.devplayer.activities.WebViewActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.vpn.activties.VPNConnectActivity
import com.velbevel.hulkxtream.R
import com.velbevel.ndplayer.activities.MainActivity
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

class MenuItemClickListener(
    private val host: ProfileFragment
) : ProfileItemListener {
    override fun onItemSelected(type: String) {
        try {
            // A fragment that is not attached has no activity, so the tap is dropped silently
            // before the drawer is touched.
            val act = host.activity ?: return
            host.closeDrawer()
            // A key with no branch falls through the when and does nothing.
            when (type) {
                "Catch Up" -> {
                    // Catch Up opens the stream screen on an "all" category with id "-1" and type
                    // "tv_archive". The model goes in once as a direct extra and again inside the
                    // bundle under the same "model" key; putExtras merges the bundle, so its entry
                    // replaces the direct one with the same model.
                    val mCategories = CategoryModel()
                    mCategories.categoryName = host.getString(R.string.all)
                    mCategories.categoryId = "-1"
                    mCategories.categoryType = "tv_archive"
                    mCategories.type = "tv_archive"
                    val bundle = Bundle()
                    bundle.putBoolean("action_search", false)
                    bundle.putParcelable("model", mCategories)
                    val intent = Intent(act, StreamFragmentActivity::class.java)
                    intent.putExtra("model", mCategories)
                    intent.putExtras(bundle)
                    host.startActivity(intent)
                }
                "radio" -> {
                    // Radio passes no category model; the stream screen gets only "type" =
                    // "radio", written twice under the same key.
                    val intent = Intent(host.context, StreamFragmentActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("type", "radio")
                    intent.putExtras(bundle)
                    intent.putExtra("type", "radio")
                    host.startActivity(intent)
                }
                "Refresh Epg" -> host.showEpgUrlDialog()
                "Refresh Data" -> {
                    // Reloads all streams through the fragment's view model. The fragment context
                    // is cast to FragmentContextWrapper; any other context type throws
                    // ClassCastException, which the outer catch prints.
                    host.context?.let {
                        host.viewModel.loadStreams(
                            currentActivity = it as FragmentContextWrapper, type = "all"
                        )
                    }
                }
                "Recording" -> host.startActivity(Intent(act, RecordingActivity::class.java))
                "Downloads" -> host.startActivity(Intent(act, RecordingActivity::class.java).setAction("Downloads"))
                "External Player" -> act.startActivity(Intent(act, AddedExternalPlayerActivity::class.java))
                "Player Selection" -> act.startActivity(Intent(act, PlayerSelectionActivity::class.java))
                "language" -> host.startActivity(Intent(act, AppLanguageActivity::class.java))
                "Playlist" -> {
                    // Same "all" category shape as Catch Up, with type "playlist" and no
                    // "action_search" flag.
                    host.closeDrawer()
                    val mCategories = CategoryModel()
                    mCategories.categoryName = host.getString(R.string.all)
                    mCategories.categoryId = "-1"
                    mCategories.categoryType = "playlist"
                    mCategories.type = "playlist"
                    val bundle = Bundle()
                    bundle.putParcelable("model", mCategories)
                    val intent = Intent(host.context, StreamFragmentActivity::class.java)
                    intent.putExtra("model", mCategories)
                    intent.putExtras(bundle)
                    act.startActivity(intent)
                }
                "Android Local" -> act.startActivity(Intent(act, MainActivity::class.java))
                "settings" -> act.startActivity(Intent(act, SettingActivity::class.java))
                "themes" -> host.startActivity(Intent(act, ThemeActivity::class.java))
                "Check Update" -> act.startActivity(Intent(act, AppUpdateActivity::class.java))
                "Clear Data" -> act.startActivity(Intent(act, ClearActivity::class.java))
                "About Us" -> host.startActivity(Intent(act, AboutActivity::class.java))
                "BackUp" -> act.startActivity(Intent(act, BackUpActivity::class.java).setAction("BackUp"))
                "Logout" -> DialogUtils.showLogoutDialog(act)
                "Parental Control" -> {
                    val intent = Intent(act, ParentalControlActivity::class.java)
                    // When hosted by DashboardActivity, the screen is started through its
                    // parentalControlLauncher so the result goes back to that launcher; any other
                    // host starts it plainly and gets no result.
                    if (act is DashboardActivity) {
                        act.parentalControlLauncher.launch(intent)
                    } else {
                        act.startActivity(intent)
                    }
                }
                "VPN" -> act.startActivity(Intent(act, VPNConnectActivity::class.java))
                "sports_guide" -> act.startActivity(
                    Intent(host.requireContext(), WebViewActivity::class.java)
                )
                "Speed Test" -> act.startActivity(Intent(act, SpeedTestActivity::class.java))
            }
        } catch (e: Exception) {
            // Swallowing here keeps a crash in one menu action, such as a failed cast or an
            // activity that is not found, from ending the app.
            e.printStackTrace()
        }
    }
}
