package app.ui2;

/**
 * Activity injection: ImmersiveActivity and the M3U import screen.
 */
public interface KappaEntryPoint extends GeneratedActivityInjector {
    void injectImportM3u();
}
