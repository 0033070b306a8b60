/*
 * Empty generic interface over T; it declares no methods or constants.
 */
package app.functional;

public interface Marker<T> {}
