/*
 * Builds and shows a confirmation dialog asking whether to refresh data for the given type. The
 * yes button hands the context, type and dialog to the helper's RefreshClickListener, and the no
 * button closes it through DismissDialogListener. Nothing is shown when context is null, and any
 * exception during setup is printed rather than thrown. It makes no suspending calls, so the view
 * work runs on the calling thread, which Android requires to be the UI thread.
 */
package app.coroutines

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.Button
import android.widget.TextView
import app.ui.ButtonFocusListener
import app.ui.DismissDialogListener
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.hulkxtream.R

suspend fun ShowRefreshingDialogCoroutine(
    viewModel: StreamCatViewModel,
    context: Context?,
    type: String
) {
    viewModel.helper.let { helper ->
        context?.let {
            try {
                val dialog = Dialog(it)

                // If the window is null, the ?. chain skips setting the animation.
                dialog.window?.attributes?.windowAnimations =
                    R.style.DialogAnimationBottomToTop
                // requestWindowFeature has to come before setContentView, or Android throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.refresh_data_alert)
                val window: Window? = dialog.window
                dialog.setCanceledOnTouchOutside(false)
                // return@let leaves only the context lambda, so a missing window ends the function
                // without showing the dialog.
                if (window == null) return@let
                val txtYes = dialog.findViewById<Button>(R.id.btn_yes)
                val tvDescription = dialog.findViewById<TextView>(R.id.tvDescription)
                txtYes.setOnClickListener(helper.RefreshClickListener(it, type, dialog))
                val txtNo = dialog.findViewById<Button>(R.id.btn_no)
                txtNo.setOnClickListener(
                    DismissDialogListener(dialog, 0)
                )
                if (tvDescription != null) {
                    // The category and plain forms of each type share one message; for example,
                    // both movie_category and movie use the movies text, and unknown types get the
                    // generic prompt.
                    when (type) {

                        "movie_category" -> {
                            tvDescription.text = context.getString(R.string.do_you_want_refresh_movies)
                        }

                        "series_category" -> {
                            tvDescription.text = context.getString(R.string.do_you_want_to_refresh_series)
                        }

                        "live_category" -> {
                            tvDescription.text = context.getString(R.string.do_you_want_to_refresh_live)
                        }

                        "live" -> {
                            tvDescription.text = context.getString(R.string.do_you_want_to_refresh_live)
                        }

                        "movie" -> {
                            tvDescription.text = context.getString(R.string.do_you_want_refresh_movies)
                        }

                        "series" -> {
                            tvDescription.text = context.getString(R.string.do_you_want_to_refresh_series)
                        }

                        else -> {
                            tvDescription.text = context.getString(R.string.do_you_want_to_refresh)
                        }
                    }
                }
                txtYes.onFocusChangeListener = ButtonFocusListener(txtYes, it, false)
                txtNo.onFocusChangeListener = ButtonFocusListener(txtNo, it, false)
                // Replaces the default window background with a transparent one, so only the
                // inflated layout draws.
                dialog.window?.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
