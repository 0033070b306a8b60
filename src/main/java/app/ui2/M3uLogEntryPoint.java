package app.ui2;

/**
 * Activity injection: M3U log screen.
 */
public interface M3uLogEntryPoint extends M3uLogInjector {
}
