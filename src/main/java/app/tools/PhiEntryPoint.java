package app.tools;

import app.player.StreamLiveInjector;

/**
 * Activity injection: live stream player.
 */
public interface PhiEntryPoint extends StreamLiveInjector {
}
