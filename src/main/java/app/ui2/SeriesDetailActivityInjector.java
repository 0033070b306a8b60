package app.ui2;

import com.velbevel.devplayer.activities.SeriesDetailActivity;
import contextaware.ContextAvailableListener;

/**
 * Injects the series detail screen on first context availability.
 */
public final class SeriesDetailActivityInjector implements ContextAvailableListener {
	public final SeriesDetailBaseActivity activity;

	public SeriesDetailActivityInjector(SeriesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable() {
		// Setting the flag before injecting ensures a repeat callback never injects twice.
		if (!activity.injected) {
			activity.injected = true;

			((SeriesDetailInjector)
					activity.generatedComponent())
					.inject((SeriesDetailActivity) activity);
		}
	}
}
