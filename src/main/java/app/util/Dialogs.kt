/*
 * Builds three alert dialogs (delete confirmation, resume-or-start-over, and sort choice) that
 * share one setup order: animation, no title bar, content layout, no dismissal on an outside
 * touch, then button wiring, focus listeners, a transparent window background and show. Each
 * function returns without doing anything when the context is null. Click handling goes to
 * listener classes, which receive the dialog together with the caller's listener.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.velbevel.hulkxtream.R
import app.dialogs.ModeDismissListener
import listeners.OnDeleteConfirmListener
import listeners.ResumeStartListener
import sort.SortListener
import app.ui.ButtonFocusListener
import app.ui.DismissDialogListener
import app.ui2.DialogActionClickListener
import app.ui2.MultiActionClickListener
import app.categories.MultiClickListener

fun showDeleteConfirmation(context: Context?, listener: OnDeleteConfirmListener) {
    context ?: return
    val dialog = Dialog(context)
    dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
    // requestWindowFeature must run before setContentView, because calling it after the content is
    // set throws an AndroidRuntimeException.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.delete_conformation_alert)
    dialog.setCanceledOnTouchOutside(false)
    // When the dialog has no window, nothing is wired and the dialog is never shown.
    if (dialog.window != null) {
        val buttonYes = dialog.findViewById<Button>(R.id.buttonPositive)
        val buttonNo = dialog.findViewById<Button>(R.id.buttonNegative)
        buttonYes.text = context.getString(R.string.delete)
        // Only the positive button's text is set here; the negative button keeps the text from its
        // layout.
        buttonNo.setOnClickListener(DismissDialogListener(dialog, 3))
        buttonYes.setOnClickListener(MultiClickListener(8, listener, dialog))
        // Both buttons get the same focus listener class, with the same arguments as in the other
        // two dialogs.
        buttonYes.onFocusChangeListener = ButtonFocusListener(buttonYes, context, false)
        buttonNo.onFocusChangeListener = ButtonFocusListener(buttonNo, context, false)
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
}

/**
 * The listener may be null; it is passed unchanged to all three click listener classes.
 */
fun showResumeStartAlert(context: Context?, videoName: String?, listener: ResumeStartListener?) {
    context ?: return
    val dialog = Dialog(context)
    dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.resume_start_alert)
    dialog.setCanceledOnTouchOutside(false)
    if (dialog.window != null) {
        val buttonYes = dialog.findViewById<Button>(R.id.buttonPositive)
        buttonYes.text = context.getString(R.string.start_over)
        val buttonNo = dialog.findViewById<Button>(R.id.buttonNegative)
        buttonNo.text = context.getString(R.string.resume)
        val txtName = dialog.findViewById<TextView>(R.id.tv_video_name)
        val icCancel = dialog.findViewById<ImageView>(R.id.ic_cancel)
        // A null name shows as empty text rather than the word null.
        txtName.text = videoName.orEmpty()
        
        // The cancel icon, Resume (the negative button) and Start over (the positive button) each
        // use a different listener class, all built with the same listener and dialog.
        icCancel.setOnClickListener(MultiClickListener(7, listener, dialog))
        buttonNo.setOnClickListener(DialogActionClickListener(8, listener, dialog))
        buttonYes.setOnClickListener(MultiActionClickListener(8, listener, dialog))
        buttonYes.onFocusChangeListener = ButtonFocusListener(buttonYes, context, false)
        buttonNo.onFocusChangeListener = ButtonFocusListener(buttonNo, context, false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
}

fun showSortAlert(context: Context?, sortOption: Int, listener: SortListener) {
    context ?: return
    val dialog = Dialog(context)
    dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.sort_alert_box)
    dialog.setCanceledOnTouchOutside(false)
    if (dialog.window != null) {
        val rgRadioGroup = dialog.findViewById<RadioGroup>(R.id.rgRadioGroup)
        val buttonYes = dialog.findViewById<Button>(R.id.buttonPositive)
        buttonYes.text = context.getString(R.string.save)
        val buttonNo = dialog.findViewById<Button>(R.id.buttonNegative)
        val rbDefault = dialog.findViewById<RadioButton>(R.id.rbDefault)
        val rbAtoZ = dialog.findViewById<RadioButton>(R.id.rbAtoZ)
        val rbZtoA = dialog.findViewById<RadioButton>(R.id.rbZtoA)
        val rbTopAdded = dialog.findViewById<RadioButton>(R.id.rbTopAdded)
        // The ?. call tolerates a layout without rbTopAdded; when the button is present, it is
        // hidden, so only three choices remain.
        rbTopAdded?.visibility = View.GONE

        // Maps the saved option to a radio button: 1 checks A to Z, 2 checks Z to A, and any other
        // value, such as 0 or 5, checks Default.
        when (sortOption) {
            1 -> rbAtoZ.isChecked = true
            2 -> rbZtoA.isChecked = true
            else -> rbDefault.isChecked = true
        }
        
        buttonNo.setOnClickListener(ModeDismissListener(dialog, 6))
        // SortSaveListener receives the radio group itself rather than a value read now, so the
        // preselection above is only the starting state.
        buttonYes.setOnClickListener(SortSaveListener(rgRadioGroup, listener, dialog))
        buttonYes.onFocusChangeListener = ButtonFocusListener(buttonYes, context, false)
        buttonNo.onFocusChangeListener = ButtonFocusListener(buttonNo, context, false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
}
