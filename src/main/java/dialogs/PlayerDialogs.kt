/*
 * Builds the player screen's dialogs, each taking an Activity and reporting the user's choice
 * through a callback interface rather than a return value. Confirm and sleep-timer prompts use
 * MaterialAlertDialogBuilder. The playback menu and next-episode entry points forward to the
 * companion's static speed and seek dialogs, which @JvmStatic also exposes to Java as plain static
 * methods. The speed dialog keeps its picks in Ref holders that its listeners write and
 * SpeedSelectListener receives on OK. The companion arrays sleepMinutes and speeds supply both the
 * shown labels and the returned values by index.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.text.InputType
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.callbacks.ActionCallback
import app.dialogs.SpeedSelectListener
import callbacks.NextListener
import callbacks.SleepTimerCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velbevel.hulkxtream.R
import interfaces.SeekCallback
import kotlin.jvm.internal.Ref
import callbacks.SpeedCallback

/**
 * The player screen's dialogs: confirm, sleep-timer minutes, playback menu (speed and skip
 * silence), go-on position, and the bare radio dialog the subtitle picker fills in.
 */
class PlayerDialogs {

    /**
     * Yes leads to onSuccess and No to onFailure. Back or an outside tap fires the cancel
     * listener, so that also ends in onFailure. Calling dismiss does not fire the cancel listener,
     * so each way out reaches the callback once.
     */
    fun showConfirm(activity: Activity, message: String, callback: ActionCallback) {
        MaterialAlertDialogBuilder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.player_yes) { dialog, _ ->
                callback.onSuccess()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.player_no) { dialog, _ ->
                callback.onFailure()
                dialog.dismiss()
            }
            .setOnCancelListener { callback.onFailure() }
            .show()
    }

    fun showMinutesPicker(activity: Activity, callback: SleepTimerCallback) {
        // The labels follow sleepMinutes in order, so the tapped row index maps straight back to a
        // value; for example, the third row returns 45.
        val labels = sleepMinutes.map { activity.getString(R.string.player_minutes, it) }
            .toTypedArray<CharSequence>()
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.player_sleep_timer)
            .setItems(labels) { dialog, which ->
                callback.onMinutes(sleepMinutes[which])
                dialog.dismiss()
            }
            .show()
    }

    fun showPlaybackMenu(activity: Activity, skipSilence: Boolean, speed: Float, callback: SpeedCallback) {
        showSpeedDialog(activity, skipSilence, speed, callback)
    }

    /**
     * Adapts the seek dialog's SeekCallback to NextListener, so the typed minute reaches onNext in
     * milliseconds; for example, 12 becomes 720000.
     */
    fun showNextEpisode(activity: Activity, listener: NextListener) {
        showSeekDialog(activity, object : SeekCallback {
            override fun onSeek(positionMillis: Long) {
                listener.onNext(positionMillis)
            }
        })
    }

    /** A title-less dialog over the given layout; the caller fills it in and shows it. */
    fun createRadioDialog(activity: Activity, layoutId: Int): Dialog {
        val dialog = Dialog(activity)
        // The no-title window feature must be requested before setContentView; Android throws if
        // it is requested after content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layoutId)
        return dialog
    }

    companion object {
        /**
         * Speed choices with the skip-silence switch; the picked values reach the callback when the
         * OK button is pressed.
         */
        @JvmStatic
        fun showSpeedDialog(activity: Activity, skipSilence: Boolean, speed: Float, callback: SpeedCallback) {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The Ref holders let the checkbox and radio lambdas share mutable values with the OK
            // listener. They start from the passed-in state, so pressing OK without touching
            // anything hands back the original skip flag and speed.
            val skipSilenceChecked = Ref.BooleanRef()
            skipSilenceChecked.element = skipSilence
            val selectedSpeed = Ref.FloatRef()
            selectedSpeed.element = speed

            val layout = LinearLayout(activity)
            layout.orientation = LinearLayout.VERTICAL
            // These padding values are raw pixels, not dp.
            layout.setPadding(40, 30, 40, 30)
            val skipBox = CheckBox(activity)
            skipBox.setText(R.string.player_skip_silence)
            skipBox.isChecked = skipSilence
            skipBox.setOnCheckedChangeListener { _, checked -> skipSilenceChecked.element = checked }
            layout.addView(skipBox)

            val group = RadioGroup(activity)
            for ((index, value) in speeds.withIndex()) {
                val radio = RadioButton(activity)
                // Each radio's id is its index in speeds, which lets the group listener map
                // checkedId back to a value; for example, id 4 gives 1.5f.
                radio.id = index
                radio.text = "${value}x"
                group.addView(radio)
                // This is exact float equality. A speed that is not in the list leaves no radio
                // checked, while selectedSpeed still holds the passed value.
                if (value == speed) radio.isChecked = true
            }
            // The listener is registered after the loop, so pre-checking the current speed does
            // not fire it.
            group.setOnCheckedChangeListener { _, checkedId -> selectedSpeed.element = speeds[checkedId] }
            layout.addView(group)

            val ok = Button(activity)
            ok.setText(android.R.string.ok)
            ok.setOnClickListener(SpeedSelectListener(callback, skipSilenceChecked, selectedSpeed, dialog))
            layout.addView(ok)

            dialog.setContentView(layout)
            dialog.show()
        }

        /**
         * Asks for the minute playback goes on from and hands that position, in milliseconds, to the
         * callback.
         */
        @JvmStatic
        fun showSeekDialog(activity: Activity, callback: SeekCallback) {
            val input = EditText(activity)
            input.inputType = InputType.TYPE_CLASS_NUMBER
            input.setHint(R.string.player_minutes_hint)
            MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.player_go_to)
                .setView(input)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    val minutes = input.text.toString().toLongOrNull()
                    if (minutes != null) {
                        // Converts minutes to milliseconds; for example, 90 becomes 90 × 60 × 1000
                        // = 5400000.
                        callback.onSeek(minutes * 60 * 1000L)
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        }

        /**
         * The positions in sleepMinutes match the picker rows, and the positions in speeds match
         * the radio ids.
         */
        val sleepMinutes = intArrayOf(15, 30, 45, 60, 90, 120)
        val speeds = floatArrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
    }
}
