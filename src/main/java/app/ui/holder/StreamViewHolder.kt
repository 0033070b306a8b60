/*
 * Binds a stream model to a list row: title, an image or a one-letter logo, a favourite heart and
 * click handlers. bind must run before anything reads currentModel. The subclasses and the player
 * listeners use currentModel to tell whether results still belong to this row. Click and
 * long-click listeners are built anew on each bind, so they act on the model bound last.
 */
package app.ui.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.categories.MultiClickListener
import app.categories.StreamAdapter
import app.player.callbacks.StreamSelectListener
import app.popup.PopUpHelper
import app.ui.loadImageUrl
import app.utils.setVisible
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.hulkxtream.R

open class StreamViewHolder(
    private val context: Context, view: View,
    val listener: StreamAdapter.PlayerHostListener?,
    val selectListener: StreamSelectListener?, private val popUpHelper: PopUpHelper, val categoryId: String?,
    val type: String,
) : RecyclerView.ViewHolder(view) {
    /**
     * Null until the first bind. Each later bind replaces it, which lets async callbacks spot a
     * recycled row.
     */
    var currentModel: StreamDataModel? = null
    private val titleView: TextView? = view.findViewById<TextView?>(R.id.tvTitle)
    private val logoView: TextView? = view.findViewById<TextView?>(R.id.tvLogo)
    val imageView: ImageView? = view.findViewById<ImageView?>(R.id.iv_image)
    val heartView: ImageView? = view.findViewById<ImageView?>(R.id.iv_heart)

    fun bind(model: StreamDataModel) {
        currentModel = model
        val name = model.name
        titleView?.setText(name)

        if (!name.isNullOrEmpty() && logoView != null) {
            // The first character of the name stands in as a logo when no image loads. For "News"
            // the logo shows "N".
            logoView.setText(name[DEFAULT_INDEX].toString())
        }

        // The first non-empty field wins in this order: streamIcon, cover, poster, backdrop. With
        // none, the URL stays empty and the letter logo is shown.
        var imageUrl: String? = ""
        if (!model.streamIcon.isNullOrEmpty()) {
            imageUrl = model.streamIcon
        } else if (!model.cover.isNullOrEmpty()) {
            imageUrl = model.cover
        } else if (!model.poster.isNullOrEmpty()) {
            imageUrl = model.poster
        } else if (!model.backdrop.isNullOrEmpty()) {
            imageUrl = model.backdrop
        }

        if (!imageUrl.isNullOrEmpty()) {
            loadImageUrl(context, imageUrl, imageView)
            logoView?.visibility = View.GONE
        } else {
            logoView?.visibility = View.VISIBLE
        }

        // Rows in a favourite list always show the heart. Other rows ask the favourites store
        // about this model.
        if (type == "favourite") {
            heartView?.visibility = View.VISIBLE
        } else {
            val isFavourite = popUpHelper.favourites.isFavourite(model)
            heartView?.setVisible(isFavourite)
        }

        // bindingAdapter is the adapter this row is bound to when bind runs.
        val multiClickListener = MultiClickListener(3, model, bindingAdapter)
        itemView.setOnClickListener(multiClickListener)
        itemView.setOnLongClickListener(StreamLongClickListener(model, this))
    }

    private companion object {
        const val DEFAULT_INDEX = 0
    }
}
