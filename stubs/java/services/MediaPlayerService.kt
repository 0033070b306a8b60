// Stand-in for ijkplayer's example MediaPlayerService (never published): a started service that
// keeps the player across the player view's lifetime, so background play can reuse it.
package services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import tv.danmaku.ijk.media.player.IMediaPlayer

class MediaPlayerService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic
        var mediaPlayer: IMediaPlayer? = null
    }
}
