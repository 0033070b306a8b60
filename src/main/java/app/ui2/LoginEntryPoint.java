package app.ui2;

/**
 * Activity injection: login screen.
 */
public interface LoginEntryPoint {
    void injectLogin();
}
