package app.category;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base fragment that injects ProfileFragment once and hands out a Hilt context wrapper in
 * place of the plain context.
 */
public abstract class HiltViewBindingFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseViewBindingFragment<VB> implements zb.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean hasContext = false;

    public HiltViewBindingFragment() {
        super((cd.q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB>) (cd.q_2) ProfileFragment.BindingInflater.INSTANCE);
    }

    /**
     * The wrapper is built once; hasContext records whether the base context was usable at that
     * time.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.B();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.hasContext = ub.a_2.a(super.B());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context B() {
        // Returns null only before attach when no wrapper context was ever recorded, in line with
        // the plain fragment.
        if (super.B() == null && !this.hasContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void T(Activity activity) {
        this.J = true;
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Re-attaching to a different activity fails this check, because the cached wrapper is
        // bound to the first one.
        ab.c_2.h(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The injected flag keeps injection to once, even when both onAttach overloads run.
        if (!this.injected) {
            this.injected = true;
            ProfileInjector injector = (ProfileInjector) g();
            ProfileFragment profileFragment = (ProfileFragment) this;
            injector.inject();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void U(Context context) {
        super.U(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ProfileInjector injector = (ProfileInjector) g();
            ProfileFragment profileFragment = (ProfileFragment) this;
            injector.inject();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater b0(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.b0(bundle);
        // Inflated views get a Hilt wrapper context so that view-level injection can find this
        // fragment.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // zb.b_2
    public final Object g() {
        // Double-checked lock: the volatile field plus the lock builds the component manager only
        // once across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.g();
    }

    @Override // androidx.fragment.app.Fragment
    public final androidx.lifecycle.l0_2.b_2 k() {
        return wb.a_2.b(this, super.k());
    }
}
