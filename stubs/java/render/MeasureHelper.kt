// Part of the stand-in for ijkplayer's example render widgets (never published): works out the
// size a render view takes inside its parent for the video size, sample aspect, rotation and
// aspect mode (0 fit, 1 fill, 2 wrap, 3 match parent, 4 16:9, 5 4:3).
package render

import android.view.View

internal class MeasureHelper {
    var videoWidth = 0
    var videoHeight = 0
    var sarNum = 0
    var sarDen = 0
    var rotation = 0
    var aspectRatio = 0
    var measuredWidth = 0
    var measuredHeight = 0

    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var wSpec = widthMeasureSpec
        var hSpec = heightMeasureSpec
        if (rotation == 90 || rotation == 270) {
            wSpec = heightMeasureSpec
            hSpec = widthMeasureSpec
        }
        val maxWidth = View.MeasureSpec.getSize(wSpec)
        val maxHeight = View.MeasureSpec.getSize(hSpec)
        if (aspectRatio == 3 || videoWidth <= 0 || videoHeight <= 0) {
            measuredWidth = View.getDefaultSize(videoWidth, wSpec)
            measuredHeight = View.getDefaultSize(videoHeight, hSpec)
            if (aspectRatio == 3) {
                measuredWidth = maxWidth
                measuredHeight = maxHeight
            }
            return
        }
        var videoRatio = videoWidth.toFloat() / videoHeight
        if (sarNum > 0 && sarDen > 0) videoRatio = videoRatio * sarNum / sarDen
        val ratio = when (aspectRatio) {
            4 -> 16f / 9f
            5 -> 4f / 3f
            else -> videoRatio
        }
        when (aspectRatio) {
            2 -> {
                measuredWidth = minOf(videoWidth, maxWidth)
                measuredHeight = minOf(videoHeight, maxHeight)
            }
            1 -> {
                // fill: cover the parent, cropping what goes past it
                if (maxWidth.toFloat() / maxHeight > ratio) {
                    measuredWidth = maxWidth
                    measuredHeight = (maxWidth / ratio).toInt()
                } else {
                    measuredHeight = maxHeight
                    measuredWidth = (maxHeight * ratio).toInt()
                }
            }
            else -> {
                // fit inside the parent
                if (maxWidth.toFloat() / maxHeight > ratio) {
                    measuredHeight = maxHeight
                    measuredWidth = (maxHeight * ratio).toInt()
                } else {
                    measuredWidth = maxWidth
                    measuredHeight = (maxWidth / ratio).toInt()
                }
            }
        }
    }
}
