package app.ui2;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.AccountInfoActivity;

/**
 * Listener registered by AccountInfoBaseActivity that runs its Hilt injection once.
 */
public final class AccountInfoInjectCallback implements OnContextAvailableListener {

    /**
     * This is typed as the base so that injected and generatedComponent can be reached. The
     * constructor accepts only AccountInfoActivity.
     */
    public final AccountInfoBaseActivity activity;

    public AccountInfoInjectCallback(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag makes injection happen once even if the listener fires again.
        if (!activity.injected) {
            // Set before injecting so a reentrant call sees it as already done.
            activity.injected = true;
            // The cast holds for ActivityComponentImpl, which implements every activity entry
            // point through ActivityBaseComponent.
            AccountInfoEntryPoint injector = (AccountInfoEntryPoint) activity.generatedComponent();
            injector.injectAccountInfo();
        }
    }
}
