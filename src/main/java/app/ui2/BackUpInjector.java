/*
 * Performs injection for the backup activity the first time a context becomes available, and marks
 * the activity injected first so a repeated callback does nothing.
 */
package app.ui2;

import android.content.Context;

import com.velbevel.devplayer.activities.BackUpActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class BackUpInjector implements OnContextAvailableListener {
    public final BackUpBaseActivity activity;

    public BackUpInjector(BackUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BackUpBaseActivity base = this.activity;
        if (!base.injected) {
            base.injected = true;
            // inject
            BackUpActivityGeneratedInjector comp = (BackUpActivityGeneratedInjector) base.generatedComponent();
            comp.injectBackUpActivity();
        }
    }
}
