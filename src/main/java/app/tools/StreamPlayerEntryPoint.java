package app.tools;

import app.player.StreamInjector;

/**
 * Activity injection: stream player.
 */
public interface StreamPlayerEntryPoint extends StreamInjector {
}
