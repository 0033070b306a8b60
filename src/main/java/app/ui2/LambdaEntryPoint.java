package app.ui2;

/**
 * Activity injection: login screen.
 */
public interface LambdaEntryPoint {
    void injectLogin();
}
