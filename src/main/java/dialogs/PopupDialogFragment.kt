package dialogs

import androidx.fragment.app.DialogFragment

/**
 * A pop-up shown as a dialog fragment; its close button (ClickHandler2 id 16) dismisses its dialog.
 */
class PopupDialogFragment : DialogFragment()
