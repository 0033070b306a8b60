/*
 * Turns player callbacks into calls on the row's host listener and stream-select listener. Some
 * categories or types also reselect the row's current model.
 */
package app.ui.holder

import app.player.callbacks.PlaybackCallbacks
import app.utils.setVisible

class PlayerEventListener(private val holder: StreamViewHolder) : PlaybackCallbacks {
    override fun onPrepared() {
        holder.listener?.onPlayerPrepared()
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        holder.heartView?.setVisible(isLoading)
        // Each loading change reports state 0 and each stop reports state 1.
        holder.listener?.onPlayerStateChanged(0)
        // Category "-3" and playlist rows reselect on every loading change. Category "-4"
        // reselects only when playback ends.
        if (holder.categoryId == "-3" || holder.type == "playlist") {
            holder.selectListener?.onStreamSelected(holder.currentModel)
        }
    }

    override fun onPlaybackEnded() {
        holder.listener?.onPlayerEnded(holder.type)
        if (holder.categoryId == "-4") {
            holder.selectListener?.onStreamSelected(holder.currentModel)
        }
    }

    override fun onPlaybackStopped() {
        holder.listener?.onPlayerStateChanged(1)
        holder.selectListener?.onStreamSelected(holder.currentModel)
    }
}
