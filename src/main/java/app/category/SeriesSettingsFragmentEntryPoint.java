package app.category;

/**
 * Fragment injection: series and settings fragments.
 */
public interface SeriesSettingsFragmentEntryPoint {
    /**
     * Neither method takes a parameter, unlike injectHomeFragment and injectCategoryFragment.
     */
    void injectSeriesFragment();
    void injectSettingsFragment();
}
