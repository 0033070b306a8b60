package app.ui2;

import app.category.CategoryFragment2;
import app.category.HomeFragment;
import app.category.StreamCategoryFragment;
import dialog.StreamOptionsDialog;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Supplies dependencies for the listed fragments; empty inject methods mean those fragments need
 * no fields from here.
 */
public final class ComponentInjector extends ViewModelBaseComponent {
    public final AppComponent appModule;
    public final ActivityInjector networkModule;

    public ComponentInjector(AppComponent appModule, ActivityInjector networkModule) {
        this.appModule = appModule;
        this.networkModule = networkModule;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return networkModule.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectSettingsFragment() {}

    @Override
    public final void injectSearchFragment() {}

    @Override
    public final void injectPlayerFragment() {}

    @Override
    public final void injectSeriesFragment() {}

    @Override
    public final void injectMoviesFragment() {}

    @Override
    public final void injectLiveFragment() {}

    @Override
    public final void injectCategoryFragment(CategoryFragment2 fragment) {
        // Each fragment gets its own instance from buildPlayerRepository rather than a shared one.
        fragment.popUpHelper = networkModule.buildPlayerRepository();
    }

    @Override
    public final void injectHomeFragment(HomeFragment fragment) {
        AppComponent outer = appModule;
        // Database fields come from app-level providers, while the helpers are built from the
        // activity-level module.
        fragment.streamDataBase = outer.streamDatabaseProvider.get();
        ActivityInjector inner = networkModule;
        fragment.popUpHelper = inner.buildPlayerRepository();
        fragment.parentalControlDataBase = outer.parentalControlDatabaseProvider.get();
        fragment.dialogManager = inner.buildRepositoryOne();
    }

    @Override
    public final void injectRecordingsFragment() {}

    @Override
    public final void injectStreamOptionsDialog(StreamOptionsDialog fragment) {
        ActivityInjector inner = networkModule;
        fragment.popUpHelper = inner.buildPlayerRepository();
        // The result is discarded; only the call's side effects remain.
        inner.buildRepositoryTwo();
    }

    @Override
    public final void inject(StreamCategoryFragment fragment) {
        fragment.popUpHelper = networkModule.buildPlayerRepository();
    }

    @Override
    public final void injectWelcomeFragment() {}

    @Override
    public final void inject() {}

    @Override
    public final void injectMembers() {}
}
