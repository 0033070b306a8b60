/*
 * Fragment-level injector that fills fields of fragments and dialogs from two parents: app-wide
 * database providers on appComponent and per-activity builders on activityComponent. Methods with
 * empty bodies leave their fragment untouched. The view-model factory also comes from the activity
 * component.
 */
package app.ui2;

import app.category.CategoryFragment2;
import app.category.HomeFragment;
import app.category.StreamCategoryFragment;
import dialog.StreamOptionsDialog;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentBaseComponent {
    /**
     * Supplies the stream and parental-control databases through its providers.
     */
    public final AppComponent appComponent;
    /**
     * Builds the pop-up and dialog helpers assigned to fragment fields.
     */
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(AppComponent appComponent, ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Delegates to the activity component, so fragment and activity view models come from the same
     * internal factory source.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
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
        // Each fragment gets its own instance from buildPopUpHelper rather than a shared one.
        fragment.popUpHelper = activityComponent.buildPopUpHelper();
    }

    @Override
    public final void injectHomeFragment(HomeFragment fragment) {
        // Fills four fields: two databases from the app component's providers and two helpers
        // built by the activity component.
        AppComponent outer = appComponent;
        fragment.streamDataBase = outer.streamDatabaseProvider.get();
        ActivityComponentImpl inner = activityComponent;
        fragment.popUpHelper = inner.buildPopUpHelper();
        fragment.parentalControlDataBase = outer.parentalControlDatabaseProvider.get();
        fragment.dialogManager = inner.buildDialogHelper();
    }

    @Override
    public final void injectRecordingsFragment() {}

    @Override
    public final void injectStreamOptionsDialog(StreamOptionsDialog fragment) {
        ActivityComponentImpl inner = activityComponent;
        fragment.popUpHelper = inner.buildPopUpHelper();
        inner.buildApiRepository();
    }

    @Override
    public final void inject(StreamCategoryFragment fragment) {
        fragment.popUpHelper = activityComponent.buildPopUpHelper();
    }

    @Override
    public final void injectWelcomeFragment() {}

    @Override
    public final void inject() {}

    @Override
    public final void injectMembers() {}
}
