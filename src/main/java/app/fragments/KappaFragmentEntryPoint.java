package app.fragments;

import app.category.FragmentInjector;

/**
 * Fragment injection: stream category fragment.
 */
public interface KappaFragmentEntryPoint extends FragmentInjector {
}
