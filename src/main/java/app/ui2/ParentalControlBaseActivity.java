package app.ui2;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.velbevel.devplayer.activities.ParentalControlActivity;
import com.velbevel.devplayer.activities.ParentalControlBindingInflater;
import hilt.ComponentManager;
import hilt.ViewModelFactories;
import kotlin.jvm.functions.Function1;

/**
 * Base for the parental control activity with the same lazy component setup and one-time injection
 * as the backup base.
 */
public abstract class ParentalControlBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements ComponentManager {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public ParentalControlBaseActivity() {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) ParentalControlBindingInflater.INSTANCE);
        // Registered during construction so injection happens once the context becomes available.
        b0(new ParentalControlInjector((ParentalControlActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field creates the manager once even with concurrent
        // callers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.l0_2.b_2 k() {
        // The default factory stays the fallback for view models the graph does not provide.
        androidx.lifecycle.l0_2.b_2 superFactory = super.k();
        return ViewModelFactories.getActivityFactory(this, superFactory);
    }
}
