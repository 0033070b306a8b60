/*
 * Base for the catch-up activity that supplies its view-binding inflater, lazily builds a Hilt
 * activity component and registers an injector to run when the context becomes available.
 * generatedComponent() is what the injector reads, and the ViewModel factory is routed through
 * Hilt.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.CatchUpActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CatchUpBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent() publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Starts false on each new instance, including one recreated after a configuration change.
     */
    public boolean injected;

    public CatchUpBaseActivity() {
        // The raw Function1 cast lets the fixed inflater pass for any VB.
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) CatchUpActivity.CatchUpActivityInflater.INSTANCE);
        componentLock = new Object();
        injected = false;
        addOnContextAvailableListener(new CatchUpInjector((CatchUpActivity) this));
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
