package app.screens;

import app.player.PlayerInjector;

/**
 * Activity injection: base player.
 */
public interface BasePlayerEntryPoint extends PlayerInjector {
}
