package com.velbevel.devplayer.players.exo;

import app.player.StreamLiveActivityBase;

/**
 * Player screen for live channels.
 */
public class StreamLiveExoIJKPlayerActivity extends StreamLiveActivityBase {
}
