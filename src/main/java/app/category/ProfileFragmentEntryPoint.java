package app.category;

/**
 * Fragment injection: profile fragment.
 */
public interface ProfileFragmentEntryPoint extends ProfileInjector {
}
