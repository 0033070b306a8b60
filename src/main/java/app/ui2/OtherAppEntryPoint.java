package app.ui2;

/**
 * Activity injection: movie detail, other-app and parental control screens.
 */
public interface OtherAppEntryPoint extends MovieDetailInjector, ParentalControlEntryPoint {
    /**
     * A component implementing this also serves both inherited inject methods.
     */
    void injectOtherApp();
}
