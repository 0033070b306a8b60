/*
 * Builds a scrollable track picker from a player's Tracks and TrackSelectionParameters, read when
 * the dialog is created. onCreateView adds one ExoPlayer TrackSelectionView for each supported
 * type the tracks contain, and keeps that view's current choice in a TrackSelectionTab stored
 * under the type in tabs. OK passes BUTTON_POSITIVE to onClickListener and then dismisses; Cancel
 * only dismisses. create wires a listener that writes the chosen parameters back to the player,
 * and isAvailable tells whether the player has anything for the dialog to show.
 */
package com.velbevel.devplayer.players.exo

import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import app.player.TrackSelectionClickListener
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.TrackSelectionView
import com.google.common.collect.ImmutableList
import com.velbevel.hulkxtream.R

/**
 * Sheet that picks the video, audio and text tracks of the player: one track list per type that
 * the current media has, then OK hands the choice to onClickListener and Cancel closes it.
 */
class TrackSelectionDialog : AppCompatDialogFragment() {

    /** Told the parameters the dialog's choices make. */
    fun interface TrackSelectionListener {
        /**
         * Called with the parameters to apply; the listener create builds assigns them to the
         * player.
         */
        fun onTracksSelected(trackSelectionParameters: TrackSelectionParameters)
    }

    /** The choice on one track type's list: the type turned off, and the overrides picked. */
    class TrackSelectionTab {
        /**
         * Starts from the parameters' disabled types and then follows every change made in the
         * view.
         */
        @JvmField
        var isDisabled = false

        /**
         * Starts as all of the parameters' overrides and is narrowed to the tab's own groups once
         * its view is built.
         */
        @JvmField
        var overrides: Map<TrackGroup, TrackSelectionOverride> = emptyMap()
    }

    /** Choices by track type. */
    @JvmField
    val tabs = SparseArray<TrackSelectionTab>()

    /**
     * Receives BUTTON_POSITIVE when OK is tapped; Cancel never calls it.
     */
    @JvmField
    var onClickListener: DialogInterface.OnClickListener? = null

    var onDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Empty until set, so a dialog not made by create shows only its buttons.
     */
    var tracks: Tracks = Tracks.EMPTY
    /**
     * Null means no type starts disabled and no override is preselected.
     */
    var parameters: TrackSelectionParameters? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        // The padding is in pixels.
        layout.setPadding(24, 24, 24, 24)
        // Types appear in SUPPORTED_TRACK_TYPES order, and a type with no groups gets neither a
        // list nor an entry in tabs: a stream without subtitles shows only video and audio.
        for (trackType in SUPPORTED_TRACK_TYPES) {
            val groups = tracks.groups.filter { it.type == trackType }
            if (groups.isEmpty()) continue
            val tab = TrackSelectionTab()
            tab.isDisabled = parameters?.disabledTrackTypes?.contains(trackType) ?: false
            tab.overrides = parameters?.overrides ?: emptyMap()
            tabs.put(trackType, tab)

            val title = TextView(context)
            title.setText(trackTypeTitle(trackType))
            layout.addView(title)
            val view = TrackSelectionView(context)
            // Adds a choice that turns the whole type off, and at most one group of the type can
            // carry an override.
            view.setShowDisableOption(true)
            view.setAllowMultipleOverrides(false)
            // The callback keeps the tab in step with each change in the view, so tabs always
            // holds the latest choice.
            view.init(groups, false, tab.overrides, null) { isDisabled, overrides ->
                tab.isDisabled = isDisabled
                tab.overrides = overrides
            }
            // The view keeps only the overrides of its own groups.
            tab.overrides = view.overrides
            layout.addView(view)
        }

        val buttons = LinearLayout(context)
        val cancel = Button(context)
        cancel.setText(android.R.string.cancel)
        cancel.setOnClickListener { dismiss() }
        val ok = Button(context)
        ok.setText(android.R.string.ok)
        ok.setOnClickListener {
            // The listener runs before dismiss, while the dialog and its tabs are still in place.
            onClickListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            dismiss()
        }
        buttons.addView(cancel)
        buttons.addView(ok)
        layout.addView(buttons)

        // Wrapped in a ScrollView so that long track lists stay reachable on small screens.
        val scroll = ScrollView(context)
        scroll.addView(layout)
        return scroll
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Forwarded after the fragment's own dismiss handling, for OK, Cancel or any other
        // dismissal.
        onDismissListener?.onDismiss(dialog)
    }

    companion object {
        /**
         * This order is the order of the lists in the dialog.
         */
        @JvmField
        val SUPPORTED_TRACK_TYPES: ImmutableList<Int> =
            ImmutableList.of(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT)

        /** Whether the player can give its tracks and has one of a supported type. */
        @JvmStatic
        fun isAvailable(player: Player): Boolean =
            player.isCommandAvailable(Player.COMMAND_GET_TRACKS) &&
                player.currentTracks.groups.any { SUPPORTED_TRACK_TYPES.contains(it.type) }

        /** A dialog over the player's current tracks that applies the choice to the player. */
        @JvmStatic
        fun create(player: Player, onDismissListener: DialogInterface.OnDismissListener): TrackSelectionDialog {
            val dialog = TrackSelectionDialog()
            // Tracks and parameters are read once, so later track changes of the player do not
            // reach an open dialog.
            dialog.tracks = player.currentTracks
            dialog.parameters = player.trackSelectionParameters
            dialog.onDismissListener = onDismissListener
            dialog.onClickListener = TrackSelectionClickListener(
                player.trackSelectionParameters, dialog,
                TrackSelectionListener { player.trackSelectionParameters = it }, 1
            )
            return dialog
        }

        /**
         * Any type other than video or audio gets the text title; onCreateView passes only
         * supported types.
         */
        fun trackTypeTitle(trackType: Int): Int = when (trackType) {
            C.TRACK_TYPE_VIDEO -> R.string.track_video
            C.TRACK_TYPE_AUDIO -> R.string.track_audio
            else -> R.string.track_text
        }
    }
}
