package app.screens;

/**
 * Activity injection: web view screen.
 */
public interface RhoEntryPoint {
    void injectWebView();
}
