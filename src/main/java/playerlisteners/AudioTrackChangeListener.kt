package playerlisteners

import android.app.Dialog
import android.widget.RadioGroup
import app.query.AppPrefs
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper

/**
 * A pick in the audio group of the track sheet: "Disable" (11111111) deselects the track that was
 * selected and saves -1, any other row selects its track and saves its index, as
 * "selected_audio_id" which the player restores when prepared.
 */
class AudioTrackChangeListener(
    private val helper: IJKPlayerHelper,
    private val selectedTrack: Int,
    private val dialog: Dialog
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The Disable row's id must differ from every track index, or picking that track would
        // deselect instead.
        val saved = if (checkedId == 11111111) {
            helper.deselectTrack(selectedTrack)
            -1
        } else {
            helper.selectTrack(checkedId)
            checkedId
        }
        // Without an editor the choice is not saved, yet the track change above still applies.
        AppPrefs.editor?.let {
            it.putInt("selected_audio_id", saved)
            it.apply()
        }
        // The sheet closes on any pick.
        dialog.dismiss()
    }
}
