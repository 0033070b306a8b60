package playerlisteners

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper
import render.RenderView

/**
 * The render view's surface for the IJK player view: a new surface is bound to the running player
 * or opens the video; when it goes, the player loses its display.
 */
class PlayerRenderCallback(private val helper: IJKPlayerHelper) : RenderView.RenderCallback {

    override fun onSurfaceCreated(holder: RenderView.RenderSurfaceHolder, width: Int, height: Int) {
        // Callbacks from a render view that has since been replaced are ignored.
        if (holder.getRenderView() != helper.renderView) return
        helper.surfaceHolder = holder
        val player = helper.mediaPlayer
        if (player != null) {
            // A player already exists, so a recreated surface is bound to it without reopening the
            // video.
            holder.bindToMediaPlayer(player)
        } else {
            // With no player yet, a new surface is what opens the video.
            helper.openVideo()
        }
    }

    override fun onSurfaceChanged(holder: RenderView.RenderSurfaceHolder, format: Int, width: Int, height: Int) {
        if (holder.getRenderView() != helper.renderView) return
        helper.surfaceWidth = width
        helper.surfaceHeight = height
    }

    override fun onSurfaceDestroyed(holder: RenderView.RenderSurfaceHolder) {
        if (holder.getRenderView() != helper.renderView) return
        helper.surfaceHolder = null
        // The player is detached from the destroyed surface so it draws nowhere until a new one
        // arrives.
        helper.mediaPlayer?.setDisplay(null)
    }
}
