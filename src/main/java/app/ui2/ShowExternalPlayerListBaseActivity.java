/*
 * Base for the external player list activity: it passes the list inflater up, registers
 * ShowExternalPlayerListActivityInjector as a context-available listener, and lazily creates the
 * Hilt activity component that injector requests. ViewModel creation is routed through Hilt's
 * activity factory.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ShowExternalPlayerListBaseActivity<VB extends ViewBinding>
		extends BaseBindingActivity<VB>
		implements GeneratedComponentManager<Object> {

	public volatile ActivityComponentManager componentManager;

	public final Object componentLock = new Object();

	/**
	 * Checked and set by the injector so injection runs once per instance.
	 */
	public boolean injected = false;

	public ShowExternalPlayerListBaseActivity() {
		super((Function1<? super LayoutInflater, ? extends VB>) (Function1) ShowExternalPlayerListActivity.ShowExternalPlayerListActivityInflater.INSTANCE);

		addOnContextAvailableListener(
				new ShowExternalPlayerListActivityInjector(
						(ShowExternalPlayerListActivity) this
				)
		);
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: only the first caller, under componentLock, builds the manager;
		// later calls read the volatile field without locking.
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
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
