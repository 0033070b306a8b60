/*
 * Generic source of a T through its single get() method; E is bounded by Throwable.
 */
package app.functional;

public interface Supplier<T, E extends Throwable> {
    T get();
}
