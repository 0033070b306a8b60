/*
 * Base for the dashboard activity that hands BaseBindingActivity the dashboard inflater and hooks
 * DashboardActivityInjector into context availability. The injector calls generatedComponent(),
 * which builds the Hilt component manager on first use under componentLock, and ViewModels are
 * created through Hilt's activity factory.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.DashboardActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class DashboardBaseActivity<VB extends ViewBinding>
		extends BaseBindingActivity<VB>
		implements GeneratedComponentManager<Object> {

	public volatile ActivityComponentManager componentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public DashboardBaseActivity() {
		super(
				(Function1<? super LayoutInflater, ? extends VB>) (Function1) DashboardActivity.DashboardActivityInflater.INSTANCE
		);

		addOnContextAvailableListener(
				new DashboardActivityInjector(
						(DashboardActivity) this
				)
		);
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked: the unlocked check skips locking once the manager exists, the locked
		// check stops two threads from both creating one.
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
