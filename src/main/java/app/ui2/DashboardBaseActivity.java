package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.DashboardActivity;
import component.GeneratedComponentManager;
import functions.Callback2;
import androidx.viewbinding.ViewBinding;
import viewmodel.ViewModelFactories;

/**
 * Base for the dashboard, with a lazy component and one-time injection.
 */
public abstract class DashboardBaseActivity<VB extends ViewBinding>
		extends BaseBindingActivity<VB>
		implements GeneratedComponentManager {

	public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public DashboardBaseActivity() {
		super(
				(Callback2<? super LayoutInflater, ? extends VB>) (Callback2) DashboardActivity.DashboardActivityInflater.INSTANCE
		);

		addOnContextAvailableListener(
				new DashboardActivityInjector(
						(DashboardActivity) this
				)
		);
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked creation that relies on the volatile field.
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
		// Supplies the injected ViewModel factory with the default factory as fallback.
		return ViewModelFactories.getActivityFactory(this, super.k());
	}
}
