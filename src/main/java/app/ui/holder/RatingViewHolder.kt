/*
 * Adds a rating label to the stream row. It takes the model's rating, or else its star-based
 * rating, and hides the label when neither holds a value.
 */
package app.ui.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import app.categories.StreamAdapter
import app.player.callbacks.StreamSelectListener
import app.popup.PopUpHelper
import app.ui.toFloatSafe
import app.utils.setHidden
import app.utils.setVisible
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.hulkxtream.R

class RatingViewHolder(
    context: Context, view: View,
    listener: StreamAdapter.PlayerHostListener?, selectListener: StreamSelectListener?, popUpHelper: PopUpHelper,
    categoryId: String?, type: String,
) : StreamViewHolder(context, view, listener, selectListener, popUpHelper, categoryId, type) {

    private val ratingView: TextView? = view.findViewById<TextView?>(R.id.tvRating)

    /**
     * A non-empty rating other than "0" is halved, so "8" becomes 4.0 and then "4", while "7"
     * gives "3.5". A trailing ".0" is dropped by replacing ".0".
     */
    fun bindRating(model: StreamDataModel) {
        val rating = model.rating
        if (!rating.isNullOrEmpty() && (model.rating != "0")) {
            ratingView?.setVisible(true)
            ratingView?.text =
                (rating.toFloatSafe() / 2).toString().let { if (it.endsWith(".0")) it.replace(".0", "") else it }
        } else {
            // The fallback is shown unhalved, so "4.0" shows as "4". Null, empty or "0" in both
            // fields hides the label.
            val ratingAlt = model.ratingBasedStar
            if (!ratingAlt.isNullOrEmpty() && (model.ratingBasedStar != "0")) {
                ratingView?.setVisible(true)
                ratingView?.text = ratingAlt.let { if (it.endsWith(".0")) it.replace(".0", "") else it }
            } else {
                ratingView?.setHidden(true)
            }
        }
    }
}
