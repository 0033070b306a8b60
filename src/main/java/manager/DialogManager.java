package manager;

/**
 * Dialog holder the injector gives each player screen.
 */
public class DialogManager {
}
