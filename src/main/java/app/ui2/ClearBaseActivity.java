package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.ClearActivity;
import component.GeneratedComponentManager;
import functions.Callback2;
import androidx.viewbinding.ViewBinding;
import viewmodel.ViewModelFactories;

/**
 * Base for the clear screen. It inflates through its binding inflater and injects once a context
 * exists.
 */
public abstract class ClearBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public ClearBaseActivity() {
        super((Callback2<? super LayoutInflater, ? extends VB>) (Callback2) ClearActivity.ClearActivityInflater.INSTANCE);
        componentLock = new Object();
        injected = false;
        addOnContextAvailableListener(new ClearActivityInjector((ClearActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazy and thread-safe: the lock is only taken while the manager is still null.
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
        // Wraps the default factory so injected view models can be created for this activity.
        return ViewModelFactories.getActivityFactory(this, super.k());
    }
}
