/*
 * Creates view models on request. getHiltViewModelMap maps each view model's fully qualified class
 * name to a ViewModelSwitchingProvider, whose integer id picks which constructor get() calls.
 * Databases, the ToastHelper and the Context come from the AppComponent's memoized providers and
 * so are shared app-wide. The static create helpers build new repositories, HTTP clients,
 * interceptors and dispatchers on every call. The providers here are not memoized, so each get()
 * returns a new view model with its own repositories.
 */
package app.ui2;

import android.content.ContentResolver;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import com.velbevel.devplayer.players.viewmodels.AutoPlayViewModel;
import com.velbevel.devplayer.viewmodels.AppUpdateViewModel;
import com.velbevel.devplayer.viewmodels.BackUpViewModel;
import com.velbevel.devplayer.viewmodels.CatchUpViewModel;
import com.velbevel.devplayer.viewmodels.EditProfileViewModel;
import com.velbevel.devplayer.viewmodels.ExternalPlayerViewModel;
import com.velbevel.devplayer.viewmodels.ImportViewModel;
import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel;
import com.velbevel.devplayer.viewmodels.MultiUserViewModel;
import com.velbevel.devplayer.viewmodels.PlayerViewModel;
import com.velbevel.devplayer.viewmodels.StreamAdapterViewModel;
import com.velbevel.devplayer.viewmodels.StreamCatViewModel;
import com.velbevel.ndplayer.viewmodels.AppViewModel;

import java.util.Map;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.common.DispatcherProvider;
import app.helper.BackupHelper;
import dialogs.DialogHelper;
import app.helper.ProfileHelper;
import helpers.ToastHelper;
import app.helper.WatchHistoryHelper;
import app.mapper.ResponseMapper;
import app.mediadata.MediaDatabase;
import app.mediarepo.MediaRepository;
import app.mediastore.MediaStoreReader;
import app.network.BasicHTTPDataSourceImpl;
import app.network.ConnectionHelper;
import app.network.RequestInterceptor;
import app.repository.BackupRepository;
import app.repository.ExternalPlayerRepository;
import repositories.LocalRepository;
import repositories.RemoteRepository;

public final class ViewModelComponent extends ViewModelHolderComponent {

    public final AppComponent appComponent;

    public ViewModelSwitchingProvider appUpdateViewModelProvider;

    public ViewModelSwitchingProvider appViewModelProvider;

    public ViewModelSwitchingProvider autoPlayViewModelProvider;

    public ViewModelSwitchingProvider backUpViewModelProvider;

    public ViewModelSwitchingProvider catchUpViewModelProvider;

    public ViewModelSwitchingProvider editProfileViewModelProvider;

    public ViewModelSwitchingProvider externalPlayerViewModelProvider;

    public ViewModelSwitchingProvider importViewModelProvider;

    public ViewModelSwitchingProvider logViewModelProvider;

    public ViewModelSwitchingProvider movieSeriesViewModelProvider;

    public ViewModelSwitchingProvider multiUserViewModelProvider;

    public ViewModelSwitchingProvider playerViewModelProvider;

    public ViewModelSwitchingProvider ndPlayerViewModelProvider;

    public ViewModelSwitchingProvider streamAdapterViewModelProvider;

    public ViewModelSwitchingProvider streamCatViewModelProvider;

    /**
     * Builds a RemoteRepository from new parts on each call. It uses a new OkHttpClient from
     * AppComponent.createHttpClient, and passes BasicHTTPDataSourceImpl a second
     * RequestInterceptor and BODY logger apart from the client's own. Its ConnectionHelper wraps
     * the shared ToastHelper. The local appComponent and viewModelComponent.appComponent are the
     * same object, so both lookups reach the same memoized instances.
     */
    public static RemoteRepository createRemoteRepository(ViewModelComponent viewModelComponent) {
        ResponseMapper mapper = new ResponseMapper();
        DispatcherProvider dispatchers = new DispatcherProvider();
        AppComponent appComponent = viewModelComponent.appComponent;
        OkHttpClient client = AppComponent.createHttpClient();
        RequestInterceptor interceptor = new RequestInterceptor();
        HttpLoggingInterceptor extraInterceptor = new HttpLoggingInterceptor();
        extraInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        BasicHTTPDataSourceImpl dataSource = new BasicHTTPDataSourceImpl(client, interceptor, extraInterceptor);
        ConnectionHelper connectionHelper = new ConnectionHelper(viewModelComponent.appComponent.toastHelperProvider.get());
        ProfileHelper profileHelper = new ProfileHelper(appComponent.multiUserDatabaseProvider.get());
        return new RemoteRepository(mapper, dispatchers, dataSource, connectionHelper, profileHelper);
    }

    /**
     * Pairs the shared MediaDatabase with a MediaStoreReader over the application's
     * ContentResolver. A null Context stops it with NullPointerException from
     * checkNotNullFromProvides before any repository is made.
     */
    public static MediaRepository createMediaRepository(ViewModelComponent viewModelComponent) {
        MediaDatabase mediaDatabase = viewModelComponent.appComponent.mediaDatabaseProvider.get();
        DispatcherProvider dispatchers = new DispatcherProvider();
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponent.appComponent.applicationContextModule);
        Preconditions.checkNotNullFromProvides(context);
        ContentResolver contentResolver = context.getContentResolver();
        return new MediaRepository(mediaDatabase, dispatchers, new MediaStoreReader(contentResolver));
    }

    /**
     * Gives LocalRepository five shared databases plus a WatchHistoryHelper built on the same
     * RecentWatchDatabase. Each toastHelperProvider.get() returns the one memoized ToastHelper,
     * while the two DispatcherProvider arguments are separate new objects.
     */
    public static LocalRepository createLocalRepository(ViewModelComponent viewModelComponent) {
        AppComponent appComponent = viewModelComponent.appComponent;
        return new LocalRepository(appComponent.streamDatabaseProvider.get(), appComponent.categoryDatabaseProvider.get(), appComponent.parentalControlDatabaseProvider.get(), appComponent.favouriteDatabaseProvider.get(), appComponent.recentWatchDatabaseProvider.get(), new WatchHistoryHelper(appComponent.recentWatchDatabaseProvider.get(), new DispatcherProvider(), appComponent.toastHelperProvider.get(), new ConnectionHelper(viewModelComponent.appComponent.toastHelperProvider.get())), new DispatcherProvider(), appComponent.toastHelperProvider.get());
    }

    /**
     * Assigns ids 0 to 14 in the same order as the cases in ViewModelSwitchingProvider.get(), so
     * changing an id here sends that field to another case. None of these providers is wrapped in
     * DoubleCheck, unlike AppComponent's, so repeated get() calls return new view models.
     */
    public ViewModelComponent(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent) {
        this.appComponent = appComponent;
        this.appUpdateViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 0);
        this.appViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 1);
        this.autoPlayViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 2);
        this.backUpViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 3);
        this.catchUpViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 4);
        this.editProfileViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 5);
        this.externalPlayerViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 6);
        this.importViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 7);
        this.logViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 8);
        this.movieSeriesViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 9);
        this.multiUserViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 10);
        this.playerViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 11);
        this.ndPlayerViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 12);
        this.streamAdapterViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 13);
        this.streamCatViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 14);
    }

    /**
     * Builds a new map on every call, sized for its 15 entries. Keys are class names, so the two
     * PlayerViewModel classes in different packages are separate keys (ids 11 and 12). Guava's
     * build() throws IllegalArgumentException if a key is repeated. A lookup returns only the
     * provider; the view model is created when its get() runs.
     */
    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(15);
        builder.put("com.velbevel.devplayer.viewmodels.AppUpdateViewModel", this.appUpdateViewModelProvider);
        builder.put("com.velbevel.ndplayer.viewmodels.AppViewModel", this.appViewModelProvider);
        builder.put("com.velbevel.devplayer.players.viewmodels.AutoPlayViewModel", this.autoPlayViewModelProvider);
        builder.put("com.velbevel.devplayer.viewmodels.BackUpViewModel", this.backUpViewModelProvider);
        builder.put("com.velbevel.devplayer.viewmodels.CatchUpViewModel", this.catchUpViewModelProvider);
        builder.put("com.velbevel.devplayer.viewmodels.EditProfileViewModel", this.editProfileViewModelProvider);
        builder.put("com.velbevel.devplayer.viewmodels.ExternalPlayerViewModel", this.externalPlayerViewModelProvider);
        builder.put("com.velbevel.devplayer.viewmodels.ImportViewModel", this.importViewModelProvider);
        builder.put("com.velbevel.devplayer.viewmodels.LogViewModel", this.logViewModelProvider);
        builder.put("com.velbevel.devplayer.viewmodels.MovieSeriesViewModel", this.movieSeriesViewModelProvider);
        builder.put("com.velbevel.devplayer.viewmodels.MultiUserViewModel", this.multiUserViewModelProvider);
        builder.put("com.velbevel.devplayer.viewmodels.PlayerViewModel", this.playerViewModelProvider);
        builder.put("com.velbevel.ndplayer.viewmodels.PlayerViewModel", this.ndPlayerViewModelProvider);
        builder.put("com.velbevel.devplayer.viewmodels.StreamAdapterViewModel", this.streamAdapterViewModelProvider);
        builder.put("com.velbevel.devplayer.viewmodels.StreamCatViewModel", this.streamCatViewModelProvider);
        return builder.build();
    }

    /**
     * Holds both components. The constructor above passes viewModelComponent.appComponent and
     * appComponent as the same object, so either path reaches the same shared instances. The
     * unchecked casts hold only when each id is paired with its own view model type.
     */
    public static final class ViewModelSwitchingProvider<T> implements Provider<T> {

        public final AppComponent appComponent;

        public final ViewModelComponent viewModelComponent;

        public final int id;

        public ViewModelSwitchingProvider(AppComponent appComponent, ViewModelComponent viewModelComponent, int id) {
            this.appComponent = appComponent;
            this.viewModelComponent = viewModelComponent;
            this.id = id;
        }

        @Override
        public final T get() {
            switch (this.id) {
                case 0:
                    // Creates two OkHttpClients per call, one inside the RemoteRepository and one
                    // inside the UserRepositoryImpl, since each helper calls createHttpClient.
                    return (T) new AppUpdateViewModel(ViewModelComponent.createRemoteRepository(this.viewModelComponent), AppComponent.createUserRepository(this.appComponent), this.appComponent.toastHelperProvider.get());
                case 1:
                    return (T) new AppViewModel(ViewModelComponent.createMediaRepository(this.viewModelComponent));
                case 2:
                    // AutoPlayViewModel, like StreamAdapterViewModel in case 13, takes no
                    // dependencies.
                    return (T) new AutoPlayViewModel();
                // BackupRepository gets five shared databases. The Context is fetched and
                // null-checked only to obtain the ContentResolver for BackUpViewModel.
                case 3: {
                    AppComponent component = this.viewModelComponent.appComponent;
                    BackupRepository backupRepository = new BackupRepository(component.streamDatabaseProvider.get(), component.categoryDatabaseProvider.get(), component.parentalControlDatabaseProvider.get(), component.multiUserDatabaseProvider.get(), component.externalPlayerDatabaseProvider.get(), new DispatcherProvider(), new BackupHelper());
                    ToastHelper toastHelper = this.appComponent.toastHelperProvider.get();
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.viewModelComponent.appComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    ContentResolver contentResolver = context.getContentResolver();
                    return (T) new BackUpViewModel(backupRepository, toastHelper, contentResolver);
                }
                case 4:
                    return (T) new CatchUpViewModel(ViewModelComponent.createRemoteRepository(this.viewModelComponent), this.appComponent.toastHelperProvider.get());
                case 5:
                    return (T) new EditProfileViewModel(AppComponent.createUserRepository(this.appComponent));
                case 6:
                    // A new ExternalPlayerRepository is built on each call around the shared
                    // ExternalPlayerDatabase.
                    return (T) new ExternalPlayerViewModel(new ExternalPlayerRepository(this.viewModelComponent.appComponent.externalPlayerDatabaseProvider.get(), new DispatcherProvider()), this.appComponent.toastHelperProvider.get());
                case 7: {
                    LocalRepository localRepository = ViewModelComponent.createLocalRepository(this.viewModelComponent);
                    return (T) new ImportViewModel(ViewModelComponent.createRemoteRepository(this.viewModelComponent), localRepository, this.appComponent.toastHelperProvider.get());
                }
                case 8:
                    return (T) new LogViewModel(AppComponent.createUserRepository(this.appComponent), this.appComponent.toastHelperProvider.get());
                case 9:
                    // Argument order builds the RemoteRepository before the LocalRepository, and
                    // each gets its own new DispatcherProvider objects.
                    return (T) new MovieSeriesViewModel(ViewModelComponent.createRemoteRepository(this.viewModelComponent), ViewModelComponent.createLocalRepository(this.viewModelComponent), this.appComponent.toastHelperProvider.get());
                case 10:
                    return (T) new MultiUserViewModel(AppComponent.createUserRepository(this.appComponent), this.appComponent.toastHelperProvider.get());
                case 11:
                    // DialogHelper gets the shared StreamDatabase and the Context through
                    // contextProvider.
                    return (T) new PlayerViewModel(ViewModelComponent.createLocalRepository(this.viewModelComponent), ViewModelComponent.createRemoteRepository(this.viewModelComponent), new DialogHelper(this.viewModelComponent.appComponent.streamDatabaseProvider.get(), this.viewModelComponent.appComponent.contextProvider.get()), this.appComponent.toastHelperProvider.get());
                case 12:
                    // Fully qualified because the imported PlayerViewModel is the devplayer class
                    // used in case 11; this one takes only a MediaRepository.
                    return (T) new com.velbevel.ndplayer.viewmodels.PlayerViewModel(ViewModelComponent.createMediaRepository(this.viewModelComponent));
                case 13:
                    return (T) new StreamAdapterViewModel();
                case 14:
                    // Builds its LocalRepository inline with the same arguments
                    // createLocalRepository uses, plus a DialogHelper on the shared StreamDatabase
                    // and Context. The ToastHelper is fetched four times, and each fetch returns
                    // the one memoized instance.
                    return (T) new StreamCatViewModel(new LocalRepository(this.appComponent.streamDatabaseProvider.get(), this.appComponent.categoryDatabaseProvider.get(), this.appComponent.parentalControlDatabaseProvider.get(), this.appComponent.favouriteDatabaseProvider.get(), this.appComponent.recentWatchDatabaseProvider.get(), new WatchHistoryHelper(this.appComponent.recentWatchDatabaseProvider.get(), new DispatcherProvider(), this.appComponent.toastHelperProvider.get(), new ConnectionHelper(this.appComponent.toastHelperProvider.get())), new DispatcherProvider(), this.appComponent.toastHelperProvider.get()), this.appComponent.toastHelperProvider.get(), new DialogHelper(this.viewModelComponent.appComponent.streamDatabaseProvider.get(), this.viewModelComponent.appComponent.contextProvider.get()));
                // Any id outside 0 to 14, for example 15, throws AssertionError carrying that id.
                default:
                    throw new AssertionError(this.id);
            }
        }
    }
}
