package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.RecordingActivity;
import component.GeneratedComponentManager;
import functions.Callback2;
import androidx.viewbinding.ViewBinding;
import viewmodel.ViewModelFactories;

/**
 * Base for the recording screen, with the same lazy component and deferred injection pattern as
 * the other base activities.
 */
public abstract class RecordingBaseActivity<VB extends ViewBinding>
		extends BaseBindingActivity<VB>
		implements GeneratedComponentManager {

	public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	public RecordingBaseActivity() {
		super((Callback2<? super LayoutInflater, ? extends VB>) (Callback2) RecordingActivity.RecordingActivityInflater.INSTANCE);

		addOnContextAvailableListener(
				new RecordingInjector(
						(RecordingActivity) this
				)
		);
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked creation; this relies on the field being volatile to publish the manager.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.a_2(this);
				}
			}
		}
		return componentManager.g();
	}

	@Override
	public final androidx.lifecycle.l0_2.b_2 k() {
		// Delegates to the activity factory with the default factory as a fallback.
		return ViewModelFactories.getActivityFactory(
				this,
				super.k()
		);
	}
}
