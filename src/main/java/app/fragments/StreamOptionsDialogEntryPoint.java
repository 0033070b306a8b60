package app.fragments;

import dialog.StreamOptionsDialog;

/**
 * Fragment injection: stream options dialog.
 */
public interface StreamOptionsDialogEntryPoint {
    /**
     * Supplies the dependencies of the options dialog fragment passed in.
     */
    void injectStreamOptionsDialog(StreamOptionsDialog fragment);
}
