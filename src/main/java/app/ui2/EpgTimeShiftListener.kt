/*
 * A spinner listener that turns the selected text white and stores the spinner's current item, as
 * a string, under the key epg_time_shift in shared preferences.
 */
package app.ui2

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.velbevel.databinding.ActivitySettingBinding
import app.query.AppPrefs

class EpgTimeShiftListener(
    val binding: ActivitySettingBinding
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Show the selected item in white
        try {
            (parent?.getChildAt(0) as TextView).setTextColor(Color.WHITE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The value comes from binding.spinner, not from parent and position, so it reflects that
        // spinner whatever view raised the event.
        val selected = binding.spinner.selectedItem.toString()

        // If editor is null, nothing is saved.
        AppPrefs.editor?.apply {
            putString("epg_time_shift", selected)
            apply()
        }
    }

    /**
     * Clearing the selection keeps the last stored shift.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
