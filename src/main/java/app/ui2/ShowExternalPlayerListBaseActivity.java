package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;
import component.GeneratedComponentManager;
import functions.Callback2;
import androidx.viewbinding.ViewBinding;
import viewmodel.ViewModelFactories;

/**
 * Base for the external player list screen, using the same lazy component and deferred injection
 * pattern.
 */
public abstract class ShowExternalPlayerListBaseActivity<VB extends ViewBinding>
		extends BaseBindingActivity<VB>
		implements GeneratedComponentManager {

	public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public ShowExternalPlayerListBaseActivity() {
		super((Callback2<? super LayoutInflater, ? extends VB>) (Callback2) ShowExternalPlayerListActivity.ShowExternalPlayerListActivityInflater.INSTANCE);

		addOnContextAvailableListener(
				new ShowExternalPlayerListActivityInjector(
						(ShowExternalPlayerListActivity) this
				)
		);
	}

	@Override
	public final Object generatedComponent() {
		// The lock is only entered while the manager is null; the recheck inside it prevents
		// creating a duplicate.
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
		// Wraps the default factory with the injected one.
		return ViewModelFactories.getActivityFactory(this, super.k());
	}
}
