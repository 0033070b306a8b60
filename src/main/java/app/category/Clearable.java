/*
 * Declares a single no-argument clear() operation for implementers to provide.
 */
package app.category;

public interface Clearable {
    void clear();
}
