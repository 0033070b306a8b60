package app.fragments;

import app.category.StreamCategoryInjector;

/**
 * Fragment injection: stream category fragment.
 */
public interface KappaFragmentEntryPoint extends StreamCategoryInjector {
}
