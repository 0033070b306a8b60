package app.category;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base fragment for SecondFragment: it injects once on attach and exposes a Hilt context
 * wrapper.
 */
public abstract class HiltSecondViewBindingFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseViewBindingFragment<VB> implements zb.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean hasContext = false;

    public HiltSecondViewBindingFragment() {
        super((cd.q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB>) (cd.q_2) SecondFragment.BindingInflater.INSTANCE);
    }

    /**
     * Builds the wrapper only on first call and records whether the base context was usable at
     * that moment.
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
        // Before attach, with no recorded context, this returns null just like the plain fragment.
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
        // A second attach with another activity fails here, because the cached wrapper belongs to
        // the first activity.
        ab.c_2.h(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag guards against double injection when both onAttach variants are called.
        if (!this.injected) {
            this.injected = true;
            Injectable injectable = (Injectable) g();
            SecondFragment secondFragment = (SecondFragment) this;
            injectable.injectMembers();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void U(Context context) {
        super.U(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            Injectable injectable = (Injectable) g();
            SecondFragment secondFragment = (SecondFragment) this;
            injectable.injectMembers();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater b0(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.b0(bundle);
        // Views inflated through this inflater carry a Hilt wrapper context tied to this fragment.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // zb.b_2
    public final Object g() {
        // Lazy, thread-safe creation: a volatile field and a second check under the lock.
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
