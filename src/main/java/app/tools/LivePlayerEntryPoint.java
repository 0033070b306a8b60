package app.tools;

import app.player.StreamLiveInjector;

/**
 * Activity injection: live stream player.
 */
public interface LivePlayerEntryPoint extends StreamLiveInjector {
}
