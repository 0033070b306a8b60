/*
 * Base for the backup screen that inflates its view binding through BackUpBindingInflater and sets
 * up Hilt injection. The constructor registers a BackUpInjector, which on the first context
 * callback asks generatedComponent for the activity component and injects the activity.
 * generatedComponent creates its ActivityComponentManager once, under a lock. View models get the
 * default factory wrapped by Hilt's activity factory.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.velbevel.devplayer.activities.BackUpActivity;
import com.velbevel.devplayer.activities.BackUpBindingInflater;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import kotlin.jvm.functions.Function1;

public abstract class BackUpBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread has fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set by the injector before it injects, so injection runs at most once per instance.
     */
    public boolean injected = false;

    public BackUpBaseActivity() {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) BackUpBindingInflater.INSTANCE);
        // The cast requires every subclass to be a BackUpActivity, or construction throws
        // ClassCastException.
        addOnContextAvailableListener(new BackUpInjector((BackUpActivity) this));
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
        // Hilt wraps the superclass factory so view models can receive injected dependencies, with
        // the plain factory underneath.
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, superFactory);
    }
}
