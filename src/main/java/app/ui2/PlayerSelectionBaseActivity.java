/*
 * Base for PlayerSelectionActivity. It passes its view inflater to BaseBindingActivity and
 * registers PlayerSelectionInjector to inject the activity once a Context exists. It also lazily
 * creates the activity component used both for that injection and for the default view model
 * factory.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

/**
 * Like ImmersiveBaseActivity, but its constructor only works when the subclass is
 * PlayerSelectionActivity.
 */
public abstract class PlayerSelectionBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked under componentManagerLock, so concurrent callers share one
        // ActivityComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public PlayerSelectionBaseActivity() {
        // The inflater singleton is cast through raw Function1 to fit VB. No check happens at this
        // point, so a mismatching binding type would fail only where the result is used.
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) PlayerSelectionActivity.PlayerSelectionActivityInflater.INSTANCE);
        addOnContextAvailableListener(new PlayerSelectionInjector((PlayerSelectionActivity) this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
