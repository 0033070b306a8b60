package app.categories

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import com.velbevel.hulkxtream.R

/** Represents a class responsible for displaying a list of applications. */
class AppListAdapter(
    context: AddedExternalPlayerActivity,
    private val appInfoList: ArrayList<ExternalPlayerModelClass>,
    callBack: AddedExternalPlayerActivity
) : RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {

    /**
     * Both arguments are the same activity, kept once as a Context and once as the listener.
     */
    @JvmField
    val context: Context = context
    val callBack: AppSelectionListener = callBack

    // Callback implemented by the hosting activity
    interface AppSelectionListener {
        fun removePlayer(position: Int, packageName: String)
    }

    /** Returns the total number of items in the data set held by the adapter. */
    override fun getItemCount(): Int {
        return appInfoList.size
    }

    /** Called to display the data of the item at the specified position. */
    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val appInfo: ExternalPlayerModelClass = appInfoList[position]
        holder.appNameView.text = appInfo.appName
        holder.packageNameView.text = appInfo.packageName
        // If the lookup fails, the error is printed and the icon view is left empty.
        holder.iconView.setImageDrawable(null)
        try {
            val icon: Drawable = context.packageManager.getApplicationIcon(appInfo.packageName)
            holder.iconView.setImageDrawable(icon)

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Listeners are replaced on every bind, so a recycled holder always refers to its current
        // item.
        holder.itemView.setOnClickListener(ParentalClickListener(this, appInfo, holder, 0))
        holder.itemView.setOnLongClickListener(PlayerLongClickListener(this, appInfo, holder))
    }

    /** Called when the RecyclerView needs a new ViewHolder of the given type to represent an item. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_externalplayer_layout, parent, false)
        return AppViewHolder(view)
    }

    /** Represents the ViewHolder for displaying an application item in a RecyclerView. */
    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val appNameView: TextView = itemView.findViewById(R.id.tv_appname)
        val packageNameView: TextView = itemView.findViewById(R.id.tv_packagename)
        val iconView: ImageView = itemView.findViewById(R.id.ivAppLogo)
    }
}
