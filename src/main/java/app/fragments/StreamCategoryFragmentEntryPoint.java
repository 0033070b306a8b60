package app.fragments;

import app.category.StreamCategoryInjector;

/**
 * Fragment injection: stream category fragment.
 */
public interface StreamCategoryFragmentEntryPoint extends StreamCategoryInjector {
}
