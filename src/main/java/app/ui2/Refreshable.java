/*
 * Declares one no-argument refresh2 method for implementers to supply.
 */
package app.ui2;

public interface Refreshable {
    void refresh2();
}
