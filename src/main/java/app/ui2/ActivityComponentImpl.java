/*
 * Wires an activity-scoped dependency graph by hand: each inject method assigns collaborators to
 * fields of one activity, taking shared objects from the singleton component's providers and
 * building helper objects fresh on each call. The build methods compose, since buildPopUpHelper
 * calls buildApiRepository and buildDialogHelper, so one injection can create several independent
 * helper instances. Child graphs for fragments and view models receive the same singleton and
 * retained components, and fragmentComponentBuilder also passes this instance. Many inject
 * overrides have empty bodies and assign nothing.
 */
package app.ui2;

import com.velbevel.devplayer.activities.CatchUpActivity;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.activities.MovieDetailActivity;
import com.velbevel.devplayer.activities.ParentalControlActivity;
import com.velbevel.devplayer.activities.PlayerSelectionActivity;
import com.velbevel.devplayer.activities.SeriesDetailActivity;
import com.velbevel.devplayer.players.exo.BasePlayerActivity;
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity;
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity;
import com.velbevel.ndplayer.player.FileExoIJKPlayerActivity;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import data.ApiRepository;
import dialogs.DialogHelper;
import app.popup.PopUpHelper;
import download.DownloadHelper;
import manager.DialogManager;
import mapper.ModelMapper;
import network.NetworkHelper;

/**
 * Holds no state beyond the three parent references set in the constructor; every dependency is
 * resolved when an inject or build method runs, not when the component is created.
 */
public final class ActivityComponentImpl extends ActivityBaseComponent {
    /**
     * Source of the providers for the databases, the context and the API service; each get() on
     * them happens at injection time.
     */
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Always equals this once the constructor has run.
     */
    public final ActivityComponentImpl self;

    /**
     * These bodies are empty, so the activities they serve receive no fields from this component;
     * giving one of them a dependency needs an assignment added here.
     */
    @Override
    public void injectAbout() {
    }

    @Override
    public void injectAddedExternalPlayer() {
    }

    @Override
    public void injectAccountInfo() {
    }

    @Override
    public void injectAppLanguage() {
    }

    @Override
    public void injectAppUpdate() {
    }

    @Override
    public void injectBackUpActivity() {
    }

    @Override
    public void injectEditProfile() {
    }

    @Override
    public void injectOtherApp() {
    }

    @Override
    public void injectWebView() {
    }

    @Override
    public void injectWelcome() {
    }

    @Override
    public void injectMain() {
    }

    @Override
    public void inject() {
    }

    @Override
    public void injectSetting() {
    }

    @Override
    public void injectCategory() {
    }

    @Override
    public void injectEpisode() {
    }

    @Override
    public void injectFavourite() {
    }

    @Override
    public void injectLogin() {
    }

    @Override
    public void injectClearActivity() {
    }

    @Override
    public void injectEnter() {
    }

    @Override
    public void injectImportM3u() {
    }

    @Override
    public void injectRecording() {
    }

    @Override
    public void injectStreamFragment() {
    }

    /**
     * Sets self first so that fragmentComponentBuilder can pass this same instance on.
     */
    public ActivityComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.self = this;
        this.singletonComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    public DialogHelper buildDialogHelper() {
        // Builds a new DialogHelper on every call; only the database and context come from the
        // singleton component's providers.
        return new DialogHelper(this.singletonComponent.streamDatabaseProvider.get(), this.singletonComponent.contextProvider.get());
    }

    public ApiRepository buildApiRepository() {
        // Creates a fresh ModelMapper and NetworkHelper for each repository and calls
        // contextProvider.get() twice, once for the repository and once for NetworkHelper.
        return new ApiRepository(this.singletonComponent.apiServiceProvider.get(), new ModelMapper(), this.singletonComponent.contextProvider.get(), new NetworkHelper(this.singletonComponent.contextProvider.get()));
    }

    /**
     * Calls buildApiRepository and buildDialogHelper internally, so every PopUpHelper gets its
     * own copies of both repositories.
     */
    public PopUpHelper buildPopUpHelper() {
        // Three database providers are read here, then two freshly built helpers, so each call
        // yields a PopUpHelper with its own repository and dialog helper.
        return new PopUpHelper(
                this.singletonComponent.externalPlayerDatabaseProvider.get(),
                this.singletonComponent.streamDatabaseProvider.get(),
                this.singletonComponent.recentWatchDatabaseProvider.get(),
                buildApiRepository(),
                buildDialogHelper(),
                this.singletonComponent.contextProvider.get()
        );
    }

    /**
     * The SeriesDetailActivity dialogManager field takes a DialogHelper from buildDialogHelper,
     * not a DialogManager.
     */
    @Override
    public void inject(SeriesDetailActivity activity) {
        activity.dialogManager = buildDialogHelper();
        // DownloadHelper is built inline rather than through a build method, and the same
        // expression appears in injectMovieDetail, so a change to its arguments has to be made in
        // both places.
        activity.downloadHelper = new DownloadHelper(this.singletonComponent.downloadDatabaseProvider.get(), this.singletonComponent.contextProvider.get());
        // Together with the DialogHelper assigned above, one injection creates two separate
        // DialogHelper instances: the field's own and the one held inside this PopUpHelper.
        activity.popUpHelper = buildPopUpHelper();
    }

    @Override
    public void injectMovieDetail(MovieDetailActivity activity) {
        // The same three helper types as for SeriesDetailActivity are injected, but into a field
        // named mediaHelper and in a different order, which does not change the result because
        // each is built independently.
        activity.mediaHelper = buildPopUpHelper();
        activity.downloadHelper = new DownloadHelper(this.singletonComponent.downloadDatabaseProvider.get(), this.singletonComponent.contextProvider.get());
        activity.dialogManager = buildDialogHelper();
    }

    @Override
    public void injectCatchUp(CatchUpActivity activity) {
        activity.popUpHelper = buildPopUpHelper();
    }

    @Override
    public void inject(DashboardActivity activity) {
        // Only the recent-watch database is injected; no helpers are built for this activity.
        activity.recentWatchDatabase = this.singletonComponent.recentWatchDatabaseProvider.get();
    }

    @Override
    public void inject(PlayerSelectionActivity activity) {
        activity.externalPlayerDatabase = this.singletonComponent.externalPlayerDatabaseProvider.get();
    }

    @Override
    public void inject(ParentalControlActivity activity) {
        activity.parentalControlDatabase = this.singletonComponent.parentalControlDatabaseProvider.get();
    }

    @Override
    public void inject(StreamLiveExoIJKPlayerActivity activity) {
        // Each player activity gets its own new DialogManager, built with no dependencies from the
        // parent components.
        activity.dialogManager = new DialogManager();
    }

    @Override
    public void inject(BasePlayerActivity activity) {
        activity.dialogManager = new DialogManager();
    }

    @Override
    public void inject(StreamExoIJKPlayerActivity activity) {
        activity.dialogManager = new DialogManager();
    }

    @Override
    public void injectFilePlayer(FileExoIJKPlayerActivity activity) {
        activity.dialogManager = new DialogManager();
    }

    @Override
    public FragmentComponentBuilderImpl fragmentComponentBuilder() {
        // Passing the same parents on means fragment injection draws on the same singleton and
        // retained components as this activity.
        return new FragmentComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent, this.self);
    }

    // Keys of the view models that are created through the component factory
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The 15 class names listed are the keys of ViewModelComponent.getHiltViewModelMap.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                ImmutableSet.copyOf(new String[]{"com.velbevel.devplayer.viewmodels.AppUpdateViewModel", "com.velbevel.ndplayer.viewmodels.AppViewModel", "com.velbevel.devplayer.players.viewmodels.AutoPlayViewModel", "com.velbevel.devplayer.viewmodels.BackUpViewModel", "com.velbevel.devplayer.viewmodels.CatchUpViewModel", "com.velbevel.devplayer.viewmodels.EditProfileViewModel", "com.velbevel.devplayer.viewmodels.ExternalPlayerViewModel", "com.velbevel.devplayer.viewmodels.ImportViewModel", "com.velbevel.devplayer.viewmodels.LogViewModel", "com.velbevel.devplayer.viewmodels.MovieSeriesViewModel", "com.velbevel.devplayer.viewmodels.MultiUserViewModel", "com.velbevel.devplayer.viewmodels.PlayerViewModel", "com.velbevel.ndplayer.viewmodels.PlayerViewModel", "com.velbevel.devplayer.viewmodels.StreamAdapterViewModel", "com.velbevel.devplayer.viewmodels.StreamCatViewModel"}),
                new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent)
        );
    }
}
