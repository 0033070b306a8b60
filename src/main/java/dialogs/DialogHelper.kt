package dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DialogCallback
import app.categories.PlaylistCategoryAdapter
import app.cache.LiveCategoryCacheHolder
import app.cache.MovieCategoryCacheHolder
import app.cache.SeriesCategoryCacheHolder
import app.query.StreamDatabase
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.activities.ImportActivity
import app.ui.ButtonFocusListener
import com.velbevel.hulkxtream.R

/**
 * Dialog helper handed to screens and view models with the stream database; the static part builds
 * the app's animated dialogs and styles their buttons.
 */
class DialogHelper(
    val streamDatabase: StreamDatabase,
    val context: Context
) {
    companion object {
        /**
         * A dialog without a title bar on a transparent window, sliding in from the bottom.
         */
        @JvmStatic
        fun createDialog(context: Context, layoutId: Int): Dialog {
            val dialog = Dialog(context)
            // requestWindowFeature must come before setContentView, or Android throws when the
            // feature is requested.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(layoutId)
            dialog.window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // The transparent background drops the default dialog frame, so only the layout's
                // own shape shows.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
            }
            return dialog
        }

        /**
         * Gives a dialog button the focus highlight used by every dialog of the app.
         */
        @JvmStatic
        fun applyButtonStyle(button: Button, context: Context) {
            button.onFocusChangeListener = ButtonFocusListener(button, context, false)
        }
    }
    /**
     * The add-to-playlist dialog for [model]: lists the current user's playlists of the stream's
     * type; tapping one files the stream in it, and typing a name and saving makes a new playlist
     * with the stream in it. Either way [callback] is told once the stream is stored and the
     * dialog closes; [onDismiss], when given, hears the dialog close.
     */
    fun showPlaylistDialog(
        context: Context,
        model: StreamDataModel,
        callback: DialogCallback,
        onDismiss: DialogInterface.OnDismissListener?
    ) {
        val dialog = createDialog(context, R.layout.add_to_playlist_dialog)
        // A stream without a type is treated as a movie, both for the listed playlists and for a
        // new one.
        val type = model.streamType ?: "movie"
        val playlists = streamDatabase.getCategories("playlist", type, false)

        fun addTo(category: CategoryModel) {
            // The model itself is changed, so the caller's model keeps this playlist id
            // afterwards.
            model.playlistCategoryId = category.categoryId
            // The callback runs only if the stream was stored; the dialog closes either way.
            if (streamDatabase.addAllStreamData("playlist", arrayListOf(model), false)) {
                callback.onComplete()
            }
            dialog.dismiss()
        }

        dialog.findViewById<RecyclerView>(R.id.rvPlaylists)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = PlaylistCategoryAdapter(context, playlists) { addTo(it) }
        }
        val nameField = dialog.findViewById<EditText>(R.id.etPlaylistName)
        val btnPositive = dialog.findViewById<Button>(R.id.buttonPositive)
        val btnNegative = dialog.findViewById<Button>(R.id.buttonNegative)
        btnPositive.setOnClickListener {
            val name = nameField?.text?.toString()?.trim().orEmpty()
            // A blank or whitespace-only name keeps the dialog open and moves focus to the field.
            if (name.isEmpty()) {
                nameField?.requestFocus()
            } else {
                val category = CategoryModel()
                // The current time in milliseconds serves as the new playlist's id.
                category.categoryId = System.currentTimeMillis().toString()
                category.categoryName = name
                category.categoryType = type
                // If the playlist cannot be stored, the stream is not added and the dialog stays
                // open.
                if (streamDatabase.addAllCategories("playlist", arrayListOf(category), false)) {
                    addTo(category)
                }
            }
        }
        btnNegative.setOnClickListener { dialog.dismiss() }
        applyButtonStyle(btnPositive, context)
        applyButtonStyle(btnNegative, context)
        // A null onDismiss clears any dismiss listener.
        dialog.setOnDismissListener(onDismiss)
        dialog.show()
    }

    /**
     * The yes button of the refresh dialog: drops the cached categories of [type] and opens the
     * import screen, which loads the playlist's content again.
     */
    inner class RefreshClickListener(
        private val context: Context,
        private val type: String,
        private val dialog: Dialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
            // The plain type and its "_category" form clear the same cache. Any other type clears
            // nothing but still opens the import screen.
            when (type) {
                "live", "live_category" -> LiveCategoryCacheHolder.clearCache()
                "movie", "movie_category" -> MovieCategoryCacheHolder.clearCache()
                "series", "series_category" -> SeriesCategoryCacheHolder.clearCache()
            }
            context.startActivity(Intent(context, ImportActivity::class.java))
        }
    }
}
