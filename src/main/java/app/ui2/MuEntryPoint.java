package app.ui2;

/**
 * Activity injection: M3U log screen.
 */
public interface MuEntryPoint extends M3uLogComponent {
}
