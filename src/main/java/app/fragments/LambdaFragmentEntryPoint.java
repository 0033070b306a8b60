package app.fragments;

import dialog.StreamOptionsDialog;

/**
 * Fragment injection: stream options dialog.
 */
public interface LambdaFragmentEntryPoint {
    void injectStreamOptionsDialog(StreamOptionsDialog fragment);
}
