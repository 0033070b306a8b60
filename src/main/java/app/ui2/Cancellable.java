/*
 * Declares a single cancel() operation for work that can be stopped.
 */
package app.ui2;

public interface Cancellable {
    void cancel();
}
