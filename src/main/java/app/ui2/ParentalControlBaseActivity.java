/*
 * Base for the parental-control screen that inflates its view binding through
 * ParentalControlBindingInflater and sets up Hilt injection. The constructor registers a
 * ParentalControlInjector, which on the first context callback fetches the activity component from
 * generatedComponent and injects the activity. The component manager is created once, under a
 * lock. View models use the Hilt-wrapped default factory.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.velbevel.devplayer.activities.ParentalControlActivity;
import com.velbevel.devplayer.activities.ParentalControlBindingInflater;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import kotlin.jvm.functions.Function1;

public abstract class ParentalControlBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread has fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set by the injector before it injects, so injection happens at most once per instance.
     */
    public boolean injected = false;

    public ParentalControlBaseActivity() {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) ParentalControlBindingInflater.INSTANCE);
        // The cast requires every subclass to be a ParentalControlActivity, or construction throws
        // ClassCastException.
        addOnContextAvailableListener(new ParentalControlInjector((ParentalControlActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, superFactory);
    }
}
