package app.ui2;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.velbevel.devplayer.activities.M3uLogActivity;

import cd.Function1;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.viewbinding.ViewBinding;

/**
 * Base activity for M3uLogActivity with ViewBinding and Hilt injection.
 */
public abstract class HiltBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements zb.b_2 {

    private void initBackHandler() {
        // The cast only holds when this is an M3uLogActivity; any other subclass fails here with
        // ClassCastException.
        b.b_2 callback = new ActivityInjectionCallback((M3uLogActivity) this);
        b0(callback);
    }

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) M3uLogActivity.BindingInflater.INSTANCE);
        initBackHandler();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the fast path skip the lock once it is
        // set, and the second check inside keeps two threads from building two managers.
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
        // Wraps the default factory so view models can get Hilt-provided dependencies.
        return wb.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
