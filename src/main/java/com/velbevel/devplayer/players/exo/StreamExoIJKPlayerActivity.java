package com.velbevel.devplayer.players.exo;

import app.player.StreamActivityBase;

/**
 * Player screen for movies and series episodes.
 */
public class StreamExoIJKPlayerActivity extends StreamActivityBase {
}
