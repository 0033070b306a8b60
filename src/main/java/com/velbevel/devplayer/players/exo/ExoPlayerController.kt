/*
 * Runs one ExoPlayer playback screen: it builds the player, loads a single media item, reacts to
 * player events and wires the on-screen controls, touch gestures and dialogs for audio, subtitle
 * and track choice, speed, sleep timer and picture-in-picture. `setupControls` must run before
 * `createPlayer`, because it assigns `dataSourceFactory`, which the media source factory reads.
 * `activity`, `playerViews` and `trackSelector` must also be set before either call. Player
 * callbacks, click handlers and the touch listener all share the fields of `ExoPlayerController`.
 * Delayed work such as hiding overlays, the lock button or seek text is posted as numbered
 * messages to a main-looper `ControllerHandler`.
 */
package com.velbevel.devplayer.players.exo

import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Rational
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.ActionCallback
import callbacks.NextListener
import callbacks.PlayerControlCallback
import callbacks.PlayerDialogClickListener
import callbacks.SleepTimerCallback
import callbacks.SpeedCallback
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.hulkxtream.R
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerView
import databinding.PlayerViews
import dialogs.PlayerDialogs
import popup.PlayerPopup
import app.player.AppComponents
import app.util.AppLogger
import app.extensions.ClickUtils
import app.views.ViewUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import listeners.PlayerStateListener
import app.query.AppPrefs
import com.google.common.collect.ImmutableList
import app.ui.ActivityThemeHelper
import app.ui.AppUtils
import app.ui.FocusScaleListener
import utils.RadioButtonHelper
import app.ui.AppToast
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.system.exitProcess

/**
 * Acts as the listener for controller visibility and audio focus, and as the target of the
 * `PlayerControlCallback` actions. Most of its views and collaborators are public, nullable fields
 * filled in from outside, so every method tolerates a missing view by using safe calls.
 */
class ExoPlayerController :
    StyledPlayerView.ControllerVisibilityListener,
    AudioManager.OnAudioFocusChangeListener,
    PlayerControlCallback {

    var loadingBar: ProgressBar? = null
    var bufferingBar: ProgressBar? = null
    var timeBar: DefaultTimeBar? = null
    var volumeSeekBar: AppCompatSeekBar? = null
    lateinit var dataSourceFactory: CacheDataSource.Factory
    var playerViews: PlayerViews? = null
    var player: ExoPlayer? = null
    /**
     * The last `Tracks` instance seen by `onTracksChanged`. An identical instance is skipped, so
     * the unsupported-track toasts appear once per change.
     */
    var tracks: Tracks? = null
    /**
     * Shared by the player built in `createPlayer` and by the audio and subtitle pickers, which
     * rewrite its parameters to change the selected language or to turn a track type off.
     */
    lateinit var trackSelector: DefaultTrackSelector
    /**
     * Non-null only while a sleep timer is scheduled. `showSleepTimerDialog` uses it to choose
     * between offering cancellation and offering a new timer.
     */
    var sleepTimer: Timer? = null
    /**
     * While true, the player view's controller is disabled and `onVisibilityChanged` leaves the
     * window's system-bar flags alone.
     */
    var locked = false
    /**
     * Guards against stacking track-selection sheets. It is set when a sheet is created and
     * cleared by that sheet's dismiss callback.
     */
    var trackDialogShown = false
    /**
     * Kept only so the playback menu reopens with the last choice; it is written back by the
     * menu's callback.
     */
    var skipSilence = false
    var trackSelectionParameters: TrackSelectionParameters? = null
    /**
     * `onScroll` compares a gesture's start x with half of this width to pick volume or
     * brightness. While it is 0, any start x above 0 counts as the right half.
     */
    var touchAreaWidth = 0

    var nextEpisodeButton: ImageButton? = null
    var autoPlayButton: ImageButton? = null
    var rewindButton: ImageButton? = null
    var fastForwardButton: ImageButton? = null
    var audioTrackButton: ImageButton? = null
    var centerButton: ImageButton? = null
    var muteButton: ImageButton? = null
    var screenLockButton: ImageButton? = null
    var subtitleButton: ImageButton? = null
    var playPauseButton: ImageButton? = null
    var trackSelectionButton: ImageButton? = null
    var speedButton: ImageButton? = null
    var sleepTimerButton: ImageButton? = null

    var liveControls: ConstraintLayout? = null
    var vodControls: ConstraintLayout? = null

    var orientationIcon: ImageView? = null
    var logoView: ImageView? = null
    var pipIcon: ImageView? = null

    var titleText: TextView? = null
    var hintText: TextView? = null
    var nameText: TextView? = null
    var clockText: TextView? = null
    var statusText: TextView? = null
    var durationText: TextView? = null
    var timeText: TextView? = null
    var infoText: TextView? = null

    var audioManager: AudioManager? = null
    /**
     * Brightness at the start of the current drag, with -1 meaning it must be read again from the
     * window. The touch listener resets it to -1 on every ACTION_UP.
     */
    var brightness = 0f
    /**
     * Music-stream volume at the start of the current drag, with -1 meaning it must be read again.
     * It is reset on ACTION_UP together with `brightness`.
     */
    var volumeStart = 0
    var stateListener: PlayerStateListener? = null
    lateinit var gestureDetector: GestureDetectorCompat
    lateinit var activity: Activity
    var playerDialogs: PlayerDialogs? = null
    var popup: PlayerPopup? = null

    val resizeModes = intArrayOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
        AspectRatioFrameLayout.RESIZE_MODE_FILL,
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    )
    /**
     * Playback speed applied by every `loadMediaItem` call and replaced by the playback menu, so a
     * new item keeps the last chosen speed.
     */
    var speedFactor = 1.0f
    /**
     * Starts true, so the first STATE_READY seeks to the saved position. It is cleared after that
     * seek, and later ready states resume playback instead.
     */
    var isResumed = true
    /** The first-ready seek to the saved position is still to be made ([isResumed]). */
    var resumeRequested: Boolean
        get() = isResumed
        set(value) { isResumed = value }
    /**
     * Text buffer that `msgClearText` empties. Created lazily, so the first clear creates it if
     * nothing else has.
     */
    val builder: Lazy<StringBuilder> = lazy { StringBuilder() }
    val playerListener = PlayerEventListener()

    /**
     * `what` codes of the messages that `ControllerHandler.handleMessage` dispatches on; each is
     * sent with a delay from elsewhere in this class.
     */
    val msgHideViews = 1
    val msgSeekPending = 2
    val msgHideLock = 3
    val msgClearText = 4
    val msgResumePlayback = 5

    /** False once playback has been stopped from the controls. */
    @JvmField
    var isPlaying = true

    /**
     * Token of the aspect-ratio label's pending hide; null, so clearing it drops every pending
     * callback of [handler] before the next hide is queued.
     */
    @JvmField
    var hideToken: Int? = null

    /**
     * Holds 100 until `setupControls` replaces it with the music stream's real maximum. The volume
     * gesture scales drags and percentages by this value.
     */
    var maxVolume = 100
    /**
     * Position that the next `msgSeekPending` message seeks to. -1 means none, and the handler
     * resets it to -1 after seeking.
     */
    var pendingSeekPosition = -1L

    /**
     * Action string, extra key and value, and request code of the broadcast intent attached to the
     * picture-in-picture play/pause action.
     */
    val pipActionName = "media_control"
    val pipExtraKey = "control_type"
    val pipRequestCode = 1
    val pipControlType = 1

    /**
     * Bound to the main looper, so delayed messages run on the UI thread, where the view changes
     * they make are allowed.
     */
    val handler = ControllerHandler(Looper.getMainLooper())

    /**
     * Restarts the current item from its default position and plays when ready; every error branch
     * of `onPlayerError` calls it. For a live stream the default position lies in the live window,
     * which is what the behind-live-window error needs. Exceptions are printed and swallowed, and
     * nothing happens without a player.
     */
    fun reprepare() {
        try {
            player?.let {
                it.setPlayWhenReady(true)
                it.seekToDefaultPosition()
                it.prepare()
                it.setPlayWhenReady(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLockClick() {
        toggleLock()
    }

    /**
     * Lists every audio track of the current tracks in a dialog. A choice sets the preferred audio
     * language; "Off Audio" disables the audio track type. Playback is resumed before the dialog
     * opens.
     */
    override fun showAudioTrackPicker() {
        val player = player ?: return
        play()
        // Two parallel lists: `trackOptions` holds each track's language code and `trackLabels`
        // its display text. The dialog index `which` picks from both, so the two lists must grow
        // together.
        val trackOptions = ArrayList<String>()
        val trackLabels = ArrayList<String>()
        for (group in player.currentTracks.groups) {
            val trackGroup = group.mediaTrackGroup
            if (trackGroup.type == C.TRACK_TYPE_AUDIO) {
                val length = trackGroup.length
                if (length > 0) {
                    for (index in 0 until length) {
                        val formats = Array(trackGroup.length) { trackGroup.getFormat(it) }
                        trackOptions.add(formats[index].language.toString())
                        // Labels are numbered across all audio groups. For example, groups of 1
                        // and 2 tracks give "1.", "2." and "3.".
                        val number = trackLabels.size + 1
                        val language = formats[index].language.toString()
                        trackLabels.add(number.toString() + ". " + Locale(language).displayLanguage + " (" + formats[index].label + ")")
                    }
                }
            }
        }

        if (trackLabels.isNotEmpty()) {
            // A missing language or label prints as "null" in the text. Only the first label is
            // checked, and if it contains "null" it is renamed as the default track.
            if (trackLabels[0].contains("null", false)) {
                trackLabels[0] = "1. Default Track"
            }
        }

        val trackNames = trackLabels.toTypedArray<CharSequence>()

        val dialogBuilder = MaterialAlertDialogBuilder(activity).setTitle("Select Language")
        dialogBuilder.setOnDismissListener { hideControlViews() }
        // Disables the audio track type
        dialogBuilder.setNegativeButton("Off Audio") { _, _ ->
            val parameters = trackSelector.parameters
            val parametersBuilder = parameters.buildUpon()
            parametersBuilder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true)
            trackSelector.setParameters(parametersBuilder.build())
        }
        dialogBuilder.setOnCancelListener { it.dismiss() }
        // Re-enables audio in case "Off Audio" disabled it earlier, then prefers the chosen
        // track's language. Tracks that share a language lead to the same selection.
        dialogBuilder.setItems(trackNames) { dialog, which ->
            val parameters = trackSelector.parameters
            val parametersBuilder = parameters.buildUpon()
            parametersBuilder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
            parametersBuilder.setPreferredAudioLanguages(trackOptions[which])
            trackSelector.setParameters(parametersBuilder.build())
            dialog.dismiss()
        }

        val alertDialog = dialogBuilder.create()
        alertDialog.show()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(-0x67000000))
    }

    /** The track picker is the track-selection sheet. */
    fun showTrackPicker() = showTrackSelectionDialog()

    /**
     * Opens the track-selection sheet only when one is not already shown and
     * `TrackSelectionDialog.isAvailable` accepts the player. It needs the activity to be a
     * `StreamExoIJKPlayerActivity` for its fragment manager; otherwise nothing is shown.
     */
    override fun showTrackSelectionDialog() {
        val player = player ?: return
        if (trackDialogShown) {
            return
        }
        if (TrackSelectionDialog.isAvailable(player)) {
            trackDialogShown = true
            val trackSelectionDialog = TrackSelectionDialog.create(player) { trackDialogShown = false }
            val activity = activity
            val fragmentManager: androidx.fragment.app.FragmentManager? =
                if (activity is StreamExoIJKPlayerActivity) activity.supportFragmentManager else null
            if (fragmentManager != null) {
                trackSelectionDialog.show(fragmentManager, null)
            }
        }
    }

    /**
     * Enters picture-in-picture when the app op allows it, opens the system picture-in-picture
     * settings for this package when the op is denied, and shows a toast and resumes playback
     * below API 26. Below API 26 `isAllowed` is always false.
     */
    override fun enterPictureInPicture() {
        val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        val isAllowed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the op is checked with `unsafeCheckOpNoThrow`; earlier releases use
                // `checkOpNoThrow`. Both return the mode without throwing.
                appOps.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(),
                    activity.packageName
                ) == AppOpsManager.MODE_ALLOWED
            } else {
                appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    android.os.Process.myUid(),
                    activity.packageName
                ) == AppOpsManager.MODE_ALLOWED
            }
        } else false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isAllowed) {

                hideControlViews()

                val player = player ?: return
                val isPlaying = player.isPlaying
                try {
                    val targetView = playerViews?.root ?: return
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        return
                    }
                    hideControlViews()

                    val actions = ArrayList<RemoteAction>()

                    // The broadcast uses `pipRequestCode` and an intent carrying the
                    // `pipExtraKey`/`pipControlType` extra. The flag is FLAG_IMMUTABLE, because
                    // this branch only runs from API 26 upward.
                    val intent = PendingIntent.getBroadcast(
                        activity,
                        pipRequestCode,
                        Intent(pipActionName).putExtra(
                            pipExtraKey,
                            pipControlType
                        ),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    val icon = Icon.createWithResource(
                        activity,
                        if (isPlaying) R.drawable.ic_play else R.drawable.ic_pause
                    )

                    // A single remote action is offered in the picture-in-picture window, whose
                    // icon depends on whether the player was playing when this method started.
                    actions.add(RemoteAction(icon, "play pause", "Play", intent))

                    val params: PictureInPictureParams.Builder
                    // The window takes the aspect ratio of the player root view's current pixel
                    // size. For example, a 1920 by 1080 view gives 16:9.
                    val aspect = Rational(targetView.width, targetView.height)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // From API 31 the builder also turns off seamless resizing and passes an
                        // empty source rectangle hint.
                        params = PictureInPictureParams.Builder().setAspectRatio(aspect)
                            .setSeamlessResizeEnabled(false)
                            .setSourceRectHint(Rect())
                            .setActions(actions)
                    } else {
                        params = PictureInPictureParams.Builder()
                            .setAspectRatio(aspect)
                            .setActions(actions)
                    }

                    activity.enterPictureInPictureMode(params.build())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // With the op denied, the user is sent to the system screen that controls
                // picture-in-picture for this package, identified by its package URI.
                val uri = Uri.parse("package:" + activity.packageName)
                activity.startActivity(
                    Intent(
                        "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                        uri
                    )
                )
            }
        } else {
            AppToast.show(
                3000,
                3,
                AppActivity.context(),
                "Feature Not Supported!!"
            ).show()
            play()
        }
    }

    /**
     * Pauses, then shows the next-episode dialog. Its `onNext` callback seeks to the position it
     * supplies and resumes playback.
     */
    override fun onPlayerPause() {
        player?.pause()
        playerDialogs?.showNextEpisode(activity, object : NextListener {
            override fun onNext(position: Long) {
                player?.seekTo(position)
                play()
            }
        })
    }

    /**
     * Portrait switches to sensor landscape; any other reported orientation switches to sensor
     * portrait.
     */
    override fun toggleOrientation() {
        activity.requestedOrientation =
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    /**
     * Forwards every visibility change to `stateListener`. When not locked, it shows the system
     * bars with the controls and hides them with the controls. Each time the controls appear it
     * also moves focus and refreshes the clock.
     */
    override fun onVisibilityChanged(visibility: Int) {
        stateListener?.onVisibilityChange(visibility)

        if (!locked) {
            // When controls are shown, the fullscreen flag is cleared so the
            // system bars can appear.
            if (visibility == View.VISIBLE) {
                activity.window?.let { window ->
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    window.decorView.systemUiVisibility = 0
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            } else {
                try {
                    // From API 30 the insets controller hides the bars and lets a swipe bring them
                    // back for a moment. Older releases use the legacy fullscreen,
                    // translucent-status and immersive-sticky flags instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val controller = ViewCompat.getWindowInsetsController(activity.window.decorView)
                        if (controller != null) {
                            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                            controller.hide(7)
                        }
                    } else {
                        activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        val decorView = activity.window.decorView
                        decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // For live media on a tablet, focus goes to the track-selection button. In every other
        // case the play/pause button is made focusable and focused, so a remote or keyboard starts
        // on a control.
        if (visibility == View.VISIBLE) {
            var focused = false
            if (BasePlayerActivity.mediaType == "live") {
                if (AppUtils.isTablet(activity)) {
                    trackSelectionButton?.requestFocus()
                    focused = true
                }
            }
            if (!focused) {
                playPauseButton?.isFocusable = true
                playPauseButton?.requestFocus()
            }
            clockText?.text = ActivityThemeHelper.getTime()
        }
    }

    /**
     * Works as a toggle: with a timer scheduled, it asks whether to cancel it; otherwise it asks
     * for minutes and schedules a `SleepTimerTask`.
     */
    override fun showSleepTimerDialog() {
        if (sleepTimer != null) {
            playerDialogs?.showConfirm(
                activity,
                AppUtils.getStringRes(R.string.timer_already_set_error), object : ActionCallback {
                    override fun onSuccess() {
                        try {
                            // Cancelling the `Timer` drops its pending task, and nulling the field
                            // lets the next call offer a new timer.
                            sleepTimer?.cancel()
                            sleepTimer = null
                            val message = AppUtils.getStringRes(R.string.sleep_timer_cancel_success_message)
                            if (message.isNotEmpty()) {
                                AppToast.show(3000, 1, AppActivity.context(), message).show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure() {
                    }
                })
        } else {
            playerDialogs?.showMinutesPicker(activity, object : SleepTimerCallback {
                override fun onMinutes(minutes: Int) {
                    sleepTimer = Timer()
                    val task = SleepTimerTask(this@ExoPlayerController)
                    // The delay is converted from minutes to milliseconds as a Long. For example,
                    // 30 minutes give 30 * 60 * 1000 = 1,800,000 ms.
                    sleepTimer?.schedule(task, minutes * 60 * 1000L)
                    play()
                    val message = AppUtils.getStringRes(R.string.sleep_timer_set_message)
                    if (message.isNotEmpty()) {
                        AppToast.show(3000, 1, AppActivity.context(), message).show()
                    }
                }
            })
        }
    }

    /**
     * Builds the media source factory on top of `dataSourceFactory`, with a DRM session manager
     * provider whose license requests use the data source factory from `AppComponents`. If that
     * setup throws, a factory without the DRM provider is returned. Both paths read
     * `dataSourceFactory`, which `setupControls` assigns.
     */
    fun createMediaSourceFactory(): DefaultMediaSourceFactory {
        var mediaSourceFactory: DefaultMediaSourceFactory
        try {
            val drmProvider = DefaultDrmSessionManagerProvider()
            drmProvider.setDrmHttpDataSourceFactory(AppComponents.getDataSourceFactory(activity))
            mediaSourceFactory = DefaultMediaSourceFactory(activity)
            val factory = dataSourceFactory
            mediaSourceFactory.setDataSourceFactory(factory)
            mediaSourceFactory.setDrmSessionManagerProvider(drmProvider)
        } catch (e: Exception) {
            e.printStackTrace()
            mediaSourceFactory = DefaultMediaSourceFactory(activity)
            val factory = dataSourceFactory
            mediaSourceFactory.setDataSourceFactory(factory)
        }
        return mediaSourceFactory
    }

    /**
     * Tries three builds, each less configured than the last. The first uses the media source
     * factory and a renderers factory that prefers extension renderers. The second drops the
     * renderers factory. The third also drops the media source factory. Every build keeps
     * `trackSelector` and default audio attributes with audio-focus handling. Returns null only if
     * all three builds throw.
     */
    fun createPlayer(): ExoPlayer? {
        var buildPlayer: ExoPlayer? = null
        try {
            val playerBuilder = ExoPlayer.Builder(activity)
            val mediaSourceFactory = createMediaSourceFactory()
            playerBuilder.setMediaSourceFactory(mediaSourceFactory)
            val customRenderersFactory = DefaultRenderersFactory(activity.applicationContext)
            customRenderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
            playerBuilder.setRenderersFactory(customRenderersFactory)
            playerBuilder.setTrackSelector(trackSelector)
            val audioAttributes = AudioAttributes.DEFAULT
            // Passing true lets the player take and give up audio focus itself for these
            // attributes.
            playerBuilder.setAudioAttributes(audioAttributes, true)
            buildPlayer = playerBuilder.build()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val playerBuilder = ExoPlayer.Builder(activity)
                val mediaSourceFactory = createMediaSourceFactory()
                playerBuilder.setMediaSourceFactory(mediaSourceFactory)
                playerBuilder.setTrackSelector(trackSelector)
                val audioAttributes = AudioAttributes.DEFAULT
                playerBuilder.setAudioAttributes(audioAttributes, true)
                buildPlayer = playerBuilder.build()
            } catch (e2: Exception) {
                e2.printStackTrace()
                try {
                    val playerBuilder = ExoPlayer.Builder(activity)
                    playerBuilder.setTrackSelector(trackSelector)
                    val audioAttributes = AudioAttributes.DEFAULT
                        playerBuilder.setAudioAttributes(audioAttributes, true)
                        buildPlayer = playerBuilder.build()
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
            }
        }
        return buildPlayer
    }

    /**
     * Locking hides and disables the controller and shows the lock button, then hides it 2 s later
     * through `msgHideLock`. Unlocking enables the controller, shows it with focus and hides the
     * lock button. Nothing happens without `playerViews`.
     */
    fun toggleLock() {
        val views = playerViews ?: return
        val playerView = views.view
        if (!locked) {
            locked = true
            hideControlViews()
            playerView.setUseController(false)
            playerViews?.lockButton?.let { ViewUtils.show(it, true) }
            handler.sendEmptyMessageDelayed(msgHideLock, 2000L)
        } else {
            locked = false
            playerView.setUseController(true)
            focusControls()
            ViewUtils.hide(views.lockButton, true)
        }
    }

    /**
     * Hides every gesture and seek overlay at once. The handler calls it 1 s after each finger
     * lift through `msgHideViews`.
     */
    fun hideIndicators() {
        playerViews?.let {
            ViewUtils.hide(it.brightnessPanel, true)
            ViewUtils.hide(it.volumeIndicator, true)
            ViewUtils.hide(it.infoPanel, true)
            ViewUtils.hide(it.seekPanel, true)
            ViewUtils.hide(it.overlayPanel, true)
            ViewUtils.hide(it.seekInfoText, true)
        }
    }

    fun hideControlViews() {
        playerViews?.view?.hideController()
    }

    /**
     * Resets the control layout to a base state, then shows or hides buttons by
     * `BasePlayerActivity.mediaType`. It also assigns `dataSourceFactory`, reads the audio
     * manager, attaches the touch gestures, wires every click handler and applies the stored
     * aspect-ratio setting. `isLive` is read only for the "live" type.
     */
    fun setupControls(isLive: Boolean) {
        hideIndicators()
        ViewUtils.show(playerViews?.controlsLayout, true)
        if (AppUtils.isTablet(activity)) {
            // On tablets the controller does not show itself automatically.
            playerViews?.view?.setControllerAutoShow(false)
        }
        ViewUtils.hide(liveControls, true)
        ViewUtils.hide(volumeSeekBar, true)
        ViewUtils.show(timeBar, true)
        ViewUtils.hide(titleText, true)
        hintText?.let { ViewUtils.hide(it, true) }
        hintText?.isFocusable = false
        muteButton?.isFocusable = false
        muteButton?.let { ViewUtils.hide(it, true) }

        when (BasePlayerActivity.mediaType) {
            "movie" -> {
                // For movies, the next and auto-play buttons are passed the
                // "auto_play_next_movies" preference, which defaults to false, and the track
                // button is hidden.
                ViewUtils.show(
                    nextEpisodeButton,
                    AppPrefs.prefs?.getBoolean("auto_play_next_movies", false) ?: false
                )
                ViewUtils.show(
                    autoPlayButton,
                    AppPrefs.prefs?.getBoolean("auto_play_next_movies", false) ?: false
                )
                ViewUtils.hide(trackSelectionButton, true)
            }

            "live" -> {
                // For "live" the time bar can't be focused or dragged, and rewind and fast-forward
                // are hidden. `isLive` true shows the vod controls; `isLive` false shows the live
                // controls with the track button and title.
                timeBar?.isFocusable = false
                timeBar?.isEnabled = false
                if (isLive) {
                    ViewUtils.hide(liveControls, true)
                    ViewUtils.show(vodControls, true)
                } else {
                    ViewUtils.show(liveControls, true)
                    ViewUtils.hide(vodControls, true)
                    ViewUtils.show(trackSelectionButton, true)
                    trackSelectionButton?.isFocusable = true
                    ViewUtils.show(titleText, true)
                    titleText?.isFocusable = true
                }
                fastForwardButton?.let { ViewUtils.hide(it, true) }
                fastForwardButton?.isFocusable = false
                rewindButton?.let { ViewUtils.hide(it, true) }
                rewindButton?.isFocusable = false
            }

            "external live" -> {
                ViewUtils.show(liveControls, true)
                ViewUtils.show(vodControls, true)
                fastForwardButton?.let { ViewUtils.hide(it, true) }
                fastForwardButton?.isFocusable = false
                ViewUtils.hide(rewindButton, true)
                rewindButton?.isFocusable = false
                ViewUtils.hide(trackSelectionButton, true)
                trackSelectionButton?.isFocusable = true
                ViewUtils.hide(titleText, true)
                titleText?.isFocusable = true
            }

            else -> ViewUtils.hide(titleText, true)
        }

        // Must be assigned before `createPlayer`, because the media source factory reads this
        // lateinit field.
        dataSourceFactory = AppComponents.getCacheDataSourceFactory(activity)

        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        this.audioManager = audioManager
        // The music stream is the same stream that the volume gesture reads and writes.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        gestureDetector = GestureDetectorCompat(activity, GestureListener())

        // The touch listener feeds every event to the gesture detector. When the finger lifts, it
        // resets the drag baselines to -1 and moves the overlay hide to 1 s later. Returning false
        // leaves the event to the player view's own touch handling.
        playerViews?.view?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP) {
                volumeStart = -1
                brightness = -1f
                handler.removeMessages(msgHideViews)
                handler.sendEmptyMessageDelayed(msgHideViews, 1000L)
            }
            false
        }

        trackSelectionButton?.setOnClickListener { showTrackSelectionDialog() }
        // The next and auto-play buttons both report completion to `stateListener`, just as the
        // end of playback does.
        nextEpisodeButton?.setOnClickListener { stateListener?.onCompletion() }
        autoPlayButton?.setOnClickListener { stateListener?.onCompletion() }
        // These buttons use `ClickUtils.setOnSafeClickListener`; the others take a plain click
        // listener.
        pipIcon?.let { ClickUtils.setOnSafeClickListener(it) { enterPictureInPicture() } }
        speedButton?.let { ClickUtils.setOnSafeClickListener(it) { showPlaybackMenu() } }
        orientationIcon?.setOnClickListener { toggleOrientation() }
        screenLockButton?.setOnClickListener { onLockClick() }
        sleepTimerButton?.let { ClickUtils.setOnSafeClickListener(it) { showSleepTimerDialog() } }

        playerViews?.let { views ->
            ClickUtils.setOnSafeClickListener(views.lockButton) { toggleLock() }
            audioTrackButton?.setOnClickListener { showAudioTrackPicker() }
            subtitleButton?.let { ClickUtils.setOnSafeClickListener(it) { showSubtitleDialog() } }
            views.view.setControllerVisibilityListener(this)
        }

        // The stored "exoAspectRatio" value, default 1, is passed straight in as the resize-mode
        // constant. With the library's constants, 1 is fixed width and 3 is fill.
        playerViews?.view?.setResizeMode(AppPrefs.prefs?.getInt("exoAspectRatio", 1) ?: 1)

        // Applies only if the player already exists. The fill setting, stored value 3, is paired
        // with crop scaling; every other value scales to fit.
        player?.let {
            val scalingMode = if ((AppPrefs.prefs?.getInt("exoAspectRatio", 1) ?: 1) == 3) C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING else C.VIDEO_SCALING_MODE_SCALE_TO_FIT
            it.videoScalingMode = scalingMode
        }
    }

    fun play() {
        player?.play()
    }

    /**
     * Shows the controller and puts focus on play/pause. Lock release and the end of audio or
     * video items call it.
     */
    fun focusControls() {
        playerViews?.view?.showController()
        playPauseButton?.requestFocus()
    }

    // Replaces the playlist with the given item, then applies the current speed and starts playback
    fun loadMediaItem(item: MediaItem) {
        val exoPlayer = player ?: return

        // Registers `playerListener` on each load, before preparing, so the first state changes
        // and errors reach it.
        exoPlayer.addListener(playerListener)

        val playlist = ImmutableList.of(item)
        // The playlist is replaced as a whole and playback starts from the default position of
        // its first item.
        exoPlayer.setMediaItems(playlist)
        val speed = speedFactor
        val current = exoPlayer.playbackParameters
        // The pitch of the current parameters is kept while the speed is replaced.
        exoPlayer.playbackParameters = PlaybackParameters(speed, current.pitch)
        exoPlayer.setPlayWhenReady(true)
        exoPlayer.prepare()
    }

    /**
     * Audio-focus losses are reported as negative constants and gains as positive ones. So every
     * kind of loss, including a can-duck loss, pauses the player.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange <= 0) {
            player?.pause()
        }
    }

    /**
     * Collects every text track into numbered labels, as the audio picker does, and shows them as
     * radio buttons. Checking one re-enables text tracks and prefers that track's language. With
     * no text tracks, only a toast is shown.
     */
    override fun showSubtitleDialog() {
        val player = player ?: return
        play()
        val trackLanguages = ArrayList<String>()
        val trackLabels = ArrayList<String>()

        for (group in player.currentTracks.groups) {
            val trackGroup = group.mediaTrackGroup
            if (trackGroup.type == C.TRACK_TYPE_TEXT) {
                for (index in 0 until trackGroup.length) {
                    val formats = Array(trackGroup.length) { trackGroup.getFormat(it) }
                    trackLanguages.add(formats[index].language.toString())
                    trackLabels.add(
                        (trackLabels.size + 1).toString() + ". " +
                            Locale(formats[index].language.toString()).displayLanguage +
                            " (" + formats[index].label + ")"
                    )
                }
            }
        }

        if (trackLabels.isEmpty()) {
            val message = AppUtils.getStringRes(R.string.no_subtitle_found)
            if (message.isNotEmpty()) {
                AppToast.show(3000, 3, AppActivity.context(), message).show()
            }
        } else {
            val options = trackLabels.toTypedArray<CharSequence>()
            val dialogs = playerDialogs ?: return
            val listener = object : PlayerDialogClickListener {
                // `index` is the checked radio button's id, which was set to its position in
                // `options`. It therefore indexes `trackLanguages`, which was filled in the same
                // order.
                override fun onClick(index: Int) {
                    val trackSelector = trackSelector
                    val current = trackSelector.parameters
                    val parameters = current.buildUpon()
                    parameters.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                    val selectedLang = trackLanguages[index]
                    if (selectedLang == null) {
                        parameters.setPreferredTextLanguages()
                    } else {
                        parameters.setPreferredTextLanguages(selectedLang)
                    }
                    trackSelector.setParameters(parameters.build())
                }
            }
            val dialog = dialogs.createRadioDialog(activity, R.layout.player_radio_option)
            dialog.window?.setDimAmount(0.1f)

            val trackNameView = dialog.findViewById<TextView?>(R.id.tvNoTrack)
            val radioGroup = dialog.findViewById<RadioGroup?>(R.id.subtitleRadioGroup)

            if (options.isEmpty()) {
                trackNameView?.visibility = View.VISIBLE
            } else {
                trackNameView?.visibility = View.GONE
                radioGroup?.visibility = View.VISIBLE
                var i = 0
                for (option in options) {
                    val optionRadio = RadioButtonHelper.createRadio(activity, option.toString(), i)
                    optionRadio.text = option
                    // The id is the list position, starting at 0, so the checked-change listener
                    // can pass it straight on as the track index.
                    optionRadio.id = i
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(20, 0, 0, 0)
                    optionRadio.layoutParams = params
                    optionRadio.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
                    optionRadio.setButtonDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_selector))
                    optionRadio.setPadding(50, 10, 20, 20)
                    optionRadio.textSize = 20f
                    optionRadio.onFocusChangeListener = FocusScaleListener(optionRadio, 1.09f, null)
                    radioGroup?.addView(optionRadio)
                    i++
                }
                // Selection fires on every checked change, so moving focus with arrow keys that
                // checks a button also applies that language.
                radioGroup?.setOnCheckedChangeListener { _, checkedId -> listener.onClick(checkedId) }
            }
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }

    /**
     * Opens the playback menu with the stored skip-silence flag and speed. The callback stores
     * both values and applies the new speed to the player, keeping the current pitch.
     */
    override fun showPlaybackMenu() {
        playerDialogs?.showPlaybackMenu(activity, skipSilence, speedFactor, object : SpeedCallback {
            override fun onSpeedSelected(skipSilence: Boolean, speed: Float) {
                speedFactor = speed
                this@ExoPlayerController.skipSilence = skipSilence
                player?.let {
                    val current = it.playbackParameters
                    it.playbackParameters = PlaybackParameters(speed, current.pitch)
                }
            }
        })
    }

    /**
     * Receives the player's state, error and track events after `loadMediaItem` registers it. It
     * drives the buffering bar, the resume seek, completion handling, error recovery and the
     * unsupported-track warnings.
     */
    inner class PlayerEventListener : Player.Listener {

        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_IDLE -> AppLogger.log(this, "Player State Idle")

                // The buffering bar is shown on STATE_BUFFERING and hidden again on STATE_READY.
                Player.STATE_BUFFERING -> ViewUtils.show(bufferingBar, true)

                Player.STATE_READY -> {
                    ViewUtils.hide(bufferingBar, true)
                    // A ready state without a player ends the handling here; the bar is already
                    // hidden.
                    val p = player ?: return
                    try {
                        // isResumed starts out true, so only the first ready state seeks to
                        // BasePlayerActivity.seekPosition. Later ready states resume playback instead,
                        // and a delayed resume message is queued 2 s later as a second try.
                        if (isResumed) {
                            p.seekTo(BasePlayerActivity.seekPosition)
                            isResumed = false
                        } else {
                            handler.removeMessages(msgResumePlayback)
                            handler.sendEmptyMessageDelayed(msgResumePlayback, 2000L)
                            if (!p.isPlaying) play()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                Player.STATE_ENDED -> {
                    // Completion reaches `stateListener` before the controls are either focused or
                    // hidden.
                    stateListener?.onCompletion()
                    val type = BasePlayerActivity.mediaType
                    // The completion goes to the listener once; audio and video items keep the
                    // controls focused, other types hide them when playback ends.
                    if (type == "type_audio" || type == "type_video") {
                        focusControls()
                    } else {
                        hideControlViews()
                    }
                }

                else -> {}
            }
        }

        /**
         * Logs the message, code and code name, then re-prepares after every error. Network
         * connection failures and timeouts get a toast that also asks about the internet
         * connection. Behind-live-window errors re-prepare without a toast, and all other errors
         * get the plain playback-error toast.
         */
        override fun onPlayerError(error: PlaybackException) {
            val message: String? = error.message
            val code = error.errorCode
            AppLogger.log(
                this,
                "Player Error:- " + message + "   " + code + "  " + error.errorCodeName
            )
            if (player == null) return
            if (code != PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                if (code != PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED && code != PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT) {
                    AppToast.show(
                        3000,
                        3,
                        AppActivity.context(),
                        AppActivity.context().getString(R.string.playback_error)
                    ).show()
                    reprepare()
                } else {
                    AppToast.show(
                        3000, 3, AppActivity.context(),
                        AppActivity.context().getString(R.string.playback_error) + " " +
                            AppActivity.context()
                                .getString(R.string.please_check_internet_connection)
                    ).show()
                    reprepare()
                }
            } else {
                reprepare()
            }
        }

        /**
         * Warns once per new `Tracks` instance when video or audio tracks exist but none of that
         * type is supported, then remembers the instance.
         */
        override fun onTracksChanged(tracks: Tracks) {
            if (tracks === this@ExoPlayerController.tracks) {
                return
            }
            val groups = tracks.groups

            var hasVideoTrack = false
            for (i in 0 until groups.size) {
                if (groups[i].mediaTrackGroup.type == C.TRACK_TYPE_VIDEO) {
                    hasVideoTrack = true
                    break
                }
            }
            // The toast needs both conditions: a stream with no video group at all raises no
            // warning.
            if (hasVideoTrack && !tracks.isTypeSupported(C.TRACK_TYPE_VIDEO)) {
                AppToast.show(
                    3000,
                    3,
                    AppActivity.context(),
                    AppActivity.context().getString(R.string.error_unsupported_video)
                ).show()
            }

            var hasAudioTrack = false
            for (i in 0 until groups.size) {
                if (groups[i].mediaTrackGroup.type == C.TRACK_TYPE_AUDIO) {
                    hasAudioTrack = true
                    break
                }
            }
            if (hasAudioTrack && !tracks.isTypeSupported(C.TRACK_TYPE_AUDIO)) {
                AppToast.show(
                    3000,
                    3,
                    AppActivity.context(),
                    AppActivity.context().getString(R.string.error_unsupported_audio)
                ).show()
            }
            this@ExoPlayerController.tracks = tracks
        }
    }

    /**
     * Maps vertical drags to volume on the right half of `touchAreaWidth` and to screen brightness
     * on the left half. Mostly horizontal drags change nothing.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        var firstScroll = false
        var isRightHalf = false
        var isHorizontalScroll = false

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return false
        }

        override fun onDown(event: MotionEvent): Boolean {
            // Marks the next scroll as the first of a new gesture, so that scroll fixes the
            // direction and side.
            this.firstScroll = true
            return super.onDown(event)
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // `deltaY` is measured from the gesture's first event, not the last step, and is
            // positive for an upward drag. Paired with the baselines captured at the start, this
            // makes each update absolute rather than cumulative.
            val startX = e1.x
            val deltaY = e1.y - e2.y
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            if (this.firstScroll) {
                // Direction and side are decided once per gesture from the first scroll step; a
                // tie counts as horizontal.
                this.isHorizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY)
                this.isRightHalf = startX > touchAreaWidth * 0.5f
                this.firstScroll = false
            }
            if (!this.isHorizontalScroll) {
                hideControlViews()
                if (this.isRightHalf) {
                    // Right half: volume
                    val dragFraction = deltaY / screenHeight * 0.5f
                    try {
                        val audioManager = audioManager
                        if (audioManager != null) {
                            if (volumeStart == -1) {
                                volumeStart = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                                if (volumeStart < 0) {
                                    volumeStart = 0
                                }
                            }
                            var volume = maxVolume
                            // A target above `maxVolume` keeps the maximum, and a negative one
                            // becomes 0. For example, a baseline of 7 plus 1 step gives 8 of 15,
                            // shown as 53%.
                            val target = (dragFraction * maxVolume).toInt() + volumeStart
                            if (target <= volume) {
                                volume = if (target < 0) 0 else target
                            }
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
                            val percent = (volume * 1.0 / maxVolume * 100).toInt()
                            var volText = "$percent%"
                            // 0% is shown as "off" with the mute icon instead of a number.
                            if (percent == 0) {
                                volText = "off"
                            }
                            playerViews?.let { controls ->
                                controls.volumeProgress.progress = percent
                                controls.volumeText.text = volText
                                controls.volumeIcon.setImageResource(
                                    if (percent == 0) R.drawable.ic_volume_mute else R.drawable.ic_volume
                                )
                                ViewUtils.show(controls.volumeIndicator, true)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Left half: screen brightness
                    val dragFraction = deltaY / screenHeight * 0.1f
                    if (brightness < 0.0f) {
                        // A window value at or below 0, which includes the "no override" value -1,
                        // starts the drag at 0.5. So 0.5 plus 0.02 gives 0.52, shown as 52 %.
                        val screenBrightness = activity.window.attributes.screenBrightness
                        brightness = screenBrightness
                        if (screenBrightness <= 0.0f) {
                            brightness = 0.5f
                        } else if (screenBrightness < 0.01f) {
                            brightness = 0.01f
                        }
                    }
                    val attributes = activity.window.attributes
                    val value = brightness + dragFraction
                    // The written value is clamped to 0.01..1.0. `brightness` itself keeps the
                    // baseline, so every step is baseline plus the whole drag so far.
                    attributes.screenBrightness = value
                    if (value > 1.0f) {
                        attributes.screenBrightness = 1.0f
                    } else if (value < 0.01f) {
                        attributes.screenBrightness = 0.01f
                    }
                    val percent = (attributes.screenBrightness * 100).toInt()
                    playerViews?.let { controls ->
                        controls.brightnessText.text = "$percent %"
                        ViewUtils.show(controls.brightnessPanel, true)
                        controls.brightnessProgress.progress = percent
                    }
                    // The window only applies the new brightness once the changed attributes are
                    // assigned back.
                    activity.window.attributes = attributes
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Runs on the `Timer` thread when the sleep timer fires. It moves the activity's task to the
     * back, then ends the whole process with status 1.
     */
    private class SleepTimerTask(private val controller: ExoPlayerController) : TimerTask() {
        override fun run() {
            controller.activity.moveTaskToBack(true)
            exitProcess(1)
        }
    }

    /**
     * Runs the delayed messages posted on the main looper: a pending seek, hiding overlays, hiding
     * the lock button, clearing seek text and resuming playback.
     */
    inner class ControllerHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                msgSeekPending -> {
                    val position = pendingSeekPosition
                    // Seeks only when a position is pending, then marks it consumed, so a repeated
                    // message does nothing.
                    if (position >= 0L) {
                        player?.seekTo(position)
                        pendingSeekPosition = -1L
                    }
                }

                msgHideViews -> hideIndicators()

                msgHideLock -> ViewUtils.hide(playerViews?.lockButton, true)

                msgClearText -> {
                    ViewUtils.hide(playerViews?.seekInfoText, true)
                    playerViews?.seekInfoText?.text = ""
                    builder.value.clear()
                }

                msgResumePlayback -> {
                    // The resume queued 2 s after a later ready state plays again for every media
                    // type except "live".
                    if (BasePlayerActivity.mediaType != "live") {
                        play()
                    }
                }

                else -> {}
            }
        }
    }
}
