/*
 * Base for the stream activity that sets up its view binding and Hilt injection. The constructor
 * registers a listener that injects the first time a context is available, and
 * generatedComponent() lazily creates the activity component manager that injection and ViewModel
 * lookup use. The ViewModel factory is wrapped so that Hilt-provided ViewModels resolve through
 * it.
 */
package app.ui2;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import com.velbevel.devplayer.activities.StreamFragmentActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import kotlin.jvm.functions.Function1;

public abstract class StreamFragmentBase<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public StreamFragmentBase() {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) StreamFragmentActivity.StreamFragmentBindingInflater.INSTANCE);
        // The cast requires the runtime class to be StreamFragmentActivity; any other subclass
        // fails during construction.
        this.addOnContextAvailableListener(new StreamFragmentInjectCallback((StreamFragmentActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets callers skip the lock once the manager
        // exists, and the second check inside the lock stops two threads from each creating a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default one, so ViewModels without Hilt still resolve
        // through it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
