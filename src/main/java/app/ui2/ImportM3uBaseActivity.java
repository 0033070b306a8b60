/*
 * Prepares the import screen for Hilt. The constructor passes the screen's inflater to the binding
 * base and registers a callback that injects once the context exists. The component manager is
 * built lazily on first use, and the view-model factory is wrapped so Hilt can supply view models.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.ImportM3uActivity;

public abstract class ImportM3uBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Must stay volatile: the double-checked locking in generatedComponent depends on other
     * threads seeing a fully built manager.
     */
    public volatile ActivityComponentManager hiltComponentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set by the injection callback so a second context-available event does not inject
     * again.
     */
    public boolean injected = false;

    public ImportM3uBaseActivity() {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) ImportM3uActivity.ImportM3uActivityInflater.INSTANCE);
        addOnContextAvailableListener(new ImportM3uInjectionCallback((ImportM3uActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // lazily create the component manager with double-checked locking
        if (this.hiltComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.hiltComponentManager == null) {
                    this.hiltComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.hiltComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
