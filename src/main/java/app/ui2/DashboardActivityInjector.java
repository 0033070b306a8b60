package app.ui2;

import com.velbevel.devplayer.activities.DashboardActivity;
import contextaware.ContextAvailableListener;

/**
 * Injects the dashboard once its context is available.
 */
public final class DashboardActivityInjector implements ContextAvailableListener {
	public final DashboardBaseActivity activity;

	public DashboardActivityInjector(DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable() {
		// The guard keeps injection to a single run per activity.
		if (!activity.injected) {
			activity.injected = true;

			((DashboardInjector)
					activity.generatedComponent())
					.inject((DashboardActivity) activity);
		}
	}
}
