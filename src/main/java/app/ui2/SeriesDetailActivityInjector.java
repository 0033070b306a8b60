/*
 * Injects the series detail activity via its Hilt component once, when its context first becomes
 * available.
 */
package app.ui2;

import android.content.Context;

import com.velbevel.devplayer.activities.SeriesDetailActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class SeriesDetailActivityInjector implements OnContextAvailableListener {
	public final SeriesDetailBaseActivity activity;

	public SeriesDetailActivityInjector(SeriesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		// The flag on the activity keeps later context events from injecting again.
		if (!activity.injected) {
			activity.injected = true;

			((SeriesDetailInjector)
					activity.generatedComponent())
					.inject((SeriesDetailActivity) activity);
		}
	}
}
