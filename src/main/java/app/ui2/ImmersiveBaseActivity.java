/*
 * Base activity that injects itself once. The constructor registers ImmersiveInjectCallback, which
 * calls inject() when a Context is available, and inject() uses the lazily created activity
 * component. The same component also backs the default view model factory, which wraps the
 * activity's own factory.
 */
package app.ui2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ImmersiveBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public ImmersiveBaseActivity() {
        addOnContextAvailableListener(new ImmersiveInjectCallback(this));
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ImmersiveInjector injector = (ImmersiveInjector) generatedComponent();
            injector.inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Checks twice around the lock so only one ActivityComponentManager is created; the
        // volatile field lets other threads see it once it is set.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
