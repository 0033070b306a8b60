package app.ui2;

/**
 * A callback that executes an action.
 */
public interface ActionCallback {
    /**
     * Runs the action; takes no input and returns nothing.
     */
    void execute();
}
