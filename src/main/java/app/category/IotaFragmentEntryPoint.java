package app.category;

/**
 * Fragment injection: series and settings fragments.
 */
public interface IotaFragmentEntryPoint {
    void injectSeriesFragment();
    void injectSettingsFragment();
}
