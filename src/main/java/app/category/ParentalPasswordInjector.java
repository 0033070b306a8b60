/*
 * Declares the no-argument injection hook that ParentalPasswordBaseFragment invokes on first
 * attach.
 */
package app.category;

public interface ParentalPasswordInjector {
    void injectMembers();
}
