package app.ui2;

/**
 * Activity injection: enter screen.
 */
public interface EnterEntryPoint extends EnterInjector {
}
