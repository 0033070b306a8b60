/*
 * Holds the Hilt plumbing that ParentalPasswordFragment relies on: a lazily built context wrapper,
 * a lazily built FragmentComponentManager and a one-shot injection. Either onAttach overload
 * builds the wrapper first, then asks generatedComponent for the component. That call creates the
 * manager if needed, and its component is cast to ParentalPasswordInjector, whose injectMembers
 * runs once per instance. getContext and onGetLayoutInflater both hand out wrapped contexts, so
 * inflated views and callers of getContext see the component-aware context.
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

/**
 * Hilt base fragment for ParentalPasswordFragment: it injects once on attach and exposes a Hilt
 * context wrapper.
 */
public abstract class ParentalPasswordBaseFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Created on first need and then kept; a later attach to a different activity is rejected in
     * onAttach(Activity).
     */
    public ContextWrapper contextWrapper;
    /**
     * volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a second onAttach call from either overload skips injection.
     */
    public boolean injected = false;
    /**
     * Holds the isFragmentGetContextFixDisabled result; when true, getContext keeps returning the
     * wrapper even after the base context becomes null.
     */
    public boolean hasContext = false;

    public ParentalPasswordBaseFragment() {
        super((Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB>) (Function3) ParentalPasswordFragment.BindingInflater.INSTANCE);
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
        // Rejects a reattach to an activity other than the one the existing wrapper was made for;
        // the first attach passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ParentalPasswordInjector injectable = (ParentalPasswordInjector) generatedComponent();
            // This cast throws a ClassCastException unless the instance is a
            // ParentalPasswordFragment.
            ParentalPasswordFragment parentalPasswordFragment = (ParentalPasswordFragment) this;
            injectable.injectMembers();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ParentalPasswordInjector injectable = (ParentalPasswordInjector) generatedComponent();
            ParentalPasswordFragment parentalPasswordFragment = (ParentalPasswordFragment) this;
            injectable.injectMembers();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapped context, so layouts inflated by this fragment resolve
        // through its component.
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
