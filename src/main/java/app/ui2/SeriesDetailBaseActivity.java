package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.SeriesDetailActivity;
import component.GeneratedComponentManager;
import functions.Callback2;
import androidx.viewbinding.ViewBinding;
import viewmodel.ViewModelFactories;

/**
 * Base for the series detail screen, with lazy component creation and one-time injection.
 */
public abstract class SeriesDetailBaseActivity<VB extends ViewBinding>
		extends BaseBindingActivity<VB>
		implements GeneratedComponentManager {

	public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
	public final Object componentLock = new Object();

	public boolean injected = false;

	public SeriesDetailBaseActivity() {
		super(
				(Callback2<? super LayoutInflater, ? extends VB>) (Callback2) SeriesDetailActivity.SeriesDetailActivityInflater.INSTANCE
		);

		addOnContextAvailableListener(
				new SeriesDetailActivityInjector(
						(SeriesDetailActivity) this
				)
		);
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked so that only one manager is ever created per activity instance.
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
		// Adds the injected factory in front of the default factory.
		return ViewModelFactories.getActivityFactory(
				this,
				super.k()
		);
	}
}
