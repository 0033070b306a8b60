/*
 * Plays video through an IjkMediaPlayer inside a FrameLayout, acting both as the platform
 * MediaController control and as the app's VideoControls button handler. openVideo releases any
 * old player, builds a new one with createPlayer from AppPrefs options, attaches the listener
 * objects built with this view, binds the render surface and starts async preparation. Those
 * listeners report back, and onStatusChanged reacts by retrying, restoring saved tracks or
 * toggling the spinner and icons. currentState and targetState hold STATE_ values that gate
 * playback queries and commands. setActivity must run before anything touching mActivity,
 * overlayViews or the handlers, and binding must be set before the control views update.
 */
package com.velbevel.devplayer.players.ijk.activities

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.Rational
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import callbacks.PlayerErrorListener
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.hulkxtream.R
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import controls.ControlsVisibilityListener
import databinding.PlayerBinding
import databinding.SubtitleLayoutBinding
import dialogs.PlayerDialogs
import app.views.ViewUtils
import androidx.core.view.GestureDetectorCompat
import interfaces.SeekCallback
import callbacks.SpeedCallback
import interfaces.VideoControls
import java.io.File
import java.io.IOException
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs
import playerinfo.PlayerInfoListener
import playerlisteners.AudioTrackChangeListener
import playerlisteners.CompletionTimedTextListener
import playerlisteners.PlayerMessageHandler
import playerlisteners.PlayerRenderCallback
import playerlisteners.PlayerTouchListener
import playerlisteners.PreparedSeekListener
import playerlisteners.SizeAndBufferListener
import playerlisteners.SubtitleTrackChangeListener
import playerlisteners.VideoTrackChangeListener
import app.query.AppPrefs
import render.FileMediaDataSource
import render.MediaPlayerCompat
import render.RenderView
import render.SurfaceRenderView
import render.TextureRenderView
import services.MediaPlayerService
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat
import app.ui.AppUtils
import app.ui.AppToast
import app.ui.DialogUtils
import app.ui.DismissDialogListener
import utils.RadioButtonHelper
import app.ui.ActivityThemeHelper

/**
 * Control entry points act on mediaPlayer. binding holds the player layout's views and is null
 * until assigned from outside, so every UI update goes through safe calls and becomes a no-op
 * without it.
 */
class IJKPlayerHelper(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet),
    MediaController.MediaPlayerControl, VideoControls {

    /**
     * showControls sets this only when not locked, and hideControls clears it; onSingleTapUp and
     * showControlsFor read it to choose between hiding and showing.
     */
    @JvmField
    var controlsShown: Boolean = false

    /**
     * While true, showControls keeps the controls layout hidden, and each updateControlsInfo call
     * shows the lock button and queues the lock-display message again.
     */
    @JvmField
    var locked: Boolean = false

    /**
     * Created on the main looper by setActivity; hideControls removes every pending callback and
     * message on it.
     */
    @JvmField
    var hideHandler: Handler? = null

    @JvmField
    var uiHandler: Handler? = null

    var fullScreenValue: Boolean = false

    /**
     * Compared against maxRetries when status -1 arrives; statuses 6, 2 and 3 reset it to 0.
     */
    var retryCount: Int = 0

    /**
     * Set true when a restart is queued after an error, and false once retries are exhausted and
     * playback is stopped.
     */
    var retrying: Boolean = false

    @JvmField
    var dialogHelper: PlayerDialogs? = null

    @JvmField
    var controlsListener: ControlsVisibilityListener? = null

    /**
     * The current render target. setRenderView detaches the old one's view and callback before
     * replacing it, and RENDER_NONE leaves it null.
     */
    @JvmField
    var renderView: RenderView? = null

    /**
     * The concrete player built by createPlayer; openVideo stores the same object in mediaPlayer,
     * and release and stopPlayback null both fields together.
     */
    var ijkMediaPlayer: IjkMediaPlayer? = null

    /**
     * Sample aspect ratio parts; setRenderView passes them to a new render view only when both are
     * positive.
     */
    @JvmField
    var sarNum: Int = 0

    @JvmField
    var sarDen: Int = 0

    /**
     * Source to play. openVideo does nothing while this or surfaceHolder is null, and createPlayer
     * builds no player without it.
     */
    @JvmField
    var uri: Uri? = null

    /**
     * Last value passed to onStatusChanged.
     */
    var status: Int = 0

    private lateinit var mActivity: Activity

    @JvmField
    var audioManager: AudioManager? = null

    /**
     * Passed to the speed dialog as its checked state and updated from the dialog's callback.
     */
    @JvmField
    var speedChecked: Boolean = false

    /**
     * Read in openVideo; the volume gesture scales its drag fraction against it.
     */
    @JvmField
    var maxVolume: Int = 0

    @JvmField
    var gestureDetector: GestureDetectorCompat? = null

    /**
     * Display width in pixels, set in openVideo; the scroll gesture splits it at half to pick
     * volume or brightness.
     */
    @JvmField
    var screenWidth: Int = 0

    /**
     * openVideo requires this before it opens anything, and binds the new player to it.
     */
    @JvmField
    var surfaceHolder: RenderView.RenderSurfaceHolder? = null

    /**
     * Set in setActivity. Every use rebinds it to one view id, so its view field holds only the
     * most recently looked-up view.
     */
    @JvmField
    var overlayViews: ControlViewFinder? = null

    @JvmField
    var alertDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * These six flags are reset by showTrackDialog before each scan, so every group gets exactly
     * one Disable entry and the no-track labels reflect only the current track list.
     */
    @JvmField
    var videoDisableAdded: Boolean = false

    @JvmField
    var audioDisableAdded: Boolean = false

    @JvmField
    var subtitleDisableAdded: Boolean = false

    @JvmField
    var hasVideoTracks: Boolean = false

    @JvmField
    var hasAudioTracks: Boolean = false

    @JvmField
    var hasSubtitleTracks: Boolean = false

    @JvmField
    var surfaceWidth: Int = 0

    @JvmField
    var surfaceHeight: Int = 0

    @JvmField
    var videoRotation: Int = 0

    /**
     * Stored by the setOn...Listener methods; openVideo registers the handler objects declared
     * further down on the player, not these fields.
     */
    @JvmField
    var completionListener: IMediaPlayer.OnCompletionListener? = null

    @JvmField
    var preparedListener: IMediaPlayer.OnPreparedListener? = null

    /**
     * openVideo resets it to 0. getBufferPercentage returns it only while a player exists, and
     * updateProgress multiplies it by 10 to fit the 0–1000 seek bar scale.
     */
    @JvmField
    var bufferPercentage: Int = 0

    @JvmField
    var errorListener: IMediaPlayer.OnErrorListener? = null

    @JvmField
    var infoListener: IMediaPlayer.OnInfoListener? = null

    // position to seek to once the player is prepared
    @JvmField
    var pendingSeek: Int = 0

    /**
     * Created in openVideo and reused by stringForTime; before that both are null, and
     * stringForTime returns the text "null".
     */
    var mFormatBuilder: StringBuilder? = null

    var mFormatter: Formatter? = null

    var timeElapsed: Long = 0L

    /**
     * Anything other than "live" makes status 2 refresh the progress right away.
     */
    var typeofStream: String? = null

    /**
     * Millisecond position from the latest user drag; updateProgress applies it once after the
     * release.
     */
    var currentPositionSeekbar: Int = 0

    var seekBarProgress: Boolean = false

    /**
     * True during a drag, so updateProgress returns 0 without touching the bar or labels.
     */
    @JvmField
    var progressUpdatePaused: Boolean = false

    /**
     * Accumulated skip in ms, plus or minus 10000 per press; e.g. three forward presses give
     * 30000, shown as +30s, and it returns to 0 after the delayed seek.
     */
    var rewindForwardSkipMilliseconds: Int = 0

    @JvmField
    var binding: PlayerBinding? = null

    /** Shows or hides the gesture overlay that reports a seek. */
    fun showSeekOverlay(show: Boolean) {
        ViewUtils.show(binding?.infoLayout, show)
    }

    @JvmField
    val logTag: String = "IJKPlayerVOD"

    /**
     * Handed to the speed dialog as its current value; playingSpeed is what setSpeedPlaying
     * applies to the player.
     */
    var speed: Float = 1.0f

    /**
     * Action of the broadcast behind the picture-in-picture play/pause button, which carries
     * pipControlTypeKey set to pipControlType.
     */
    @JvmField
    val mediaControlAction: String = "media_control"

    /**
     * Fixed answers returned by canPause, canSeekBackward and canSeekForward.
     */
    @JvmField
    val pausable: Boolean = true

    @JvmField
    val seekBackable: Boolean = true

    @JvmField
    val seekForwardable: Boolean = true

    /**
     * -1 means unset; the first right-half vertical scroll stores the stream volume here, and
     * later scroll steps are added to it.
     */
    @JvmField
    var savedVolume: Int = -1

    @JvmField
    var savedTime: Long = -1L

    var hideEPGData: Boolean = true

    /**
     * Auto-hide delay in ms that onStatusChanged and onSingleTapUp pass to showControlsFor.
     */
    @JvmField
    val controlsTimeout: Long = 9000L

    @JvmField
    val maxRetries: Int = 5

    @JvmField
    val pipControlTypeKey: String = "control_type"

    @JvmField
    val pipRequestCode: Int = 1

    @JvmField
    val pipControlType: Int = 1

    /**
     * Speed applied by setSpeedPlaying, set from the speed dialog.
     */
    var playingSpeed: Float = 1.0f

    /**
     * -1 means unset; the first left-half vertical scroll fills it from the window's brightness.
     */
    @JvmField
    var savedBrightness: Float = -1f

    /**
     * Compared with "live" in updateControlsInfo to pick the TV focus target.
     */
    var streamType: String = "movie"

    /**
     * The seek bar runs on a 0–1000 scale, set in openVideo, and this listener maps it to
     * milliseconds.
     */
    private val seekListener = object : SeekBar.OnSeekBarChangeListener {
        var newPosition: Long? = null

        // Freezes updateProgress so the periodic refresh does not move the thumb while the user
        // holds it.
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            seekBarProgress = true
            progressUpdatePaused = true
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // Long arithmetic keeps duration × progress from overflowing Int; e.g. 600000 ms
                // at progress 250 gives 150000 ms, shown as 02:30.
                val position = getDuration().toLong() * progress / 1000L
                newPosition = position
                currentPositionSeekbar = position.toInt()
                binding?.controls?.tvCurrentPosition?.text = stringForTime(position.toInt())
            }
        }

        // Resumes periodic updates and seeks only if the user moved the thumb; a plain touch with
        // no move leaves newPosition null (it is cleared after each seek), so neither this nor the
        // next update seeks.
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            progressUpdatePaused = false
            seekBarProgress = newPosition != null
            newPosition?.let { seekTo(it.toInt()) }
            newPosition = null
        }
    }

    /**
     * Main-looper handler that receives SHOW_PROGRESS, MESSAGE_HIDE_CONTROLS, MESSAGE_RESTART_PLAY
     * and MESSAGE_CONTROLS_LOCK_DISPLAY, and also runs rewindForward's delayed seek.
     */
    @JvmField
    val messageHandler: PlayerMessageHandler = PlayerMessageHandler(this, Looper.getMainLooper())

    /** Token of rewindForward's pending seek on [messageHandler]. */
    private val rewindToken = Any()

    /**
     * One of two SizeAndBufferListener instances: openVideo registers this one for size changes
     * and bufferingListener for buffering updates.
     */
    var mSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener = SizeAndBufferListener(this)

    /**
     * preparedHandler and seekCompleteListener are separate PreparedSeekListener instances, as are
     * completionHandler and timedTextListener; openVideo registers each one for a single callback.
     */
    @JvmField
    val preparedHandler: PreparedSeekListener = PreparedSeekListener(this)

    @JvmField
    val completionHandler: CompletionTimedTextListener = CompletionTimedTextListener(this)

    @JvmField
    val infoHandler: PlayerInfoListener = PlayerInfoListener(2, this)

    @JvmField
    val errorHandler: PlayerErrorListener = PlayerErrorListener(this)

    @JvmField
    val bufferingListener: SizeAndBufferListener = SizeAndBufferListener(this)

    @JvmField
    val seekCompleteListener: PreparedSeekListener = PreparedSeekListener(this)

    @JvmField
    val timedTextListener: CompletionTimedTextListener = CompletionTimedTextListener(this)

    /**
     * Added to every new render view by setRenderView, and removed from the old one before it is
     * dropped.
     */
    var mSHCallback: RenderView.RenderCallback = PlayerRenderCallback(this)

    /**
     * setRenderView overwrites this from the ijkAspectRatio preference, default 3, each time a
     * render view is installed.
     */
    @JvmField
    var currentAspectRatio: Int = 4

    /**
     * First entry of VIDEO_ASPECT_RATIO; applied to a texture view only when a player already
     * exists at setRender time.
     */
    @JvmField
    var defaultAspectRatio: Int = VIDEO_ASPECT_RATIO[0]

    @JvmField
    var appContext: Context? = null

    @JvmField
    var backgroundPlayEnabled: Boolean = false

    /**
     * Active player. init takes the one held by MediaPlayerService, openVideo replaces it with a
     * new IjkMediaPlayer, and release and stopPlayback set it to null; isInPlaybackState requires
     * it to be non-null.
     */
    @JvmField
    var mediaPlayer: IMediaPlayer? = null

    @JvmField
    var videoWidth: Int = 0

    @JvmField
    var videoHeight: Int = 0

    /**
     * Holds STATE_ values: currentState is the player's state, while targetState records what
     * start, pause and togglePlayPause asked for, even before preparation ends.
     */
    @JvmField
    var currentState: Int = 0

    @JvmField
    var targetState: Int = 0

    /**
     * Bottom-aligned subtitle text view that init creates and adds.
     */
    var subtitleDisplay: TextView? = null

    /**
     * Reads preferences, starts MediaPlayerService and takes its player, installs the first
     * enabled render view, then adds the subtitle view.
     */
    init {
        val renderList: ArrayList<Int> = ArrayList()
        appContext = context.applicationContext
        backgroundPlayEnabled = AppPrefs.preferences?.getBoolean("enableBackgroundPlay", false) ?: false
        context.startService(Intent(context, MediaPlayerService::class.java))
        mediaPlayer = MediaPlayerService.mediaPlayer
        renderList.clear()

        // Candidates are added in a fixed order (surface, texture, none), and only the first is
        // used; e.g. with surface off and texture on, a texture view is chosen.
        if (AppPrefs.preferences?.getBoolean("enableSurfaceView", true) ?: true) {
            renderList.add(RENDER_SURFACE_VIEW)
        }
        if (AppPrefs.preferences?.getBoolean("enableTextureView", true) ?: true) {
            renderList.add(RENDER_TEXTURE_VIEW)
        }
        if (AppPrefs.preferences?.getBoolean("enableNoView", false) ?: false) {
            renderList.add(RENDER_NONE)
        }
        // With all three preferences off, a surface view is still used; only when RENDER_NONE is
        // the sole enabled choice does no render view get installed.
        if (renderList.isEmpty()) renderList.add(RENDER_SURFACE_VIEW)
        setRender(renderList[0])
        videoWidth = 0
        videoHeight = 0

        // Made focusable and focused so this view can receive key events.
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        currentState = STATE_IDLE
        targetState = STATE_IDLE

        subtitleDisplay = TextView(context).apply {
            // Font size comes from subtitleFontSize in sp, default 20; if the conversion throws,
            // the error is logged and the TextView keeps its default size.
            try {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    AppUtils.integerToFloat(AppPrefs.preferences?.getInt("subtitleFontSize", 20) ?: 20)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setTextColor(ContextCompat.getColor(context, R.color.white))
            gravity = Gravity.CENTER
        }

        // Full width, wrapped height, pinned to the bottom with a 40-pixel bottom margin; it is
        // added after the render view, so it draws above the video.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        ).apply {
            setMargins(0, 0, 0, 40)
        }

        addView(subtitleDisplay, layoutParams)
    }

    /**
     * Maps a RENDER_ constant to a render view; an unknown value only logs and leaves the current
     * render view in place.
     */
    private fun setRender(render: Int) {
        when (render) {
            RENDER_NONE -> setRenderView(null)
            RENDER_SURFACE_VIEW -> {
                setRenderView(SurfaceRenderView(context))
            }
            RENDER_TEXTURE_VIEW -> {
                val textureView = TextureRenderView(context)
                // When a player already exists, its surface is bound and its size, sample aspect
                // and default ratio are copied first, so the texture starts with the player's
                // current geometry.
                mediaPlayer?.let {
                    textureView.getSurfaceHolder().bindToMediaPlayer(it)
                    textureView.setVideoSize(it.videoWidth, it.videoHeight)
                    textureView.setVideoSampleAspectRatio(it.videoSarNum, it.videoSarDen)
                    textureView.setAspectRatio(defaultAspectRatio)
                }
                setRenderView(textureView)
            }
            else -> {
                val msg = String.format(
                    Locale.getDefault(),
                    "invalid render %d\n", render
                )
                Log.e(logTag, msg)
            }
        }
    }

    /**
     * Tears the old view down first: clears the player's display, removes the callback and view,
     * then installs the new view with the preferred aspect ratio and any known sizes.
     */
    private fun setRenderView(newRenderView: RenderView?) {
        if (renderView != null) {
            mediaPlayer?.setDisplay(null)
            val renderUIView = renderView?.getView()
            renderView?.removeRenderCallback(mSHCallback)
            renderView = null
            removeView(renderUIView)
        }

        // Passing null leaves no render view, which is how RENDER_NONE ends.
        if (newRenderView == null) {
            return
        }

        renderView = newRenderView
        currentAspectRatio = AppPrefs.preferences?.getInt("ijkAspectRatio", 3) ?: 3
        newRenderView.setAspectRatio(currentAspectRatio)

        // Only positive sizes are passed on; the size fields start at 0.
        if (videoWidth > 0 && videoHeight > 0) {
            newRenderView.setVideoSize(videoWidth, videoHeight)
        }
        if (sarNum > 0 && sarDen > 0) {
            newRenderView.setVideoSampleAspectRatio(sarNum, sarDen)
        }

        val renderUIView = renderView?.getView()
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        renderUIView?.layoutParams = lp
        addView(renderUIView)

        renderView?.addRenderCallback(mSHCallback)
        renderView?.setVideoRotation(videoRotation)
    }

    /**
     * Shows HW when the decoder preference is true or missing, the same default createPlayer uses
     * to turn on mediacodec.
     */
    fun updateDecoderLabel() {
        binding?.controls?.tvDecoder?.text =
            if (AppPrefs.preferences?.getBoolean("decoder", true) ?: true) "HW" else "SW"
    }

    override fun onLockClick() {
        toggleLock()
    }

    /**
     * showPause true sets ic_pause and false sets ic_play on the exo_play_pause view; nothing
     * happens before setActivity creates overlayViews.
     */
    fun setPlayPauseIcon(showPause: Boolean) {
        overlayViews?.let {
            it.bindView(R.id.exo_play_pause)
            val icon = if (showPause) R.drawable.ic_pause else R.drawable.ic_play
            val view = it.view
            if (view is ImageView) {
                view.setImageResource(icon)
            }
            isFocusable = true
        }
    }

    override fun onEpisodesClick() {
    }

    override fun onNextClick() {
    }

    /**
     * Checks the picture-in-picture app-op for this uid and package, using unsafeCheckOpNoThrow
     * from Q on; below O the mode is unsupported, so a toast is shown and playback resumes.
     */
    override fun onPipClick() {
        val appOpsManager = mActivity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val sdkInt = Build.VERSION.SDK_INT
        val allowed = if (sdkInt >= Build.VERSION_CODES.O) {
            if (sdkInt >= Build.VERSION_CODES.Q) {
                appOpsManager.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    android.os.Process.myUid(),
                    mActivity.packageName
                ) == AppOpsManager.MODE_ALLOWED
            } else {
                appOpsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    android.os.Process.myUid(),
                    mActivity.packageName
                ) == AppOpsManager.MODE_ALLOWED
            }
        } else {
            false
        }
        // With the op allowed, the controls hide and the activity enters picture-in-picture with a
        // single remote play/pause action; otherwise the system picture-in-picture settings for
        // this package open.
        if (sdkInt >= Build.VERSION_CODES.O) {
            if (allowed) {
                hideControls()
                val videoView = binding?.videoView ?: return
                val isPlaying = videoView.isPlaying()
                try {
                    val playerView = binding?.videoContainer ?: return
                    if (sdkInt < Build.VERSION_CODES.O) return
                    hideControls()
                    val actions: ArrayList<RemoteAction> = ArrayList()
                    val pendingIntent = if (sdkInt >= Build.VERSION_CODES.O) {
                        PendingIntent.getBroadcast(
                            mActivity,
                            pipRequestCode,
                            Intent(mediaControlAction).putExtra(pipControlTypeKey, pipControlType),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            mActivity,
                            pipRequestCode,
                            Intent(mediaControlAction).putExtra(pipControlTypeKey, pipControlType),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                    val icon = Icon.createWithResource(
                        mActivity,
                        if (isPlaying) R.drawable.ic_play else R.drawable.ic_pause
                    )
                    actions.add(RemoteAction(icon, "play pause", "Play", pendingIntent))
                    // The aspect ratio is the container's width to height, e.g. 1920×1080 gives
                    // 16:9; enterPictureInPictureMode rejects ratios outside the platform's range,
                    // and the catch logs that.
                    val rational = Rational(playerView.width, playerView.height)
                    // From S on, seamless resize is turned off and an empty source rect hint is
                    // passed.
                    val builder = if (sdkInt >= Build.VERSION_CODES.S) {
                        PictureInPictureParams.Builder().setAspectRatio(rational)
                            .setSeamlessResizeEnabled(false).setSourceRectHint(Rect()).setActions(actions)
                    } else {
                        PictureInPictureParams.Builder()
                            .setAspectRatio(rational)
                            .setActions(actions)
                    }
                    mActivity.enterPictureInPictureMode(builder.build())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // permission not granted, open the system settings screen
                val intent = Intent(
                    "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                    Uri.parse("package:" + mActivity.packageName)
                )
                mActivity.startActivity(intent)
            }
        } else {
            Toast.makeText(mActivity, "Feature Not Supported!!", Toast.LENGTH_SHORT).show()
            binding?.videoView?.start()
        }
    }

    /**
     * Pauses first; the dialog's callback seeks and restarts. A non-null dialogHelper only gates
     * the static showSeekDialog call.
     */
    override fun onSeekClick() {
        binding?.videoView?.pause()
        if (dialogHelper != null) {
            PlayerDialogs.showSeekDialog(
                mActivity,
                object : SeekCallback {
                    override fun onSeek(positionMillis: Long) {
                        seekTo(positionMillis.toInt())
                        binding?.videoView?.start()
                    }
                })
        }
    }

    /** Switches between portrait and landscape, as the rotate button does. */
    fun toggleOrientation() {
        onRotateClick()
    }

    /**
     * Flips between sensor landscape and sensor portrait based on the current configuration, so
     * the device sensor still picks which landscape or portrait side is used.
     */
    override fun onRotateClick() {
        mActivity.requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    /**
     * Shows the loading spinner, then builds a fresh IjkMediaPlayer only when uri is set and
     * configures it from AppPrefs. It returns the field, so with a null uri it returns whatever
     * ijkMediaPlayer already holds.
     */
    fun createPlayer(): IjkMediaPlayer? {
        overlayViews?.let {
            it.bindView(R.id.progressBar)
            it.show()
        }
        if (uri != null) {
            ijkMediaPlayer = IjkMediaPlayer()
            // set Log Level
            IjkMediaPlayer.native_setLogLevel(3)

            // Hardware decoding is the default when the preference is missing; the auto-rotate and
            // resolution-change options are set only on this path.
            if (AppPrefs.getBoolean("decoder", true)) {
                // Hardware Decoder
                ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L)

                if (AppPrefs.getBoolean("mediacodec-auto-rotate", false)) {
                    //auto rotate
                    ijkMediaPlayer?.setOption(
                        IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                        "mediacodec-auto-rotate",
                        1L
                    )
                } else {
                    ijkMediaPlayer?.setOption(
                        IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                        "mediacodec-auto-rotate",
                        0L
                    )
                }
                ijkMediaPlayer?.setOption(
                    IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "mediacodec-handle-resolution-change",
                    0L
                )
            } else {
                // Software Decoder
                ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0L)
            }

            ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "subtitle", 1L)

            if (!AppPrefs.getBoolean("OpenSLES", true)) {
                ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1L)
            } else {
                ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L)
            }

            if (!AppPrefs.getBoolean("openGLPixelFormat", true)) {
                ijkMediaPlayer?.setOption(
                    IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "overlay-format",
                    842225234L
                )
            } else {
                ijkMediaPlayer?.setOption(
                    IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "overlay-format",
                    "fcc-_es2"
                )
            }

            // All options are set here, before openVideo calls setDataSource and prepareAsync on
            // the returned player.
            ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L)
            ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1L)

            val userAgent = AppPrefs.getString("userAgent", "Demo Player")
            if (userAgent != "") {
                ijkMediaPlayer?.setOption(
                    IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                    "user_agent",
                    userAgent
                )
            } else {
                ijkMediaPlayer?.setOption(
                    IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                    "user_agent",
                    AppPrefs.getString("userAgent", "Demo Player")
                )
            }

            ijkMediaPlayer?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "mediacodec-hevc",
                1L
            )
            ijkMediaPlayer?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_CODEC,
                "skip_loop_filter",
                48L
            )
            // Applies playingSpeed and turns soundtouch on for the new player; this must come
            // after construction, because setSpeedPlaying does nothing while ijkMediaPlayer is
            // null.
            setSpeedPlaying(true)
        }
        return ijkMediaPlayer
    }

    override fun onPreviousClick() {
    }

    /**
     * When toIjkMediaPlayer yields null, the call is skipped and the track stays as it is.
     */
    fun deselectTrack(id: Int) {
        MediaPlayerCompat.toIjkMediaPlayer(mediaPlayer)?.deselectTrack(id)
    }

    override fun canPause(): Boolean {
        return pausable
    }

    override fun canSeekBackward(): Boolean {
        return seekBackable
    }

    override fun canSeekForward(): Boolean {
        return seekForwardable
    }

    /**
     * While locked, every call shows the lock button and queues MESSAGE_CONTROLS_LOCK_DISPLAY 2 s
     * later. On VISIBLE it stamps the clock text and moves focus: to liveFocusView for live
     * streams on TV, otherwise to defaultFocusView.
     */
    fun updateControlsInfo(visibility: Int) {
        if (locked) {
            ViewUtils.show(binding?.lockButton, true)
            messageHandler.sendEmptyMessageDelayed(MESSAGE_CONTROLS_LOCK_DISPLAY, 2000L)
        }
        if (visibility == View.VISIBLE) {
            val time = ActivityThemeHelper.getTime()
            binding?.controls?.tvTime?.text = time
            if (streamType == "live") {
                if (AppUtils.isTv(context)) {
                    binding?.controls?.liveFocusView?.requestFocus()
                    return
                }
            }
            binding?.controls?.let {
                it.defaultFocusView?.isFocusable = true
                it.defaultFocusView?.requestFocus()
            }
        }
    }

    /**
     * Locking hides the controls and leaves the lock button to the delayed message. Unlocking
     * clears locked before showControls, because showControls keeps the layout hidden while
     * locked.
     */
    fun toggleLock() {
        if (!locked) {
            locked = true
            hideControls()
            ViewUtils.show(binding?.lockButton, true)
            messageHandler.sendEmptyMessageDelayed(MESSAGE_CONTROLS_LOCK_DISPLAY, 2000L)
        } else {
            locked = false
            showControls()
            ViewUtils.hide(binding?.lockButton, true)
        }
    }

    /**
     * Builds the track dialog: wires the dismiss views and the font-size spinner and styles the
     * window. When a player exists, it adds one radio per video, audio and subtitle track, each
     * group led by one Disable entry; without a player no group is filled.
     */
    fun showTrackDialog() {
        val dialogBinding = SubtitleLayoutBinding.inflate(
            LayoutInflater.from(mActivity), null, false
        )
        val dialog = DialogUtils.createDialog(context, dialogBinding.root)

        try {
            dialogBinding.startingLayout.setOnClickListener(DismissDialogListener(dialog, 0))
            dialogBinding.ivBack.setOnClickListener(DismissDialogListener(dialog, 2))
            val fontSize = AppPrefs.preferences?.getInt("subtitleFontSize", 20) ?: 20
            // Spinner positions start at size 14, e.g. a stored 20 selects position 6.
            dialogBinding.spinnerSubtitleFontSize.setSelection(fontSize - 14)
            dialogBinding.spinnerSubtitleFontSize.onItemSelectedListener =
                SubtitleFontSizeListener(dialogBinding)
            dialogBinding.ivBack.isFocusable = true
            dialogBinding.ivBack.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        dialog.window?.let {
            it.setDimAmount(0f)
            it.attributes?.windowAnimations = R.style.DialogAnimationRightToLeft
            // On non-TV devices the window never takes key input focus; on TV it stays focusable
            // so ivBack can hold focus.
            if (!AppUtils.isTv(mActivity)) {
                it.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
            }
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        mediaPlayer?.let { player ->
            hasSubtitleTracks = false
            hasAudioTracks = false
            hasVideoTracks = false
            audioDisableAdded = false
            videoDisableAdded = false
            subtitleDisableAdded = false
            // Currently selected track indexes, -1 when none; each track's position is compared
            // with these to check the matching radio.
            val vTrack = MediaPlayerCompat.getSelectedTrack(player, ITrackInfo.MEDIA_TRACK_TYPE_VIDEO)
            val aTrack = MediaPlayerCompat.getSelectedTrack(mediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_AUDIO)
            val sTrack = MediaPlayerCompat.getSelectedTrack(mediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT)
            val trackInfos = mediaPlayer!!.trackInfo
            if (trackInfos != null && trackInfos.isNotEmpty()) {
                // index counts every entry in trackInfo, including those skipped for lacking an
                // IjkMediaFormat, so radio ids are positions in the full track list.
                var index = -1
                for (trackInfo in trackInfos) {
                    index++
                    val type = trackInfo.trackType
                    val format = trackInfo.format
                    if (format != null && format is IjkMediaFormat) {
                        if (type == ITrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                            hasVideoTracks = true
                            val videoGroup = dialogBinding.radioGroupVideoTrack
                            if (!videoDisableAdded) {
                                videoDisableAdded = true
                                // The Disable radio goes first in its group and is checked when
                                // the selected index is -1.
                                val disable = RadioButtonHelper.createRadio(mActivity, "Disable", 11111111)
                                if (vTrack == -1) {
                                    disable.isChecked = true
                                    // RadioGroup reports a child that is already checked when it
                                    // is added, so the listener is cleared before the checked
                                    // radio goes in, and the new listener is attached after.
                                    videoGroup.setOnCheckedChangeListener(null)
                                }
                                disable.tag = "2"
                                videoGroup.addView(disable)
                            }
                            val button = RadioButtonHelper.createRadio(
                                mActivity,
                                "$index, " + trackInfo.infoInline,
                                if (index == -1) 111 else index
                            )
                            if (index == vTrack) {
                                button.isChecked = true
                                videoGroup.setOnCheckedChangeListener(null)
                            }
                            button.tag = "2"
                            videoGroup.addView(button)
                            // The listener is replaced after each added button, so only the last
                            // instance, built with the selection found when the dialog opened,
                            // remains.
                            videoGroup.setOnCheckedChangeListener(
                                VideoTrackChangeListener(this, vTrack, dialog)
                            )
                            dialogBinding.tvNoVideoTrack.visibility = GONE
                        } else if (type == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                            hasAudioTracks = true
                            val audioGroup = dialogBinding.radioGroupAudioTrack
                            if (!audioDisableAdded) {
                                audioDisableAdded = true
                                val disable = RadioButtonHelper.createRadio(mActivity, "Disable", 11111111)
                                if (aTrack == -1) {
                                    disable.isChecked = true
                                    audioGroup.setOnCheckedChangeListener(null)
                                }
                                disable.tag = "2"
                                audioGroup.addView(disable)
                            }
                            // An empty language shows as und.
                            var lang: String = trackInfo.language
                            if (TextUtils.isEmpty(lang)) {
                                lang = "und"
                            }
                            val radioButton = RadioButtonHelper.createRadio(
                                mActivity,
                                "$index, " + trackInfo.infoInline + ", " + lang,
                                if (index == -1) 111 else index
                            )
                            if (index == aTrack) {
                                radioButton.isChecked = true
                                audioGroup.setOnCheckedChangeListener(null)
                            }
                            radioButton.tag = "2"
                            audioGroup.addView(radioButton)
                            audioGroup.setOnCheckedChangeListener(
                                AudioTrackChangeListener(this, aTrack, dialog)
                            )
                            dialogBinding.tvNoAudioTrack.visibility = GONE
                        } else if (type == ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
                            hasSubtitleTracks = true
                            val subtitleGroup = dialogBinding.radioGroupSubtitleTrack
                            if (!subtitleDisableAdded) {
                                subtitleDisableAdded = true
                                val disable = RadioButtonHelper.createRadio(mActivity, "Disable", 11111111)
                                if (sTrack == -1) {
                                    disable.isChecked = true
                                    subtitleGroup.setOnCheckedChangeListener(null)
                                }
                                disable.tag = "2"
                                subtitleGroup.addView(disable)
                            }
                            val button = RadioButtonHelper.createRadio(
                                mActivity,
                                "$index, " + trackInfo.infoInline,
                                if (index == -1) 111 else index
                            )
                            if (index == sTrack) {
                                button.isChecked = true
                                subtitleGroup.setOnCheckedChangeListener(null)
                            }
                            button.tag = "2"
                            subtitleGroup.addView(button)
                            subtitleGroup.setOnCheckedChangeListener(
                                SubtitleTrackChangeListener(this, sTrack, dialog)
                            )
                            dialogBinding.tvNoSubtitleTrack.visibility = GONE
                        }
                    }
                }
                // A no-track label shows only for a type with no entry; an empty or null track
                // list shows all three labels.
                if (!hasVideoTracks) {
                    dialogBinding.tvNoVideoTrack.visibility = VISIBLE
                }
                if (!hasAudioTracks) {
                    dialogBinding.tvNoAudioTrack.visibility = VISIBLE
                }
                if (!hasSubtitleTracks) {
                    dialogBinding.tvNoSubtitleTrack.visibility = VISIBLE
                }
            } else {
                dialogBinding.tvNoVideoTrack.visibility = VISIBLE
                dialogBinding.tvNoAudioTrack.visibility = VISIBLE
                dialogBinding.tvNoSubtitleTrack.visibility = VISIBLE
            }
        }
        dialog.show()
    }

    /**
     * Each press moves the offset by 10 s and shows it. E.g. two rewinds and one forward leave
     * -10000, shown as -10s, since integer division keeps the sign; zero shows 0s.
     */
    fun rewindForward(isRewind: Boolean) {
        if (isRewind) {
            rewindForwardSkipMilliseconds -= 10000
        } else {
            rewindForwardSkipMilliseconds += 10000
        }
        if (rewindForwardSkipMilliseconds > 0) {
            val text = "+" + rewindForwardSkipMilliseconds / 1000 + "s"
            overlayViews?.let {
                it.bindView(R.id.tvCenterText)
                val view = it.view
                if (view is TextView) {
                    view.text = text
                }
            }
        } else {
            val text = "${rewindForwardSkipMilliseconds / 1000}s"
            overlayViews?.let {
                it.bindView(R.id.tvCenterText)
                val view = it.view
                if (view is TextView) {
                    view.text = text
                }
            }
        }
        overlayViews?.let {
            it.bindView(R.id.tvCenterText)
            it.show()
        }
        // Clears only the earlier press's pending seek, then reposts the
        // delayed action so the offset resets 2 s after the last press.
        messageHandler.removeCallbacksAndMessages(rewindToken)
        HandlerCompat.postDelayed(messageHandler, {
            // The target is computed when the delay ends, so the offset is added to the position
            // at that moment; outside playback, seekTo only stores it in pendingSeek.
            seekTo(getCurrentPosition() + rewindForwardSkipMilliseconds)
            rewindForwardSkipMilliseconds = 0
            overlayViews?.let { it.bindView(R.id.tvCenterText); it.view?.visibility = GONE }
        }, rewindToken, 2000L)
    }

    /**
     * Always 0; no session id is read from the player.
     */
    override fun getAudioSessionId(): Int {
        return 0
    }

    override fun getBufferPercentage(): Int {
        return if (mediaPlayer != null) bufferPercentage else 0
    }

    /**
     * Outside playback state this returns 0 and getDuration returns -1, so callers such as
     * updateProgress check for duration > 0 before dividing.
     */
    override fun getCurrentPosition(): Int {
        return if (isInPlaybackState()) (mediaPlayer?.currentPosition ?: 0L).toInt() else 0
    }

    override fun getDuration(): Int {
        return if (isInPlaybackState()) (mediaPlayer?.duration ?: 0L).toInt() else -1
    }

    fun getTrackInfo(): Array<ITrackInfo>? {
        return mediaPlayer?.trackInfo
    }

    /**
     * Hides the spinner and the appVideoStatus view, then the controls as well.
     */
    fun hideLoading() {
        overlayViews?.let {
            it.bindView(R.id.progressBar)
            it.view?.visibility = View.GONE
        }
        overlayViews?.let {
            it.bindView(R.id.appVideoStatus)
            it.view?.visibility = View.GONE
        }
        hideControls()
    }

    /**
     * Hides every gesture overlay layout; nothing happens while binding is null.
     */
    fun hideGestureOverlays() {
        binding?.let {
            ViewUtils.hide(it.brightnessLayout, true)
            ViewUtils.hide(it.volumeLayout, true)
            ViewUtils.hide(it.leftLayout, true)
            ViewUtils.hide(it.centerLayout, true)
            ViewUtils.hide(it.infoLayout, true)
            ViewUtils.hide(it.rightLayout, true)
        }
    }

    override fun isPlaying(): Boolean {
        if (isInPlaybackState()) {
            val mediaPlayer = mediaPlayer
            if (mediaPlayer != null && mediaPlayer.isPlaying) {
                return true
            }
        }
        return false
    }

    /**
     * Also cancels everything queued on hideHandler and reapplies the hide-navigation and
     * fullscreen system UI flags to videoView on every hide.
     */
    fun hideControls() {
        ViewUtils.hide(binding?.controls?.controlsLayout, true)
        controlsShown = false
        hideHandler?.removeCallbacksAndMessages(null)
        updateControlsInfo(View.GONE)
        controlsListener?.onVisibilityChanged(View.GONE)
        binding?.videoView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    fun isControlsVisible(): Boolean = binding?.controls?.controlsLayout?.visibility == View.VISIBLE

    /**
     * Any state other than STATE_ERROR, STATE_IDLE and STATE_PREPARING counts, including values
     * with no constant here, provided a player exists.
     */
    fun isInPlaybackState(): Boolean {
        return mediaPlayer != null && (currentState != STATE_ERROR
                && currentState != STATE_IDLE
                && currentState != STATE_PREPARING)
    }

    /**
     * Reopens from uri: releases the old player, requests audio focus, builds and wires a new
     * player, picks a data source, binds the surface and starts async preparation. Any exception
     * sets both states to STATE_ERROR and goes to errorHandler.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun openVideo() {
        val defaultErrorHandler = errorHandler
        if (uri != null && surfaceHolder != null) {
            // release(false) keeps targetState, so a play or pause requested before the reopen
            // still applies afterwards.
            release(false)
            val focusManager = appContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Focus is requested with no listener, so focus changes are not reported back here.
            focusManager.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )

            try {
                val player: IMediaPlayer? = createPlayer()
                mediaPlayer = player
                if (player != null) {
                    // Listeners are attached before the data source is set and preparation starts.
                    player.setOnPreparedListener(preparedHandler)
                    player.setOnVideoSizeChangedListener(mSizeChangedListener)
                    player.setOnCompletionListener(completionHandler)
                    player.setOnErrorListener(defaultErrorHandler)
                    player.setOnInfoListener(infoHandler)
                    player.setOnBufferingUpdateListener(bufferingListener)
                    player.setOnSeekCompleteListener(seekCompleteListener)
                    player.setOnTimedTextListener(timedTextListener)

                    bufferPercentage = 0
                    val scheme = uri!!.scheme
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if ((AppPrefs.preferences?.getBoolean("decoder", true) ?: true) &&
                            (TextUtils.isEmpty(scheme) || scheme.equals("file", ignoreCase = true))
                        ) {
                            // A "file" URI names its file by its path.
                            val path = if (TextUtils.isEmpty(scheme)) uri.toString() else uri!!.path
                            player.setDataSource(FileMediaDataSource(File(path)))
                        } else {
                            player.setDataSource(appContext, uri)
                        }
                    } else {
                        player.setDataSource(appContext, uri)
                    }
                    // Binds the new player to the current surface holder, or clears the display
                    // when there is none.
                    val current = mediaPlayer
                    val holder = surfaceHolder
                    if (current != null) {
                        if (holder == null) {
                            current.setDisplay(null)
                        } else {
                            holder.bindToMediaPlayer(current)
                        }
                    }
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    player.setScreenOnWhilePlaying(true)
                    // prepareAsync returns at once; completion arrives later through
                    // preparedHandler.
                    player.prepareAsync()

                    // Gesture setup runs on every successful open: screen width, audio manager,
                    // max volume and a fresh detector.
                    screenWidth = mActivity.resources.displayMetrics.widthPixels
                    audioManager = mActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    gestureDetector = GestureDetectorCompat(mActivity, TouchGestureListener())

                    setupGestures()

                    binding?.controls?.seekBar?.let {
                        it.setOnSeekBarChangeListener(seekListener)
                        // A max of 1000 matches the scale seekListener and updateProgress use.
                        it.max = 1000
                    }

                    // Initialize the formatter
                    mFormatBuilder = StringBuilder()
                    mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
                    // currentState becomes STATE_PREPARING only after preparation is requested, so
                    // isInPlaybackState stays false until another state is set.
                    currentState = STATE_PREPARING
                }
            } catch (e: IOException) {
                Log.w(logTag, "Unable to open content: $uri", e)
                currentState = STATE_ERROR
                targetState = STATE_ERROR
                // Every catch does the same: logs, sets both states to STATE_ERROR and calls the
                // error handler with mediaPlayer, which may already hold the new player.
                defaultErrorHandler.onError(mediaPlayer, 1, 0)
            } catch (e: IllegalArgumentException) {
                Log.w(logTag, "Unable to open content: $uri", e)
                currentState = STATE_ERROR
                targetState = STATE_ERROR
                defaultErrorHandler.onError(mediaPlayer, 1, 0)
            } catch (e: NullPointerException) {
                Log.w(logTag, "Unable to open content: $uri", e)
                currentState = STATE_ERROR
                targetState = STATE_ERROR
                defaultErrorHandler.onError(mediaPlayer, 1, 0)
            } catch (e: Exception) {
                Log.w(logTag, "Unable to open content: $uri", e)
                currentState = STATE_ERROR
                targetState = STATE_ERROR
                defaultErrorHandler.onError(mediaPlayer, 1, 0)
            }
        }
    }

    /**
     * Pausing records STATE_PAUSED and starting STATE_PLAYING, and the target follows, so a reopen
     * keeps the user's choice. Outside playback the target is STATE_PLAYING.
     */
    fun togglePlayPause() {
        if (isInPlaybackState()) {
            mediaPlayer?.let {
                val state: Int
                if (it.isPlaying) {
                    it.pause()
                    setPlayPauseIcon(true)
                    state = STATE_PAUSED
                } else {
                    it.start()
                    setPlayPauseIcon(false)
                    state = STATE_PLAYING
                }
                currentState = state
            }
        }
        targetState = if (currentState == STATE_PAUSED) STATE_PAUSED else STATE_PLAYING
    }

    /**
     * Does nothing without a player. Otherwise it resets and releases the player, clears both
     * player fields and currentState, and abandons audio focus; it reads mActivity, so setActivity
     * must have run.
     */
    fun release(clearTargetState: Boolean) {
        mediaPlayer?.let {
            it.reset()
            it.release()
            mediaPlayer = null
            ijkMediaPlayer = null
            currentState = STATE_IDLE
            if (clearTargetState) {
                targetState = STATE_IDLE
            }
            val am = mActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            am.abandonAudioFocus(null)
        }
    }

    /**
     * Mirror of deselectTrack, addressed by the same positions getTrackInfo lists.
     */
    fun selectTrack(id: Int) {
        MediaPlayerCompat.toIjkMediaPlayer(mediaPlayer)?.selectTrack(id)
    }

    /**
     * targetState becomes STATE_PAUSED even when nothing is playing or the player is still
     * preparing.
     */
    override fun pause() {
        if (isInPlaybackState()) {
            val player = mediaPlayer
            if (player != null && player.isPlaying) {
                mediaPlayer?.pause()
                currentState = STATE_PAUSED
                setPlayPauseIcon(true)
            }
        }
        targetState = STATE_PAUSED
    }

    /**
     * Returns the position shown, or 0 during a drag. The bar is position × 1000 / duration, e.g.
     * 90000 of 600000 ms gives 150; the secondary bar is buffer percent × 10, so 40 fills 400.
     */
    fun updateProgress(): Int {
        if (progressUpdatePaused) {
            return 0
        }
        val value: Int
        // A release after a drag leaves seekBarProgress set; the next update seeks to the dragged
        // position once and clears the flag so later updates follow the player again.
        if (seekBarProgress) {
            value = currentPositionSeekbar
            seekTo(value)
            seekBarProgress = false
        } else {
            value = getCurrentPosition()
        }

        binding?.controls?.seekBar?.let {
            if (getDuration() > 0) {
                it.progress = (value * 1000L / getDuration()).toInt()
            }
            it.secondaryProgress = getBufferPercentage() * 10
        }
        // Runs whenever duration is non-zero, including -1 outside playback; the null/empty test
        // covers stringForTime returning "null" before openVideo creates the formatter.
        if (getDuration() != 0) {
            val str = stringForTime(value)
            binding?.controls?.tvCurrentPosition?.text =
                if (str != "null" && str.isNotEmpty()) {
                    stringForTime(value)
                } else {
                    "00:00"
                }
            binding?.controls?.tvDuration?.text = stringForTime(getDuration())
        }
        return value
    }

    /**
     * Shows the controls if hidden, requests one progress refresh, and replaces any pending
     * auto-hide with a new one after timeout; a timeout of 0 or less keeps them up.
     */
    fun showControlsFor(timeout: Long) {
        if (!controlsShown) {
            showControls()
            mediaPlayer?.let {
                setPlayPauseIcon(it.isPlaying)
            }
        }
        messageHandler.sendEmptyMessage(SHOW_PROGRESS)
        messageHandler.removeMessages(MESSAGE_HIDE_CONTROLS)
        if (timeout > 0L) {
            messageHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_CONTROLS, timeout)
        }
    }

    override fun onListClick() {
    }

    /**
     * In playback state it seeks at once and clears pendingSeek; otherwise it only stores the
     * position.
     */
    override fun seekTo(pos: Int) {
        if (isInPlaybackState()) {
            mediaPlayer?.seekTo(pos.toLong())
            pendingSeek = 0
        } else {
            pendingSeek = pos
        }
    }

    /**
     * Must run before anything that reads mActivity, which is lateinit; it also creates both
     * handlers and overlayViews, and until then the overlay updates do nothing.
     */
    fun setActivity(activity: Activity) {
        mActivity = activity
        hideHandler = Handler(Looper.getMainLooper())
        uiHandler = Handler(Looper.getMainLooper())
        overlayViews = ControlViewFinder(activity)
    }

    fun setBackgroundPlayEnabled(enabled: Boolean) {
        backgroundPlayEnabled = enabled
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    fun setOnCompletionListener(l: IMediaPlayer.OnCompletionListener?) {
        completionListener = l
    }

    fun setOnErrorListener(l: IMediaPlayer.OnErrorListener?) {
        errorListener = l
    }

    fun setOnInfoListener(l: IMediaPlayer.OnInfoListener?) {
        infoListener = l
    }

    fun setOnPreparedListener(l: IMediaPlayer.OnPreparedListener?) {
        preparedListener = l
    }

    fun setSpeedChecked(isChecked: Boolean) {
        speedChecked = isChecked
    }

    /**
     * Speed and soundtouch go to ijkMediaPlayer, the player createPlayer builds (before openVideo
     * assigns it to mediaPlayer); release and stopPlayback clear it.
     */
    fun setSpeedPlaying(soundTouch: Boolean) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer?.setSpeed(playingSpeed)
            ijkMediaPlayer?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "soundtouch",
                if (soundTouch) 1L else 0L
            )
        }
    }

    /**
     * Starts only in playback state, but records STATE_PLAYING as the target whenever a player
     * object exists, e.g. during preparation.
     */
    override fun start() {
        if (isInPlaybackState()) {
            mediaPlayer?.start()
            currentState = STATE_PLAYING
            setPlayPauseIcon(false)
        }
        if (mediaPlayer != null) {
            targetState = STATE_PLAYING
        }
    }

    /**
     * Toggles the spinner, and always makes the mVideoView view visible.
     */
    fun showProgressBar(show: Boolean) {
        overlayViews?.let {
            it.bindView(R.id.progressBar)
            it.view?.visibility = if (show) VISIBLE else GONE
        }
        overlayViews?.let {
            it.bindView(R.id.mVideoView)
            it.show()
        }
    }

    /**
     * While locked, the layout stays hidden and controlsShown is unchanged, but updateControlsInfo
     * and the listener are still told VISIBLE.
     */
    fun showControls() {
        if (!locked) {
            ViewUtils.show(binding?.controls?.controlsLayout, true)
            controlsShown = true
        }
        updateControlsInfo(View.VISIBLE)
        controlsListener?.onVisibilityChanged(View.VISIBLE)
    }

    /**
     * Records the status and reacts per value: -1 retries or gives up, 2 restores saved tracks and
     * shows the controls, 10 checks the network, and the others toggle icons and the spinner;
     * unlisted values only update status.
     */
    fun onStatusChanged(newStatus: Int) {
        status = newStatus
        val handler = messageHandler
        when (newStatus) {
            -1 -> {
                // Once retryCount reaches maxRetries (5), the error layout replaces the video and
                // playback stops; otherwise a restart is queued 5 s later.
                if (retryCount >= maxRetries) {
                    hideLoading()
                    val errorString = mActivity.resources.getString(R.string.small_problem)
                    binding?.let {
                        ViewUtils.hide(it.videoView, true)
                        ViewUtils.show(it.errorLayout, true)
                        it.tvErrorMessage.text = errorString
                    }
                    stopPlayback()
                    retrying = false
                } else {
                    // Only positions past 1000 ms are saved as seekTime, so an early failure keeps
                    // whatever was stored before.
                    val currentPosition = mediaPlayer?.currentPosition ?: 0L
                    if (currentPosition > 1000L) {
                        AppPrefs.editor?.let {
                            it.putLong("seekTime", currentPosition)
                            it.apply()
                        }
                    }
                    retrying = true
                    // Cancels any queued restart before queueing a new one, so repeated errors
                    // give a single retry 5 s later.
                    handler.removeMessages(MESSAGE_RESTART_PLAY)
                    handler.sendEmptyMessageDelayed(MESSAGE_RESTART_PLAY, 5000L)
                }
            }

            6 -> {
                retryCount = 0
                setPlayPauseIcon(true)
                showProgressBar(false)
            }

            10 -> {
                // A restart is queued here only when offline; the spinner shows either way.
                if (!AppUtils.isNetworkConnected(false)) {
                    AppToast.makeText(
                        3000,
                        2,
                        AppActivity.context(),
                        "Your are offline, please check your internet connection"
                    ).show()
                    handler.removeMessages(MESSAGE_RESTART_PLAY)
                    handler.sendEmptyMessageDelayed(MESSAGE_RESTART_PLAY, 5000L)
                }
                showProgressBar(true)
            }

            1 -> showProgressBar(true)

            2 -> {
                val vTrack = MediaPlayerCompat.getSelectedTrack(mediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_VIDEO)
                val aTrack = MediaPlayerCompat.getSelectedTrack(mediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_AUDIO)
                val sTrack = MediaPlayerCompat.getSelectedTrack(mediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT)

                // restore the tracks saved by the user, -2 means nothing saved and -1 means disabled
                val subtitleId = AppPrefs.preferences?.getInt("selected_subtitle_id", -2) ?: -2
                // With subtitles enabled, a saved id applies as usual. With them disabled and
                // nothing saved, any selected subtitle is dropped, e.g. sTrack 3 leads to
                // deselectTrack(3).
                if (AppPrefs.preferences?.getBoolean("subTitleEnable", true) ?: true) {
                    if (subtitleId != -2 && subtitleId != sTrack) {
                        if (subtitleId == -1) {
                            deselectTrack(sTrack)
                        } else {
                            selectTrack(subtitleId)
                        }
                    }
                } else if (subtitleId == -2) {
                    if (sTrack != -1) {
                        deselectTrack(sTrack)
                    }
                } else if (subtitleId != sTrack) {
                    if (subtitleId == -1) {
                        deselectTrack(sTrack)
                    } else {
                        selectTrack(subtitleId)
                    }
                }

                // Audio and video follow the same rule, without the enable switch: nothing changes
                // when the saved id matches the current selection.
                val audioId = AppPrefs.preferences?.getInt("selected_audio_id", -2) ?: -2
                if (audioId != -2 && audioId != aTrack) {
                    if (audioId == -1) {
                        deselectTrack(aTrack)
                    } else {
                        selectTrack(audioId)
                    }
                }

                val videoId = AppPrefs.preferences?.getInt("selected_video_id", -2) ?: -2
                if (videoId != -2 && videoId != vTrack) {
                    if (videoId == -1) {
                        deselectTrack(vTrack)
                    } else {
                        selectTrack(videoId)
                    }
                }
                // After the tracks are restored, the controls show for controlsTimeout and the
                // progress refreshes, except for live streams.
                retryCount = 0
                showControlsFor(controlsTimeout)
                if (typeofStream != "live") {
                    updateProgress()
                }
                showProgressBar(false)
                setPlayPauseIcon(true)
            }

            3 -> {
                retryCount = 0
                setPlayPauseIcon(false)
                showProgressBar(false)
            }

            4 -> {
                setPlayPauseIcon(true)
                showControlsFor(controlsTimeout)
            }
        }
    }

    /**
     * Like release(true), but calls stop instead of reset and gets the audio manager through
     * appContext, which init sets, so it does not depend on setActivity.
     */
    fun stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            ijkMediaPlayer = null
            currentState = STATE_IDLE
            targetState = STATE_IDLE
            val am = appContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            am.abandonAudioFocus(null)
        }
    }

    /**
     * Formats milliseconds as mm:ss, or h:mm:ss from one hour up; e.g. 3725000 gives 1:02:05 and
     * 65000 gives 01:05. The shared builder is cleared first because Formatter appends to it.
     */
    fun stringForTime(timeMs: Int): String {
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        mFormatBuilder?.setLength(0)
        return if (hours > 0) {
            mFormatter?.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            mFormatter?.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupGestures() {
        if (gestureDetector == null) {
            gestureDetector = GestureDetectorCompat(mActivity, TouchGestureListener())
        }
        binding?.videoContainer?.isClickable = true
        binding?.videoContainer?.setOnTouchListener(PlayerTouchListener(this))
    }

    /**
     * The callback stores the chosen speed and applies it with soundtouch off; this reaches only a
     * current ijkMediaPlayer.
     */
    override fun onSpeedClick() {
        if (dialogHelper != null) {
            PlayerDialogs.showSpeedDialog(
                mActivity,
                speedChecked,
                speed,
                object : SpeedCallback {
                    override fun onSpeedSelected(isChecked: Boolean, selectedSpeed: Float) {
                        playingSpeed = selectedSpeed
                        setSpeedChecked(isChecked)
                        setSpeedPlaying(false)
                    }
                })
        }
    }

    /**
     * Single-slot finder: bindView looks the id up on the activity every time, and show sets
     * VISIBLE, so each use must bind first; a missing id leaves view null and the calls do
     * nothing.
     */
    inner class ControlViewFinder(private val activity: Activity) {
        var view: View? = null

        fun bindView(viewId: Int) {
            view = activity.findViewById(viewId)
        }

        fun show() {
            view?.visibility = VISIBLE
        }
    }

    /**
     * Vertical scrolls on the right half change the music stream volume, and on the left half the
     * window brightness; direction and side are fixed at the first scroll after each down.
     */
    inner class TouchGestureListener : GestureDetector.SimpleOnGestureListener() {

        private var firstScroll: Boolean = false
        private var isRightHalf: Boolean = false
        // true when the scroll is mostly horizontal
        private var isHorizontalScroll: Boolean = false

        /**
         * Consumes double taps without acting.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            firstScroll = true
            return super.onDown(e)
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            val downX = e1.x
            // deltaY is measured from the down point and grows as the finger moves up; as a
            // fraction of the video height it drives both volume and brightness.
            val deltaY = e1.y - e2.y

            if (firstScroll) {
                isHorizontalScroll = abs(distanceX) >= abs(distanceY)
                // right half of the screen controls the volume, left half the brightness
                isRightHalf = downX > screenWidth * 0.5f
                firstScroll = false
            }
            if (!isHorizontalScroll) {
                binding?.videoView?.let { videoView ->
                    val percent = deltaY / videoView.height
                    if (isRightHalf) {
                        try {
                            val manager = audioManager
                            if (manager != null) {
                                if (savedVolume == -1) {
                                    savedVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
                                    if (savedVolume < 0) {
                                        savedVolume = 0
                                    }
                                }
                                hideControls()

                                var volume = maxVolume
                                // target = fraction × maxVolume + savedVolume; e.g. max 15, saved
                                // 5 and a half-height upward drag give 12. Targets above max keep
                                // max, and negative ones give 0.
                                val target = (percent * maxVolume).toInt() + savedVolume
                                if (target <= maxVolume) {
                                    volume = if (target < 0) 0 else target
                                }

                                audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)

                                // Shown as a percentage of max, e.g. 12 of 15 gives 80%; 0 shows
                                // off with the mute icon.
                                val progress = (volume * 1.0 / maxVolume * 100).toInt()
                                var value = "$progress%"
                                if (progress == 0) {
                                    value = "off"
                                }

                                overlayViews?.let {
                                    it.bindView(R.id.ivVolumeIcon)
                                    val icon = if (progress == 0) R.drawable.ic_volume_mute
                                    else R.drawable.ic_volume_up_white_36dp
                                    val view = it.view
                                    if (view is ImageView) {
                                        view.setImageResource(icon)
                                    }
                                }

                                binding?.brightnessLayout?.let { ViewUtils.hide(it, true) }
                                binding?.volumeLayout?.let { ViewUtils.show(it, true) }

                                overlayViews?.let {
                                    it.bindView(R.id.tvVolumePercentage)
                                    val view = it.view
                                    if (view is TextView) {
                                        view.text = value
                                    }
                                    it.show()
                                }

                                overlayViews?.let {
                                    it.bindView(R.id.volumeProgressbar)
                                    val view = it.view
                                    if (view is ProgressBar) {
                                        view.progress = progress
                                    }
                                    it.show()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Window brightness -1 means the window follows the system setting; values
                        // up to 0 start from 0.5, and small positive values are raised to 0.01.
                        if (savedBrightness < 0f) {
                            val brightness = mActivity.window.attributes.screenBrightness
                            savedBrightness = brightness
                            if (brightness <= 0f) {
                                savedBrightness = 0.5f // mid brightness default
                            } else if (brightness < 0.01f) {
                                savedBrightness = 0.01f
                            }
                        }

                        overlayViews?.let {
                            it.bindView(R.id.layoutVolumeBox)
                            it.view?.visibility = GONE
                        }
                        overlayViews?.let {
                            it.bindView(R.id.layoutBrightnessBox)
                            it.show()
                        }

                        val attributes = mActivity.window.attributes
                        // New brightness = saved + fraction, clamped to 0.01–1.0; e.g. saved 0.5
                        // and a quarter-height upward drag give 0.75, shown as 75 %.
                        val newBrightness = savedBrightness + percent
                        attributes.screenBrightness = newBrightness
                        if (newBrightness > 1.0f) {
                            attributes.screenBrightness = 1.0f
                        } else if (newBrightness < 0.01f) {
                            attributes.screenBrightness = 0.01f
                        }
                        val brightnessPercent = (attributes.screenBrightness * 100).toInt()

                        overlayViews?.let {
                            it.bindView(R.id.tvBrightnessPercentage)
                            val view = it.view
                            if (view is TextView) {
                                view.text = "$brightnessPercent %"
                            }
                        }

                        overlayViews?.let {
                            it.bindView(R.id.brightnessProgressbar)
                            val view = it.view
                            if (view is ProgressBar) {
                                view.progress = brightnessPercent
                            }
                        }
                        // The window changes only once the edited attributes are written back
                        // here.
                        mActivity.window?.setAttributes(attributes)
                    }
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        /**
         * With controlsShown set, a tap hides the controls. Otherwise a layout that is visible
         * anyway is hidden directly, and a hidden one is shown for controlsTimeout.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (controlsShown) {
                if (controlsShown) hideControls()
            } else {
                val layout = binding?.controls?.controlsLayout
                if (layout != null) {
                    if (layout.visibility == VISIBLE) {
                        layout.visibility = GONE
                        return true
                    }
                    showControlsFor(controlsTimeout)
                }
            }
            return true
        }
    }

    /**
     * A nested class that holds only the dialog binding. Each selection paints the spinner's first
     * child white and stores the parsed item as subtitleFontSize; the subtitle TextView reads that
     * value only when this view is built.
     */
    class SubtitleFontSizeListener(private val dialogBinding: SubtitleLayoutBinding) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?, view: View?, position: Int, id: Long
        ) {
            try {
                val selectedView = parent?.getChildAt(0)
                (selectedView as TextView).setTextColor(Color.WHITE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val fontSize = AppUtils.parseIntSafe(dialogBinding.spinnerSubtitleFontSize.selectedItem.toString())
            AppPrefs.editor?.let {
                it.putInt("subtitleFontSize", fontSize)
                it.apply()
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * STATE_ values are what currentState and targetState hold, RENDER_ values choose setRender's
     * branch, and the message ids are the what codes sent to messageHandler.
     */
    companion object {
        @JvmField
        val VIDEO_ASPECT_RATIO: IntArray = intArrayOf(0, 1, 2, 3, 4, 5)

        private const val STATE_ERROR = -1
        private const val STATE_IDLE = 0
        private const val STATE_PREPARING = 1
        private const val STATE_PLAYING = 3
        private const val STATE_PAUSED = 4

        private const val RENDER_NONE = 0
        private const val RENDER_SURFACE_VIEW = 1
        private const val RENDER_TEXTURE_VIEW = 2

        private const val SHOW_PROGRESS = 1
        private const val MESSAGE_HIDE_CONTROLS = 7
        private const val MESSAGE_RESTART_PLAY = 8
        private const val MESSAGE_CONTROLS_LOCK_DISPLAY = 9
    }
}
