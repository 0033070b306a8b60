/*
 * Base for the clear activity: passes its binding inflater up, registers ClearActivityInjector for
 * the moment a context exists, and creates the Hilt activity component lazily when
 * generatedComponent() is first called, which the injector does. The default ViewModel factory is
 * wrapped by Hilt.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.ClearActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ClearBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, paired with componentLock, so only one ActivityComponentManager is created even if
     * threads race.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public ClearBaseActivity() {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) ClearActivity.ClearActivityInflater.INSTANCE);
        componentLock = new Object();
        injected = false;
        // This cast requires every concrete instance to be a ClearActivity, or construction throws
        // ClassCastException.
        addOnContextAvailableListener(new ClearActivityInjector((ClearActivity) this));
    }

    @Override
    public final Object generatedComponent() {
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
