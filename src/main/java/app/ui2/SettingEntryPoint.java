package app.ui2;

/**
 * Activity injection: settings and stream fragment screens.
 */
public interface SettingEntryPoint extends StreamFragmentInjector {
    /**
     * Settings injection, beside the stream-fragment inject inherited from the parent.
     */
    void injectSetting();
}
