package app.ui2;

/**
 * Activity injection: account info screen.
 */
public interface AccountInfoEntryPoint {
    /**
     * ActivityComponentImpl implements this with an empty body, so the account info screen gets no
     * fields.
     */
    void injectAccountInfo();
}
