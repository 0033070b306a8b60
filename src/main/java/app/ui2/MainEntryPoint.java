package app.ui2;

/**
 * Activity injection: main screen.
 */
public interface MainEntryPoint {
    /**
     * Takes no argument; no screen instance is passed in.
     */
    void injectMain();
}
