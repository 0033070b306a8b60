package app.ui2;

/**
 * Activity injection: episode screen.
 */
public interface EpisodeEntryPoint {
    /**
     * Extends no other injector, unlike EnterEntryPoint.
     */
    void injectEpisode();
}
