package app.screens;

/**
 * Activity injection: welcome screen.
 */
public interface SigmaEntryPoint {
    void injectWelcome();
}
