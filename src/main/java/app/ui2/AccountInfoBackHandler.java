package app.ui2;

import com.velbevel.devplayer.activities.AccountInfoActivity;

/**
 * Listener registered by AccountInfoBaseActivity that runs its Hilt injection once.
 */
public final class AccountInfoBackHandler implements b.b_2 {

    public final AccountInfoBaseActivity activity;

    public AccountInfoBackHandler(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The flag makes injection happen once even if the listener fires again.
        if (!activity.injected) {
            // Set before releasing so a reentrant call sees it as already done.
            activity.injected = true;
            Releasable injector = (Releasable) activity.generatedComponent();
            injector.release();
        }
    }
}
