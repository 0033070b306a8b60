package app.category;

/**
 * Fragment injection: second fragment.
 */
public interface ThetaFragmentEntryPoint extends Injectable {
}
