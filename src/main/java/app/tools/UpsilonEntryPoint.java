package app.tools;

import app.player.StreamInjector;

/**
 * Activity injection: stream player.
 */
public interface UpsilonEntryPoint extends StreamInjector {
}
