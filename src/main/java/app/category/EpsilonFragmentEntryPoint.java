package app.category;

/**
 * Fragment injection: player fragment.
 */
public interface EpsilonFragmentEntryPoint {
    void injectPlayerFragment();
}
