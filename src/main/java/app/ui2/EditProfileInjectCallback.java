/*
 * Injects the edit-profile activity once, the first time its context becomes available.
 */
package app.ui2;

import android.content.Context;

import com.velbevel.devplayer.activities.EditProfileActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EditProfileInjectCallback implements OnContextAvailableListener {
    public final EditProfileBase base;

    public EditProfileInjectCallback(final EditProfileActivity activity) {
        this.base = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        final EditProfileBase base = this.base;
        // The flag is set before the component is requested, so later context callbacks return
        // without injecting again.
        if (!base.injected) {
            base.injected = true;
            final EditProfileInjector injector = (EditProfileInjector) base.generatedComponent();
            injector.injectEditProfile();
        }
    }
}
