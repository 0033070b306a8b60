package app.ui2;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.velbevel.devplayer.activities.BackUpActivity;
import com.velbevel.devplayer.activities.BackUpBindingInflater;
import hilt.ComponentManager;
import hilt.ViewModelFactories;
import kotlin.jvm.functions.Function1;

/**
 * Base for the backup activity that creates its dependency component lazily and registers
 * injection to run once a context exists.
 */
public abstract class BackUpBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements ComponentManager {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public BackUpBaseActivity() {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) BackUpBindingInflater.INSTANCE);
        // The injector is registered in the constructor so it is in place before the context
        // becomes available.
        b0(new BackUpInjector((BackUpActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; componentManager is volatile so other threads see a fully built
        // manager, and only one is ever created.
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
        // Wraps the default factory so view models can also come from the dependency graph.
        androidx.lifecycle.l0_2.b_2 superFactory = super.k();
        return ViewModelFactories.getActivityFactory(this, superFactory);
    }
}
