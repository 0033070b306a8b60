package app.category;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base fragment for StreamCategoryFragment2: it injects once on attach and supplies a Hilt
 * context wrapper.
 */
public abstract class HiltInjectedViewBindingFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseViewBindingFragment<VB> implements zb.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean hasContext = false;

    public HiltInjectedViewBindingFragment() {
        super((cd.q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB>) (cd.q_2) StreamCategoryFragment2.BindingInflater.INSTANCE);
    }

    /**
     * Creates the wrapper on first use only; later calls keep the first one and the hasContext
     * value read then.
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
        // Returns null before attach unless a context was seen earlier, otherwise the Hilt
        // wrapper.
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
        // Attaching again to a different activity is rejected, since the wrapper stays bound to
        // the first activity.
        ab.c_2.h(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Injection runs at most once per instance, whichever attach overload reaches here first.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) g()).inject((StreamCategoryFragment2) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void U(Context context) {
        super.U(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) g()).inject((StreamCategoryFragment2) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater b0(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.b0(bundle);
        // Cloning the inflater with a Hilt wrapper lets views inflated here resolve dependencies
        // through this fragment.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // zb.b_2
    public final Object g() {
        // Volatile read plus a synchronized second check, so concurrent callers share one
        // component manager.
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
