package app.ui2;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import com.velbevel.devplayer.activities.StreamFragmentActivity;
import components.ComponentHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import factories.ViewModelFactories;
import func.Func1;

/**
 * Hilt-style base that creates the component manager lazily and registers the one-time injection
 * callback.
 */
public abstract class StreamFragmentBase<VB extends ViewBinding> extends BaseBindingActivity<VB> implements ComponentHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public StreamFragmentBase() {
        super((Func1<? super LayoutInflater, ? extends VB>) (Func1) StreamFragmentActivity.StreamFragmentBindingInflater.INSTANCE);
        this.b0(new StreamFragmentInjectCallback((StreamFragmentActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile field ensures other threads see a fully built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
