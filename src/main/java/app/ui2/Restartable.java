/*
 * Single-method contract for types whose content can be reloaded through refresh.
 */
package app.ui2;

public interface Restartable {
    void refresh();
}
