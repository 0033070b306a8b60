package y4

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import app.query.StreamDatabase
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
}
