package app.fragments;

import app.category.FragmentInjector;

/**
 * Fragment injection: stream category fragment.
 */
public interface StreamCategoryFragmentEntryPoint extends FragmentInjector {
}
