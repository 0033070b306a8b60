/*
 * Injects the clear activity through its Hilt component the first time a context becomes available
 * for it.
 */
package app.ui2;

import android.content.Context;

import com.velbevel.devplayer.activities.ClearActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ClearActivityInjector implements OnContextAvailableListener {
	public final ClearBaseActivity activity;

	public ClearActivityInjector(ClearActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		// The flag makes later context-available events skip injection.
		if (!activity.injected) {
			activity.injected = true;

			ClearInjector injector = (ClearInjector) activity.generatedComponent();
			injector.injectClearActivity();
		}
	}
}
