package app.ui2;

/**
 * Injection entry point for the Application; it has no fields to fill.
 */
public interface ApplicationEntryPoint {
    /**
     * This takes no argument, so no application field can be filled through it.
     */
    void initialize();
}
