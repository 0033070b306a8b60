/*
 * Builds and shows the app's modal dialogs. The two createDialog overloads make a titleless Dialog
 * with a translucent status bar, a transparent window background and a bottom-to-top animation,
 * from either a layout id or an inflated view. The show functions inflate a specific layout and
 * fill in labels. They attach click listeners that receive the dialog, often with a mode number,
 * and give most buttons a ButtonFocusListener. AppPrefs and QueryBuilder reads choose the initial
 * state. Every show function except showTermsDialog catches any exception and only prints it, so a
 * failure leaves the caller running with nothing shown.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.velbevel.hulkxtream.R

import app.databinding.ButtonBarBinding
import app.databinding.SortDialogBinding
import app.ui2.MultiActionClickListener
import app.categories.ClickActionListener
import app.categories.MultiClickListener
import app.query.AppPrefs
import app.query.ParentalControlDatabase
import app.query.QueryBuilder

import app.dialogs.CallbackClickListener
import app.dialogs.CallbackDismissListener

import app.views.ViewUtils

import app.callbacks.ActionCallback
import listeners.OnRenameConfirmListener

object DialogUtils {

/**
 * Window setup comes after setContentView. The transparent background means only the layout's own
 * drawn background is visible around the content.
 */
@JvmStatic
fun createDialog(context: Context, layoutId: Int): Dialog {

    val dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutId)
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
        }
    }

    return dialog
}

/**
 * Same window setup as the layout-id overload, but for a view that is already inflated, which is
 * how showSortingDialog passes the root of its binding.
 */
@JvmStatic
fun createDialog(
    context: Context,
    view: ViewGroup
): Dialog {
    val dialog = Dialog(context)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(view)

    dialog.window?.apply {
        addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
    }

    return dialog
}

// Compares a key derived from the package name with the stored "app_sorting" value
fun isAppKeyValid(): Boolean {
    // Any exception is printed, and the check then returns true.
    return try {
        val generatedValue = AppUtils.letterSortKey("com.velbevel.hulkxtream".replace(".", ""))
        // When AppPrefs has no instance or no stored value, the fallback literal is compared
        // instead.
        val expectedValue = AppPrefs.mInstance?.getString("app_sorting","315134522315451882112112420185113") ?: "315134522315451882112112420185113"
        generatedValue == expectedValue
    } catch (e: Exception) {
        e.printStackTrace()
        true
    }
}

/**
 * A null or empty title, message or button label keeps the layout's own text. Yes goes to
 * CallbackClickListener and No to ClickActionListener in mode 3, both with the caller's action.
 * The close icon goes to DismissDialogListener in mode 4 without the action.
 */
fun showConfirmationDialog(
    context: Context,
    title: String?,
    message: String?,
    action: ActionCallback,
    okButton: String? = null,
    cancelButton: String? = null,
    showCloseIcon: Boolean = false
) {
    try {
        val dialog = Dialog(context)
        // The animation can be set before the title feature is requested. requestWindowFeature
        // must still come before setContentView, or Android throws.
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.confirmation_dialog)

        // Outside touches do not dismiss the dialog, but Back still cancels it because
        // setCancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.apply {

            val tvDescription = dialog.findViewById<TextView>(R.id.tvDescription)
            val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
            val cancel = dialog.findViewById<ImageView>(R.id.cancel)

            if (!title.isNullOrEmpty()) tvTitle?.text = title

            if (!message.isNullOrEmpty()) tvDescription?.text = message

            val btnYes = dialog.findViewById<Button>(R.id.btn_yes)
            if (!okButton.isNullOrEmpty()) btnYes.text = okButton
            btnYes.setOnClickListener(CallbackClickListener(dialog, action))

            // The close icon's visibility follows showCloseIcon through ViewUtils.setVisibleState.
            cancel?.apply { ViewUtils.setVisibleState(this, showCloseIcon) }
            cancel?.setOnClickListener(DismissDialogListener(dialog, 4))
            val btnNo = dialog.findViewById<Button>(R.id.btn_no)
            if (!cancelButton.isNullOrEmpty()) btnNo.text = cancelButton

            btnNo.setOnClickListener(ClickActionListener(3, dialog, action))

            btnYes.onFocusChangeListener = ButtonFocusListener(btnYes, context)
            btnNo.onFocusChangeListener = ButtonFocusListener(btnNo, context)

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // show is called inside window?.apply, so the dialog is displayed only when it has a
            // window.
            dialog.show()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}



/**
 * Yes goes to MultiActionClickListener in mode 6 with the activity, and No to
 * DismissDialogListener in mode 1.
 */
fun showExitDialog(context: Activity) {

    try {
        val dialog = Dialog(context)

        dialog.window?.attributes?.windowAnimations =
            R.style.DialogAnimationBottomToTop

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.exit_alert)

        dialog.setCanceledOnTouchOutside(false)

        dialog.window?.let { window ->

            val btnYes = dialog.findViewById<Button>(R.id.buttonPositive)
            btnYes?.text =
                context.getString(R.string.yes)
            btnYes.setOnClickListener(MultiActionClickListener(6, dialog, context))


            val btnNo = dialog.findViewById<Button>(R.id.buttonNegative)
            btnNo?.text =
                context.getString(R.string.no)
            btnNo.setOnClickListener(DismissDialogListener(dialog, 1))

            btnYes.onFocusChangeListener = ButtonFocusListener(btnYes, context)
            btnNo.onFocusChangeListener = ButtonFocusListener(btnNo, context)

            // Tablets and landscape screens get a full-screen window tinted with colorOverlay,
            // which dims everything behind the layout. Other screens keep a transparent window
            // background.
            if (AppUtils.isTablet(context) || AppUtils.isLandscape(context)) {

                window.setLayout(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                window.setBackgroundDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(context, R.color.colorOverlay)
                    )
                )
            } else {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }


            // Showing a dialog on a finishing activity fails because its window is being torn
            // down, so the show is skipped in that case.
            if (!context.isFinishing)
                dialog.show()

        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Built like showExitDialog but without the tablet branch and without the finishing check. No goes
 * to DismissDialogListener in mode 1, and Yes to MultiClickListener in mode 6 with the activity.
 */
fun showLogoutDialog(
    activity: FragmentActivity
) {
    try {
        val dialog = Dialog(activity)
        dialog.window?.attributes?.windowAnimations =
            R.style.DialogAnimationBottomToTop

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.logout_alert)

        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.apply {

            val btnYes = dialog.findViewById<Button>(R.id.btn_yes)
            val btnNo = dialog.findViewById<Button>(R.id.btn_no)

            btnYes.onFocusChangeListener = ButtonFocusListener(btnYes, activity)
            btnNo.onFocusChangeListener = ButtonFocusListener(btnNo, activity)

            btnNo.setOnClickListener(DismissDialogListener(dialog, 1))
            btnYes.setOnClickListener(MultiClickListener(6, activity, dialog))
        }
        // Set after the apply block, yet still before show, so the transparent background is in
        // place when the dialog appears.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * A null context shows nothing. PinValidationListener receives both fields, the firstTime flag,
 * db, the stored password, the callback and the dialog, so checking the entry happens there rather
 * than here.
 */
fun showParentalPasswordDialog(
    context: Context?,
    db: ParentalControlDatabase,
    password: String,
    listener: ActionCallback
) {
    context?.let {
        try {
            val dialog = createDialog(context, R.layout.parental_password_dialog)
            dialog.setCanceledOnTouchOutside(false)
            // Back presses and outside touches are both ignored, leaving only the two buttons'
            // listeners to act.
            dialog.setCancelable(false)

            val btnOk = dialog.findViewById<Button>(R.id.buttonPositive)
            val btnCancelOther = dialog.findViewById<Button>(R.id.buttonNegative)
            val etCnfmPwd = dialog.findViewById<EditText>(R.id.etConfirmPass)
            val etPwd = dialog.findViewById<EditText>(R.id.etPwd)

            // An empty stored password counts as none set yet. The entry and confirm fields are
            // then both shown so a new one can be created.
            val firstTime: Boolean = password.isEmpty()

            // With an existing password only the entry field stays, with the Unlock label, and its
            // IME Go action lets a keyboard submit directly.
            if (!firstTime) {

                etCnfmPwd?.visibility = View.GONE
                etPwd?.visibility = View.VISIBLE
                etPwd?.hint = context.getString(R.string.password)
                etPwd.imeOptions = EditorInfo.IME_ACTION_GO
                btnOk.text = context.getString(R.string.unlock)
            } else {

                etCnfmPwd?.visibility = View.VISIBLE
                etPwd?.visibility = View.VISIBLE
            }

            btnOk.setOnClickListener(
                PinValidationListener(etPwd, firstTime, etCnfmPwd, context, db, listener, dialog, password)
            )

            // The cancel button also receives the same callback, in mode 1.
            btnCancelOther.setOnClickListener(CallbackDismissListener(listener, dialog, 1))

            btnOk.onFocusChangeListener = ButtonFocusListener(btnOk, context)
            btnCancelOther.onFocusChangeListener = ButtonFocusListener(btnCancelOther, context)

            dialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

/**
 * Offers sort orders for the list named by type and pre-checks the saved one. On OK the binding,
 * type and listener go to DialogClickListener.
 */
@JvmStatic
fun showSortingDialog(
    context: Context,
    type: String,
    listener: OnRenameConfirmListener
) {

    try {
    val binding = SortDialogBinding.inflate(LayoutInflater.from(context))

        val rbDefault = binding.rbDefault as RadioButton
    val rbZtoA = binding.rbZtoA as RadioButton
    val rbAtoZ = binding.rbAtoZ as RadioButton
    val includebutton = binding.includeButtons as ButtonBarBinding
    val rbTopAdded = binding.rbTopAdded as RadioButton
    val rbRecentlyAdded = binding.rbChannelDesc as RadioButton
    val rbOldAdded = binding.rbChannelAsc as RadioButton
        val root = binding.rootView

    val dialog = createDialog(context, root)
    dialog.setCanceledOnTouchOutside(false)

    includebutton.positiveButton.onFocusChangeListener = ButtonFocusListener(includebutton.positiveButton as Button, context)
    includebutton.negativeButton.onFocusChangeListener = ButtonFocusListener(includebutton.negativeButton as Button, context)
    rbDefault.onFocusChangeListener = FocusScaleListener(rbDefault, 1.09f)
    rbTopAdded.onFocusChangeListener = FocusScaleListener(rbTopAdded, 1.09f)
    rbAtoZ.onFocusChangeListener = FocusScaleListener(rbAtoZ, 1.09f)
    rbZtoA.onFocusChangeListener = FocusScaleListener(rbZtoA, 1.09f)
    rbOldAdded.onFocusChangeListener = FocusScaleListener(rbOldAdded, 1.09f)
    rbRecentlyAdded.onFocusChangeListener = FocusScaleListener(rbRecentlyAdded, 1.09f)


    // The oldest and newest options start hidden. Only the live and radio branches below pass them
    // to setVisibleState.
    rbOldAdded.visibility = View.GONE
    rbRecentlyAdded.visibility = View.GONE

    // The saved code for this type is matched as follows: "1" top added, "2" A to Z, "3" Z to A,
    // "4" the rbChannelAsc option and "5" the rbChannelDesc option. Any other value checks
    // Default.
    when (QueryBuilder.getSortOrder(type)) {
        "1" -> rbTopAdded.isChecked = true
        "2" -> rbAtoZ.isChecked = true
        "3" -> rbZtoA.isChecked = true
        "4" -> rbOldAdded.isChecked = true
        "5" -> rbRecentlyAdded.isChecked = true
        else -> rbDefault.isChecked = true
    }

   // Example: for "movie_category", top added goes to setGoneState here and the date options stay
   // hidden from above, leaving Default, A to Z and Z to A. "type_EPISODE" relabels A to Z and Z
   // to A as episode ascending and descending.
   when (type) {
        "type_EPISODE" -> {

            rbAtoZ?.text = context.getString(R.string.episode_ascending)
            rbZtoA?.text = context.getString(R.string.episode_descending)
            ViewUtils.setGoneState(rbOldAdded, true)
            ViewUtils.setGoneState(rbRecentlyAdded, true)
        }
        "live" -> {
           ViewUtils.setVisibleState(rbTopAdded, true)
            ViewUtils.setVisibleState(rbOldAdded, true)
            ViewUtils.setVisibleState(rbRecentlyAdded, true)
        }
        "radio" -> {
            ViewUtils.setVisibleState(rbTopAdded, true)
            ViewUtils.setVisibleState(rbOldAdded, true)
            ViewUtils.setVisibleState(rbRecentlyAdded, true)
        }
        "live_category" -> {
            ViewUtils.setGoneState(rbTopAdded, true)
        }
        "series_category" -> {
            ViewUtils.setGoneState(rbTopAdded, true)
        }
        "movie_category" -> {
            ViewUtils.setGoneState(rbTopAdded, true)
        }
        else -> {
            ViewUtils.setGoneState(rbOldAdded, true)
            ViewUtils.setGoneState(rbRecentlyAdded, true)
        }
    }
    // Without an AppPrefs instance the default login type is used. The m3u login type drops top
    // added after the per-type branch, even for live and radio.
    val loginType = AppPrefs.mInstance?.getString("login_type", "xtream code api") ?: "xtream code api"

    if (loginType == "xtream code m3u") {
        ViewUtils.setGoneState(rbTopAdded, true)
    }


    // The dialog is handed to both listeners: Cancel in DismissDialogListener mode 3, and OK in
    // DialogClickListener mode 0.
    includebutton.negativeButton.setOnClickListener(DismissDialogListener(dialog, 3))

    includebutton.positiveButton.setOnClickListener(
        DialogClickListener(binding, type, listener, dialog, 0)
    )

    dialog.show()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * The terms agreement a new user meets once: it stays until its box is ticked and Continue
 * pressed (app.dialogs.MultiActionClickListener mode 1 then stores "showAgreement").
 */
@JvmStatic
fun showTermsDialog(activity: Activity) {
    if (AppPrefs.getBoolean("showAgreement", false)) return
    val dialog = createDialog(activity, R.layout.dialog_terms)
    // setCancelable(false) ignores Back and, with it, outside touches too.
    dialog.setCancelable(false)
    dialog.findViewById<Button>(R.id.buttonAcceptTerms).setOnClickListener(
        app.dialogs.MultiActionClickListener(dialog.findViewById(R.id.checkboxAcceptTerms), activity, dialog)
    )
    dialog.show()
}
}
