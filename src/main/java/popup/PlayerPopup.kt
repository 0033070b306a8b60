package popup

import android.view.View
import android.widget.PopupMenu
import callbacks.PlayerControlCallback
import com.velbevel.hulkxtream.R

/**
 * The player's "more" menu, anchored on a control: audio track, subtitles, playback speed, sleep
 * timer, picture-in-picture and orientation, each handed to the player's control callback.
 */
class PlayerPopup(private val anchor: View, private val controls: PlayerControlCallback) {

    fun show() {
        val menu = PopupMenu(anchor.context, anchor)
        val titles = intArrayOf(
            R.string.player_menu_audio, R.string.player_menu_subtitles, R.string.player_menu_speed,
            R.string.player_sleep_timer, R.string.player_menu_pip, R.string.player_menu_orientation
        )
        for ((index, title) in titles.withIndex()) {
            // Each item's id and order equal its index in titles, so the cases below must follow
            // this array's order.
            menu.menu.add(0, index, index, title)
        }
        // Any id past 4, which is the last title, toggles orientation. Returning true marks the
        // click as handled.
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                0 -> controls.showAudioTrackPicker()
                1 -> controls.showSubtitleDialog()
                2 -> controls.showPlaybackMenu()
                3 -> controls.showSleepTimerDialog()
                4 -> controls.enterPictureInPicture()
                else -> controls.toggleOrientation()
            }
            true
        }
        menu.show()
    }
}
