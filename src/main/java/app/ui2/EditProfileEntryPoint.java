package app.ui2;

/**
 * Activity injection: edit-profile screen.
 */
public interface EditProfileEntryPoint extends EditProfileInjector {
}
