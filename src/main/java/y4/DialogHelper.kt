package y4

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import app.cache.LiveCategoryCacheHolder
import app.cache.MovieCategoryCacheHolder
import app.cache.SeriesCategoryCacheHolder
import app.query.StreamDatabase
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
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(layoutId)
            dialog.window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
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
            when (type) {
                "live", "live_category" -> LiveCategoryCacheHolder.clearCache()
                "movie", "movie_category" -> MovieCategoryCacheHolder.clearCache()
                "series", "series_category" -> SeriesCategoryCacheHolder.clearCache()
            }
            context.startActivity(Intent(context, ImportActivity::class.java))
        }
    }
}
