package app.ui2;

/**
 * Activity injection: app language screen.
 */
public interface DeltaEntryPoint {
    void injectAppLanguage();
}
