package app.ui2;

/**
 * Activity injection: added-external-player screen.
 */
public interface AddedExternalPlayerEntryPoint extends AddedExternalPlayerInjector {
}
