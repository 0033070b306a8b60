/*
 * Gives ProfileFragment its Hilt setup on top of BaseViewBindingFragment, using ProfileFragment's
 * binding inflater. The context wrapper and the FragmentComponentManager are both built lazily and
 * then reused. Injection happens once per instance: whichever onAttach overload runs first builds
 * the wrapper, obtains the component and calls ProfileInjector.inject. getContext,
 * onGetLayoutInflater and the view-model factory all route through Hilt's wrappers.
 */
package app.category;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import kotlin.jvm.functions.Function3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class ProfileBaseFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Built on first use by initContextWrapper and never replaced afterwards.
     */
    public ContextWrapper contextWrapper;
    /**
     * volatile so that the double-checked locking in generatedComponent is safe to read outside
     * the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection, since both onAttach overloads may run for one attach.
     */
    public boolean injected = false;
    /**
     * True when isFragmentGetContextFixDisabled reported so, which lets getContext return the
     * wrapper even once the base context is gone.
     */
    public boolean hasContext = false;

    public ProfileBaseFragment() {
        super((Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB>) (Function3) ProfileFragment.BindingInflater.INSTANCE);
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the fragment has no base context and the fix flag is off;
        // otherwise it ensures the wrapper exists and returns it.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws if this instance is attached again to an activity different from the one behind
        // the existing wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ProfileInjector injector = (ProfileInjector) generatedComponent();
            // Throws a ClassCastException unless the instance is a ProfileFragment.
            ProfileFragment profileFragment = (ProfileFragment) this;
            injector.inject();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ProfileInjector injector = (ProfileInjector) generatedComponent();
            ProfileFragment profileFragment = (ProfileFragment) this;
            injector.inject();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation uses a clone of the inflater bound to a Hilt wrapper around it.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
