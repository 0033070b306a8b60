package app.ui2;

/**
 * Activity injection: settings and stream fragment screens.
 */
public interface PiEntryPoint extends StreamFragmentInjector {
    void injectSetting();
}
