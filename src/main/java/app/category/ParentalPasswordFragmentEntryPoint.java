package app.category;

/**
 * Fragment injection: parental password fragment.
 */
public interface ParentalPasswordFragmentEntryPoint extends ParentalPasswordInjector {
}
