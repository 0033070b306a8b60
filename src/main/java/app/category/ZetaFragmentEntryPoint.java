package app.category;

/**
 * Fragment injection: profile fragment.
 */
public interface ZetaFragmentEntryPoint extends ProfileInjector {
}
