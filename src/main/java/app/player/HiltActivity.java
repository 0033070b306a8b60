/*
 * Activity base that creates its Hilt component lazily and injects members once, when the context
 * becomes available. The constructor registers BaseActivityCallback, which calls injectMembers.
 * That method casts this to BasePlayerActivity and injects through PlayerInjector, so a subclass
 * that is not a BasePlayerActivity fails at that cast. The default ViewModel factory is wrapped by
 * Hilt's activity factory.
 */
package app.player;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.velbevel.devplayer.players.exo.BasePlayerActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock;
    public boolean injected;

    public HiltActivity() {
        this.componentLock = new Object();
        this.injected = false;

        addOnContextAvailableListener(new BaseActivityCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock, with a volatile field, builds the manager at
        // most once even when threads race.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager.generatedComponent();
    }

    public void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            ((PlayerInjector) generatedComponent()).inject((BasePlayerActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
