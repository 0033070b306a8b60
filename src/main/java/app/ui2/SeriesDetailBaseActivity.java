/*
 * Base for the series detail activity, passing its binding inflater up and registering
 * SeriesDetailActivityInjector for context availability. That injector calls generatedComponent(),
 * which creates the Hilt ActivityComponentManager on first call, and
 * getDefaultViewModelProviderFactory wraps the default factory so Hilt ViewModels can be built.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.SeriesDetailActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SeriesDetailBaseActivity<VB extends ViewBinding>
		extends BaseBindingActivity<VB>
		implements GeneratedComponentManager<Object> {

	/**
	 * Volatile with componentLock so the lazily built manager is seen fully constructed by every
	 * thread.
	 */
	public volatile ActivityComponentManager componentManager;
	public final Object componentLock = new Object();

	public boolean injected = false;

	public SeriesDetailBaseActivity() {
		super(
				(Function1<? super LayoutInflater, ? extends VB>) (Function1) SeriesDetailActivity.SeriesDetailActivityInflater.INSTANCE
		);

		// The cast to SeriesDetailActivity requires every concrete instance to be that class.
		addOnContextAvailableListener(
				new SeriesDetailActivityInjector(
						(SeriesDetailActivity) this
				)
		);
	}

	@Override
	public final Object generatedComponent() {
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
