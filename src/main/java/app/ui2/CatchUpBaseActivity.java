package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.CatchUpActivity;
import component.GeneratedComponentManager;
import functions.Callback2;
import androidx.viewbinding.ViewBinding;
import viewmodel.ViewModelFactories;

/**
 * Base for the catch-up screen: it supplies its view inflater and builds its component lazily,
 * once per activity.
 */
public abstract class CatchUpBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public CatchUpBaseActivity() {
        super((Callback2<? super LayoutInflater, ? extends VB>) (Callback2) CatchUpActivity.CatchUpActivityInflater.INSTANCE);
        componentLock = new Object();
        injected = false;
        // Injection is deferred until a context exists; the injector checks and sets the injected
        // flag.
        addOnContextAvailableListener(new CatchUpInjector((CatchUpActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads creating separate managers.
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
        // Wraps the default ViewModel factory so injected view models can be supplied.
        return ViewModelFactories.getActivityFactory(this, super.k());
    }
}
