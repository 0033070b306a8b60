/*
 * An unchecked exception for startup failures, built from a message, a cause or both.
 */
package app.startup;

public class StartupException extends RuntimeException {
    public StartupException(String message) {
        super(message);
    }

    public StartupException(Throwable cause) {
        super(cause);
    }

    public StartupException(String message, Exception cause) {
        super(message, cause);
    }
}
