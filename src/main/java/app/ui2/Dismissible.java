/*
 * Declares a single dismiss() callback for anything that can be closed.
 */
package app.ui2;

public interface Dismissible {
    void dismiss();
}
