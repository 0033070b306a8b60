package app.ui2;

/**
 * Activity injection: episode screen.
 */
public interface ThetaEntryPoint {
    void injectEpisode();
}
