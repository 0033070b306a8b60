package app.ui2;

/**
 * Injection entry point for the edit-profile screen.
 */
public interface EditProfileInjector {
    /**
     * Takes no argument, unlike the inject methods that receive an activity.
     */
    void injectEditProfile();
}
