/*
 * Sets up the account info screen. The constructor passes the account info binding inflater to
 * BaseBindingActivity and registers an AccountInfoInjectCallback, which runs the Hilt injection
 * once the activity's context becomes available. That callback reaches the injector through
 * generatedComponent, which creates the component manager on first use. ViewModels are built
 * through the activity's default factory wrapped by Hilt.
 */
package app.ui2;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.velbevel.devplayer.activities.AccountInfoActivity;

import kotlin.jvm.functions.Function1;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.viewbinding.ViewBinding;

/**
 * Base activity for Account Info activity with ViewBinding and Hilt injection.
 */
public abstract class AccountInfoBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {

    private void initInjection() {
        // The cast means every concrete subclass must be an AccountInfoActivity; any other
        // subclass fails with ClassCastException while it is being constructed.
        OnContextAvailableListener callback = new AccountInfoInjectCallback((AccountInfoActivity) this);
        addOnContextAvailableListener(callback);
    }

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set once by AccountInfoInjectCallback so injection runs only once.
     */
    public boolean injected = false;

    public AccountInfoBaseActivity() {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) AccountInfoActivity.BindingInflater.INSTANCE);
        // Registering from the constructor puts the listener in place before the activity's
        // context becomes available, so the injection can run at that point.
        initInjection();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside the lock stops two threads from each creating a manager.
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
        // Hilt's activity factory wraps the factory the superclass would have returned, so
        // ViewModels for this screen are created through that wrapper.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
