package app.ui2;

/**
 * Base activity that registers its injector in the constructor, so injection happens once through
 * that hook.
 */
public abstract class HiltBaseActivity2 extends androidx.appcompat.app.h_2 implements zb.b_2 {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public HiltBaseActivity2() {
        b0(new ActivityInjector2(this));
    }

    public void inject() {
        // Guards against injecting twice when the hook fires again.
        if (!this.injected) {
            this.injected = true;
            GeneratedActivityInjector injector = (GeneratedActivityInjector) g();
            InjectedActivity activity = (InjectedActivity) this;
            injector.inject();
        }
    }

    @Override
    public final Object g() {
        // Double-checked locking: volatile plus the lock make sure only one manager is created
        // even with concurrent calls.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.g();
    }

    @Override
    public final androidx.lifecycle.l0_2.b_2 k() {
        // Wraps the default factory so view models can be resolved through the component.
        return wb.a_2.a(this, super.k());
    }
}
