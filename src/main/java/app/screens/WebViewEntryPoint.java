package app.screens;

/**
 * Activity injection: web view screen.
 */
public interface WebViewEntryPoint {
    /**
     * Injection hook for the web view screen; it takes no arguments and returns nothing.
     */
    void injectWebView();
}
