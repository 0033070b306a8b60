/*
 * Binds stored user profiles to list rows. Each row shows the display name, using p1 when name is
 * empty, then p3 or p1 depending on type, plus an icon. The icon turns white only when the row's
 * p1, p2 and name match the saved login preferences and the saved login type equals the row's
 * type. Taps reach the listener's import handler through MultiUserClickListener, and long presses
 * go through ItemLongClickListener.
 */
package app.categories

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MultiUserActionListener
import app.query.AppPrefs
import app.query.LoginPrefs
import app.ui.AppUtils
import app.extensions.ClickUtils
import com.velbevel.devplayer.activities.MultiUserActivity
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.hulkxtream.R

class MultiUserAdapter(
    activity: MultiUserActivity,
    listener: MultiUserActivity,
    private val users: ArrayList<MultiUserDBModel>,
) : RecyclerView.Adapter<MultiUserAdapter.UserViewHolder>() {

    /**
     * Stored as an Activity for string, drawable and inflater lookups.
     */
    val activity: Activity = activity
    /**
     * Held as the action-listener interface, so click and menu helpers call back through this
     * field.
     */
    val listener: MultiUserActionListener = listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.user_adapter_layout, parent, false)
        return UserViewHolder(view)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val model = users[position]
        val userName = model.name.ifEmpty { model.p1 }

        holder.usernameView?.text = AppUtils.fromHtmlCompat("${activity.getString(R.string.name)}: $userName")
        // Only this exact type string shows p3 under the URL label; every other type shows p1
        // under the username label.
        val isRemoteList = model.type == "xtream code m3u"
        if (isRemoteList) {
            holder.urlView?.text = AppUtils.fromHtmlCompat("${activity.getString(R.string.url)}: ${model.p3}")
        } else {
            holder.urlView?.text =
                AppUtils.fromHtmlCompat("${activity.getString(R.string.username)}: ${model.p1}")
        }

        holder.profileImageView?.let { view ->
            var profileImage =
                if (model.type == "xtream code m3u") R.drawable.ic_playlist_black else R.drawable.ic_profile_eyes
            // Missing preferences compare as empty strings, so when nothing is saved, a row whose
            // p1, p2 and name are all empty counts as the same user.
            val isSameUser =
                LoginPrefs.preferences?.getString("username", "").orEmpty() == model.p1
                        && LoginPrefs.preferences?.getString("password", "").orEmpty() == model.p2
                        && LoginPrefs.preferences?.getString("name", "").orEmpty() == model.name
            if (isSameUser) {
                // Falls back to "xtream code api" when the key is unset or the preferences object
                // is null, so a matching m3u row then keeps its black icon.
                val userType = AppPrefs.preferences?.getString("login_type", "xtream code api") ?: "xtream code api"
                profileImage = if (userType == model.type) {
                    if (model.type == "xtream code m3u") R.drawable.ic_playlist_white else R.drawable.ic_profile_eyes_white
                } else {
                    if (model.type == "xtream code m3u") R.drawable.ic_playlist_black else R.drawable.ic_profile_eyes
                }
            }
            view.setImageDrawable(ContextCompat.getDrawable(activity, profileImage))
        }

        ClickUtils.setClickListener(holder.itemView, MultiUserClickListener(this, model))
        holder.itemView.setOnLongClickListener(ItemLongClickListener(this, model, 1))

        holder.urlView?.isSelected = true
        holder.usernameView?.isSelected = true
    }

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val urlView: TextView? = itemView.findViewById(R.id.tvURL)
        val usernameView: TextView? = itemView.findViewById(R.id.tvUsername)
        val profileImageView: ImageView? = itemView.findViewById(R.id.profileImage)
    }
}
