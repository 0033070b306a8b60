// Stand-in for ijkplayer's example widget MediaPlayerCompat (never published): reaches the
// IjkMediaPlayer behind an IMediaPlayer for track selection.
package render

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

object MediaPlayerCompat {
    @JvmStatic
    fun toIjkMediaPlayer(mp: IMediaPlayer?): IjkMediaPlayer? = mp as? IjkMediaPlayer

    /** The selected track of [trackType], or -1 when none is or the player isn't an ijkplayer. */
    @JvmStatic
    fun getSelectedTrack(mp: IMediaPlayer?, trackType: Int): Int =
        toIjkMediaPlayer(mp)?.getSelectedTrack(trackType) ?: -1
}
