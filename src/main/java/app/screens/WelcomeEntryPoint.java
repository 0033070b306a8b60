package app.screens;

/**
 * Activity injection: welcome screen.
 */
public interface WelcomeEntryPoint {
    /**
     * Injection hook for the welcome screen; it takes no arguments and returns nothing.
     */
    void injectWelcome();
}
