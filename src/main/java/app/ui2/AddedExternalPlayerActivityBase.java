/*
 * Gives the added-external-player activity its injection set-up. The constructor registers an
 * inject callback. generatedComponent creates a component manager on its first call and returns
 * that manager's component every time after. The view-model factory is routed through the
 * injection framework.
 */
package app.ui2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.velbevel.devplayer.activities.AddedExternalPlayerActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for the added-external-player activity: builds its component lazily and injects once a
 * context exists.
 */
public abstract class AddedExternalPlayerActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public AddedExternalPlayerActivityBase() {
        // Registering in the constructor puts the listener in place before any context can become
        // available; the cast fixes this base to that one subclass.
        addOnContextAvailableListener(new AddedExternalPlayerInjectCallback((AddedExternalPlayerActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check, under the lock, stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the activity's own default factory, which it is given here as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
