package utils

import android.app.Activity
import android.widget.RadioButton

/** Builds the radio buttons of the player's option dialogs. */
object RadioButtonHelper {
    fun createRadio(activity: Activity, text: String, id: Int): RadioButton {
        val radio = RadioButton(activity)
        radio.text = text
        // This id is what the dialog's RadioGroup reports when the button is checked, so it must
        // be unique in the group.
        radio.id = id
        // Focusable so keys and a D-pad can reach the button.
        radio.isFocusable = true
        return radio
    }
}
