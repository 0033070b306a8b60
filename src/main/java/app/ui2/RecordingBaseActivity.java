/*
 * Base for the recording activity: gives BaseBindingActivity the recording inflater, registers a
 * RecordingInjector to run once a context exists, lazily creates the Hilt component manager in
 * generatedComponent(), and makes ViewModels come from Hilt's activity factory.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.RecordingActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class RecordingBaseActivity<VB extends ViewBinding>
		extends BaseBindingActivity<VB>
		implements GeneratedComponentManager<Object> {

	public volatile ActivityComponentManager componentManager;
	public final Object componentLock = new Object();
	/**
	 * Starts false on each new instance, including one recreated after a configuration change.
	 */
	public boolean injected = false;

	public RecordingBaseActivity() {
		super((Function1<? super LayoutInflater, ? extends VB>) (Function1) RecordingActivity.RecordingActivityInflater.INSTANCE);

		addOnContextAvailableListener(
				new RecordingInjector(
						(RecordingActivity) this
				)
		);
	}

	@Override
	public final Object generatedComponent() {
		// The first check avoids locking after creation; the second, under the lock, keeps racing
		// threads from building two managers.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(
				this,
				super.getDefaultViewModelProviderFactory()
		);
	}
}
