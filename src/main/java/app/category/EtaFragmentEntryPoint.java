package app.category;

/**
 * Fragment injection: recordings and search fragments.
 */
public interface EtaFragmentEntryPoint {
    void injectRecordingsFragment();
    void injectSearchFragment();
}
