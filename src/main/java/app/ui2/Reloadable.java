package app.ui2;

/**
 * Something whose contents can be loaded again.
 */
public interface Reloadable {
    void reload();
}
