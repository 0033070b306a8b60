package app.ui

import androidx.fragment.app.DialogFragment

/**
 * A menu shown as a dialog fragment; its close button (ClickHandler kind 11) closes it.
 */
class MenuFragment : DialogFragment() {

    /**
     * Same as dismiss; it gives click handlers a named close.
     */
    fun close() {
        dismiss()
    }
}
