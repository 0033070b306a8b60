package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.ImportM3uActivity;

/**
 * Injects the M3U import activity once, the first time its context becomes available.
 */
public final class ImportM3uInjectionCallback implements OnContextAvailableListener {
    public final ImportM3uBaseActivity activity;

    /**
     * Takes the concrete ImportM3uActivity but stores it as the base type, which holds the flag
     * and the component.
     */
    public ImportM3uInjectionCallback(ImportM3uActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ImportM3uBaseActivity base = this.activity;
        // The flag is set before injecting, so a repeated callback does not inject again.
        if (!base.injected) {
            base.injected = true;
            ((ImportM3uEntryPoint) base.generatedComponent()).injectImportM3u();
        }
    }
}
