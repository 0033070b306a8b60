package com.velbevel.devplayer.players.exo;

import app.player.StreamLiveActivityBase;

/**
 * Player screen for live channels.
 */
public class StreamLiveExoIJKPlayerActivity extends StreamLiveActivityBase {

    /** Shows the channel's programme guide in a dialog over the player. */
    public void showEpgDialog() {
        new PlayerDialogFragment().show(getSupportFragmentManager(), "epg");
    }
}
