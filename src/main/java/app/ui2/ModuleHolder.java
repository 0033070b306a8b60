package app.ui2;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * The retained component argument is accepted but not stored.
 * It builds the fragment component.
 */
public final class ModuleHolder implements FragmentComponentBuilder {
    public final AppComponent appModule;
    public final ActivityInjector networkModule;
    public ModuleHolder(AppComponent appModule, ActivityRetainedComponentImpl retained, ActivityInjector networkModule) {
        this.appModule = appModule;
        this.networkModule = networkModule;
    }

    @Override
    public ModuleHolder fragment(Fragment fragment) {
        return this;
    }

    @Override
    public ComponentInjector build() {
        return new ComponentInjector(this.appModule, this.networkModule);
    }
}
