/*
 * Performs Hilt injection of the dashboard activity once, when its context first becomes
 * available.
 */
package app.ui2;

import android.content.Context;

import com.velbevel.devplayer.activities.DashboardActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class DashboardActivityInjector implements OnContextAvailableListener {
	public final DashboardBaseActivity activity;

	public DashboardActivityInjector(DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		// The injected flag lives on the activity, so a second event or listener does not inject
		// twice.
		if (!activity.injected) {
			activity.injected = true;

			((DashboardInjector)
					activity.generatedComponent())
					.inject((DashboardActivity) activity);
		}
	}
}
