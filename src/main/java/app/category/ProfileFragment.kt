/*
 * Builds the profile side menu and the account header, and handles the menu actions that need the
 * fragment itself. setupViews rebuilds the keyed AboutItem list, filtered by login type, device
 * type and the "hideLiveTv" preference. It then binds that list through ProfileCardAdapter to a
 * MenuItemClickListener. That listener calls back into closeDrawer, showEpgUrlDialog and
 * viewModel, so these stay public. The header shows the stored name, falling back to the username,
 * plus an expiry line that is hidden for M3U logins.
 */
package app.category

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.categories.ProfileCardAdapter
import app.databinding.ProfileBinding
import app.model.AboutItem
import app.query.AppPrefs
import app.query.LoginPrefs
import app.ui.AppUtils
import app.ui.ButtonFocusListener
import app.ui.DialogUtils
import app.ui.EpgUrlSaveListener
import app.ui2.ClickHandler
import app.views.ViewUtils
import com.velbevel.devplayer.activities.DashboardActivity
import com.velbevel.devplayer.activities.ImportEPGActivity
import com.velbevel.devplayer.activities.MultiUserActivity
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.hulkxtream.R
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

class ProfileFragment : ProfileBaseFragment<ProfileBinding>() {

    /** Inflates [ProfileBinding]; the Hilt base fragment hands it to the binding base. */
    object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ProfileBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfileBinding =
            ProfileBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Public because MenuItemClickListener uses it to reload streams for "Refresh Data".
     */
    val viewModel: StreamCatViewModel by viewModels()

    /**
     * Menu entries in the order addMenuItem appends them; the same list instance is handed to
     * ProfileCardAdapter.
     */
    private val items: ArrayList<AboutItem> = ArrayList()

    override fun setupViews() {
        var profileBinding = binding
        // Falls back to "xtream code api" when the key is missing or preferences are null, so only
        // an explicit M3U login type hides the M3U-specific views below.
        val loginType = AppPrefs.preferences?.getString(
            "login_type", "xtream code api"
        ) ?: "xtream code api"

        if (loginType == "xtream code m3u") {
            // INVISIBLE rather than GONE keeps the header layout in place while hiding the
            // multi-user button.
            profileBinding.ivNext.visibility = View.INVISIBLE
        }
        // Entries are added only while the fragment has a context. The list is cleared first so a
        // repeated setupViews call does not append a second copy of every entry.
        context?.let { ctx ->
            items.clear()

            addMenuItem("sports_guide", getString(R.string.sport_guides), ContextCompat.getDrawable(ctx, R.drawable.ic_running_man))

            // Catch Up is only listed when the login is not an M3U login.
            if (!AppUtils.isM3uLogin()) {
                addMenuItem("Catch Up", getString(R.string.catch_up), ContextCompat.getDrawable(ctx, R.drawable.ic_catch_up))
            }

            addMenuItem("radio", getString(R.string.radio), ContextCompat.getDrawable(ctx, R.drawable.ic_radio))
            addMenuItem("settings", getString(R.string.settings), ContextCompat.getDrawable(ctx, R.drawable.ic_data_flow))
            addMenuItem("Refresh Data", getString(R.string.refresh_movie_data), ContextCompat.getDrawable(ctx, R.drawable.ic_refresh))
            addMenuItem("Refresh Epg", getString(R.string.refresh_epg), ContextCompat.getDrawable(ctx, R.drawable.ic_refresh))
            addMenuItem("Player Selection", getString(R.string.player_selection), ContextCompat.getDrawable(ctx, R.drawable.ic_player_setting))
            addMenuItem("Parental Control", getString(R.string.parental_control), ContextCompat.getDrawable(ctx, R.drawable.ic_password))

            // Local media browsing is offered only on devices AppUtils does not treat as tablets.
            if (!AppUtils.isTablet(ctx)) {
                addMenuItem("Android Local", getString(R.string.android_local_media), ContextCompat.getDrawable(ctx, R.drawable.ic_folder_nav))
            }

            // The comparison with != true lists Recording when preferences are null, the key is
            // missing, or it is false; only a stored true hides it.
            if (AppPrefs.preferences?.getBoolean("hideLiveTv", false) != true) {
                addMenuItem("Recording", getString(R.string.recording), ContextCompat.getDrawable(ctx, R.drawable.ic_record))
            }

            addMenuItem("Playlist", getString(R.string.playlist), ContextCompat.getDrawable(ctx, R.drawable.ic_play_playlist_nav))
            addMenuItem("External Player", getString(R.string.external_player), ContextCompat.getDrawable(ctx, R.drawable.ic_play_accent))
            addMenuItem("themes", getString(R.string.app_themes), ContextCompat.getDrawable(ctx, R.drawable.ic_theme))
            addMenuItem("language", getString(R.string.app_language), ContextCompat.getDrawable(ctx, R.drawable.ic_language))
            addMenuItem("VPN", getString(R.string.vpn), ContextCompat.getDrawable(ctx, R.drawable.ic_vpn))
            addMenuItem("Speed Test", getString(R.string.speed_test), ContextCompat.getDrawable(ctx, R.drawable.ic_motor))
            addMenuItem("Clear Data", getString(R.string.clear_data), ContextCompat.getDrawable(ctx, R.drawable.ic_delete_nav))
            addMenuItem("Logout", getString(R.string.logout), ContextCompat.getDrawable(ctx, R.drawable.ic_logout_gray))
        }

        // A null or empty "name" falls back to "username"; if both are missing the header shows an
        // empty string.
        var nameString = LoginPrefs.preferences?.getString("name", "")
        if (nameString.isNullOrEmpty()) {
            nameString = LoginPrefs.preferences?.getString("username", "")
        }
        binding.tvName.text = nameString ?: ""

        var username = ""
        // HTML label with a bold white "Name:" heading, using the same name-then-username
        // fallback. For example, an empty name and username "user1" render as the heading followed
        // by "user1".
        username = "<font color='#ffffff'><b>" + getString(R.string.name) + ":</b></font> "
        username += (if (!LoginPrefs.preferences?.getString("name", "").isNullOrEmpty())
            LoginPrefs.preferences?.getString("name", "")
        else LoginPrefs.preferences?.getString("username", "")) ?: ""
        binding.tvUsername.text = AppUtils.fromHtmlCompat(username)

        // The expiry line is hidden for M3U logins but its text is still set below.
        if (loginType == "xtream code m3u") {
            ViewUtils.hide(profileBinding.tvURL, true)
        }

        profileBinding.tvURL.text = AppUtils.fromHtmlCompat("<font color='#ffffff'><b>" + getString(R.string.account_expiry_date) + "</b></font> " + AppUtils.getExpiryText(
            context
        ))


        // Only a phone in portrait gets a single-column list; a tablet, or a phone in landscape,
        // gets a two-column grid.
        val layoutManager =
            if (!AppUtils.isTablet(requireContext()) && !AppUtils.isLandscape(requireContext()))
                LinearLayoutManager(requireContext()) else GridLayoutManager(requireContext(), 2)

        profileBinding.recyclerView.layoutManager = layoutManager

        // Each tap reaches MenuItemClickListener, which dispatches on the same key strings used in
        // the addMenuItem calls above.
        val adapter = ProfileCardAdapter(
            requireContext(),
            items,
            MenuItemClickListener(this)
        )
        profileBinding.recyclerView.adapter = adapter

    }

    /**
     * The key is what MenuItemClickListener matches on, so it must keep the exact spelling used
     * there. The title is the translated label, and the icon is null when ContextCompat finds no
     * drawable.
     */
    private fun addMenuItem(key: String, title: String, icon: Drawable?) {
        val item = AboutItem()
        item.key = key
        item.title = title
        item.icon = icon
        items.add(item)
    }

    override fun setupListeners() {
        var profileBinding = binding
        // The manage-profile view is hidden on every setup, whatever the login type.
        ViewUtils.hide(profileBinding.tvManageProfile, true)

        // The header (the account's name) opens the account's details.
        profileBinding.tvName.setOnClickListener(ClickHandler(13, this))

        // For M3U logins this button is INVISIBLE, so it receives no clicks and MultiUserActivity
        // is unreachable from here.
        profileBinding.ivNext.setOnClickListener {
            val intent = Intent(context, MultiUserActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Nothing is observed; viewModel is only driven by the "Refresh Data" menu action.
     */
    override fun observeData() {}

    /**
     * Called by MenuItemClickListener before every menu action and again for "Playlist". It acts
     * only on a non-tablet DashboardActivity whose binding has a drawer layout, and only when the
     * start drawer is open; any other host is left unchanged.
     */
    fun closeDrawer() {
        activity?.let { act ->
            if (!AppUtils.isTablet(act) && act is DashboardActivity) {
                act.binding.drawerLayout?.let { dl ->
                    if (dl.isDrawerOpen(Gravity.START)) {
                        dl.closeDrawers()
                    }
                }
            }
        }
    }

    /**
     * M3U logins with no saved EPG URL are asked for one first; any other case opens the EPG
     * import screen directly.
     */
    fun showEpgUrlDialog() {
        context?.let { ctx ->
            if (AppUtils.isM3uLogin()) {
                val preferences = AppPrefs.preferences
                // Holds the saved EPG URL string itself; a missing key or null preferences both
                // give an empty string, which leads to the dialog.
                val isEpgUrlValid = preferences?.getString("epg_url", "") ?: ""
                if (isEpgUrlValid.isEmpty()) {
                    val dialog: Dialog = DialogUtils.createDialog(ctx, R.layout.dialog_epg_url)
                    dialog.setCanceledOnTouchOutside(true)
                    val window = dialog.window
                    // Without a window the dialog is neither wired nor shown, so the tap has no
                    // visible effect.
                    if (window != null) {
                        val buttonPositive = dialog.findViewById<Button>(R.id.buttonPositive)
                        val buttonNegative = dialog.findViewById<Button>(R.id.buttonNegative)
                        val url = dialog.findViewById<EditText>(R.id.etUrl)
                        buttonNegative.setOnClickListener {
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                        }
                        // Saving is handled by EpgUrlSaveListener, which gets the URL field, the
                        // dialog and the context cast to FragmentContextWrapper; the cast throws
                        // for any other context type.
                        buttonPositive.setOnClickListener(
                            EpgUrlSaveListener(
                                url, dialog, ctx as FragmentContextWrapper
                            )
                        )
                        // Focus listeners on both buttons allow navigation by focus as well as by
                        // touch.
                        buttonPositive.onFocusChangeListener = ButtonFocusListener(
                            buttonPositive, ctx, false
                        )
                        buttonNegative.onFocusChangeListener = ButtonFocusListener(
                            buttonNegative, ctx, false
                        )
                        // A transparent window background lets only the dialog layout's own
                        // background show.
                        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.show()
                    }
                } else {
                    ctx.startActivity(Intent(ctx, ImportEPGActivity::class.java))
                }
            } else {
                ctx.startActivity(Intent(ctx, ImportEPGActivity::class.java))
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
