// Stand-in for ijkplayer's IjkMediaPlayer, which no registry here serves. Its native FFmpeg
// decoder and renderer can't be rebuilt here, so options, speed and tracks have nothing to go to:
// this player keeps the source and error listener it is given and, once asked to prepare, reports
// through the error listener that it can't play (MEDIA_ERROR_UNKNOWN / MEDIA_ERROR_UNSUPPORTED),
// as the real one does for a source it can't open. It never plays, so the app falls back to its
// error handling.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public final class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object dataSource;
    private boolean released;

    private OnErrorListener onErrorListener;

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setSpeed(float speed) {
    }

    public void selectTrack(int track) {
    }

    public void deselectTrack(int track) {
    }

    /** No track is ever selected: nothing is opened. */
    public int getSelectedTrack(int trackType) {
        return -1;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        dataSource = uri;
    }

    @Override
    public void setDataSource(IMediaDataSource source) {
        dataSource = source;
    }

    /** Reports, on the main thread like the real player's callbacks, that the source can't play. */
    @Override
    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("No data source");
        }
        handler.post(() -> {
            OnErrorListener listener = onErrorListener;
            if (!released && listener != null) {
                listener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_UNSUPPORTED);
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void seekTo(long msec) {
    }

    @Override
    public long getCurrentPosition() {
        return 0L;
    }

    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        onErrorListener = null;
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    /** Null, as the real player gives before a source is open. */
    @Override
    public ITrackInfo[] getTrackInfo() {
        return null;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
    }
}
