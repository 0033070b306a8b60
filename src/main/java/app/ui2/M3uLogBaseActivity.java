/*
 * Sets up the M3U log screen. The constructor passes the M3U log binding inflater to
 * BaseBindingActivity and registers an M3uLogInjectCallback as a context-available listener.
 * Callers obtain the Hilt component through generatedComponent, which creates the component
 * manager on first use. ViewModels are built through the default factory wrapped by Hilt.
 */
package app.ui2;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.velbevel.devplayer.activities.M3uLogActivity;

import kotlin.jvm.functions.Function1;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.viewbinding.ViewBinding;

/**
 * Base activity for M3uLogActivity with ViewBinding and Hilt injection.
 */
public abstract class M3uLogBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {

    private void initInjection() {
        // The cast means every concrete subclass must be an M3uLogActivity; any other subclass
        // fails with ClassCastException in the constructor.
        OnContextAvailableListener callback = new M3uLogInjectCallback((M3uLogActivity) this);
        addOnContextAvailableListener(callback);
    }

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public M3uLogBaseActivity() {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) M3uLogActivity.BindingInflater.INSTANCE);
        initInjection();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // check inside the lock keeps two threads from each creating a manager.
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
        // Hilt's activity factory wraps the superclass's default factory, and that wrapper creates
        // the ViewModels.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
