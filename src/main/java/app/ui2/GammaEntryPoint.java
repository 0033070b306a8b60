package app.ui2;

/**
 * Activity injection: added-external-player screen.
 */
public interface GammaEntryPoint extends AddedExternalPlayerComponent {
}
