package app.ui2;

/**
 * Activity injection: ImmersiveActivity and the M3U import screen.
 */
public interface ImportM3uEntryPoint extends ImmersiveInjector {
    /**
     * The import screen's injection, beside the inherited no-argument inject.
     */
    void injectImportM3u();
}
