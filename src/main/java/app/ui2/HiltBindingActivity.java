package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.ImportM3uActivity;
import com.velbevel.devplayer.activities.ImportM3uActivity$a;

/**
 * Binds the view via the inflater factory and registers an injection callback in the constructor,
 * before any lifecycle step runs.
 */
public abstract class HiltBindingActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<VB> implements zb.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 hiltComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBindingActivity() {
        super((cd.l_2<? super LayoutInflater, ? extends VB>) (cd.l_2) ImportM3uActivity$a.i);
        b0(new ImportM3uInjectionCallback((ImportM3uActivity) this));
    }

    @Override // zb.b_2
    public final Object g() {
        // lazily create the component manager with double-checked locking
        if (this.hiltComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.hiltComponentManager == null) {
                    this.hiltComponentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.hiltComponentManager.g();
    }

    @Override
    public final androidx.lifecycle.l0_2.b_2 k() {
        // Wraps the default ViewModel factory so ViewModels created for this activity can receive
        // injected dependencies.
        return wb.a_2.a(this, super.k());
    }
}
