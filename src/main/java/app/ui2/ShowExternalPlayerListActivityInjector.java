/*
 * Runs the external player list activity's Hilt injection once, when its context first becomes
 * available.
 */
package app.ui2;

import android.content.Context;

import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ShowExternalPlayerListActivityInjector implements OnContextAvailableListener {
	public final ShowExternalPlayerListBaseActivity activity;

	public ShowExternalPlayerListActivityInjector(ShowExternalPlayerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		if (!activity.injected) {
			activity.injected = true;

			ShowExternalPlayerListInjector injector =
					(ShowExternalPlayerListInjector) activity.generatedComponent();
			// inject() takes no argument, so the component is not handed this activity instance
			// through this call.
			injector.inject();
		}
	}
}
