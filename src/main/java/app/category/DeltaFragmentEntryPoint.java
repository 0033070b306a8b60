package app.category;

/**
 * Fragment injection: movies fragment.
 */
public interface DeltaFragmentEntryPoint {
    void injectMoviesFragment();
}
