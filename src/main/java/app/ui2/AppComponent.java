/*
 * Builds and holds the app-wide object graph. Each database, the ToastHelper, an OkHttpClient and
 * the download DatabaseProvider is made by a SingletonSwitchingProvider picked by an integer id.
 * Each of these is wrapped in DoubleCheck, so it is built on first get() and reused afterwards.
 * Providers call back into this component, so StreamDatabase and CategoryDatabase reach the shared
 * ParentalControlDatabase through its field. The static createHttpClient and createUserRepository
 * build new objects on every call and are also used by ViewModelComponent.
 * retainedComponentBuilder passes this component on to child scopes.
 */
package app.ui2;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.google.common.collect.ImmutableSet;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.common.DispatcherProvider;
import app.helper.ProfileHelper;
import helpers.ToastHelper;
import app.mapper.ResponseMapper;
import app.mediadata.MediaDatabase;
import app.network.BasicHTTPDataSourceImpl;
import app.network.RequestInterceptor;
import app.query.CategoryDatabase;
import app.query.ExternalPlayerDatabase;
import app.query.FavouriteDatabase;
import app.query.MultiUserDatabase;
import app.query.ParentalControlDatabase;
import app.query.RecentWatchDatabase;
import app.query.StreamDatabase;
import repositories.UserRepositoryImpl;

public final class AppComponent extends AppBaseComponent {

    /**
     * Source of the application Context for every SingletonSwitchingProvider case except the HTTP
     * client, read through ApplicationContextModule_ProvideContextFactory.provideContext.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Reference to this component given to RetainedComponentBuilder, so child components reach the
     * same memoized providers.
     */
    public final AppComponent self = this;

    public Provider<Context> contextProvider;

    public Provider<ExternalPlayerDatabase> externalPlayerDatabaseProvider;

    public Provider<ParentalControlDatabase> parentalControlDatabaseProvider;

    public Provider<StreamDatabase> streamDatabaseProvider;

    public Provider<CategoryDatabase> categoryDatabaseProvider;

    public Provider<RecentWatchDatabase> recentWatchDatabaseProvider;

    public Provider<ToastHelper> toastHelperProvider;

    public Provider<FavouriteDatabase> favouriteDatabaseProvider;

    public Provider<MultiUserDatabase> multiUserDatabaseProvider;

    public Provider<MediaDatabase> mediaDatabaseProvider;

    /**
     * Holds one memoized OkHttpClient built by createHttpClient on first get(). The static
     * factories below don't read it and build their own clients.
     */
    public Provider<OkHttpClient> apiServiceProvider;

    public Provider<DatabaseProvider> downloadDatabaseProvider;

    /**
     * Builds a new client on every call, with one-minute connect and read timeouts. OkHttp runs
     * application interceptors in the order they are added, so the BODY logger sees each request
     * after RequestInterceptor has handled it.
     */
    public static OkHttpClient createHttpClient() {
        RequestInterceptor interceptor = new RequestInterceptor();
        HttpLoggingInterceptor extraInterceptor = new HttpLoggingInterceptor();
        // Set after construction, so every copy of this interceptor logs at the same BODY level.
        extraInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MINUTES;
        builder.connectTimeout(1L, unit);
        builder.readTimeout(1L, unit);
        builder.addInterceptor(interceptor);
        builder.addInterceptor(extraInterceptor);
        return builder.build();
    }

    /**
     * Builds a new UserRepositoryImpl on each call with its own client. BasicHTTPDataSourceImpl
     * also gets a second pair of interceptors, separate from the ones inside the client. The
     * databases come from memoized providers, so both multiUserDatabaseProvider.get() calls return
     * the same MultiUserDatabase.
     */
    public static UserRepositoryImpl createUserRepository(AppComponent appComponent) {
        OkHttpClient client = createHttpClient();
        RequestInterceptor interceptor = new RequestInterceptor();
        HttpLoggingInterceptor extraInterceptor = new HttpLoggingInterceptor();
        extraInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new UserRepositoryImpl(new BasicHTTPDataSourceImpl(client, interceptor, extraInterceptor), appComponent.multiUserDatabaseProvider.get(), appComponent.streamDatabaseProvider.get(), appComponent.categoryDatabaseProvider.get(), new ProfileHelper(appComponent.multiUserDatabaseProvider.get()), new ResponseMapper(), new DispatcherProvider());
    }

    /**
     * Only wires providers; nothing is built here, because each SingletonSwitchingProvider runs
     * only when get() is first called. Each id must match the case in get() that builds that
     * field's type. For example, id 2 builds ParentalControlDatabase, so swapping two ids would
     * hand callers an object of the wrong type.
     */
    public AppComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        this.contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
        // DoubleCheck.provider memoizes: the first get() builds the object and every later get()
        // returns that same instance.
        this.externalPlayerDatabaseProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(this, 0));
        this.parentalControlDatabaseProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(this, 2));
        this.streamDatabaseProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(this, 1));
        this.categoryDatabaseProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(this, 3));
        this.recentWatchDatabaseProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(this, 4));
        this.toastHelperProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(this, 5));
        this.favouriteDatabaseProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(this, 6));
        this.multiUserDatabaseProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(this, 7));
        this.mediaDatabaseProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(this, 8));
        this.apiServiceProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(this, 9));
        this.downloadDatabaseProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(this, 10));
    }

    /**
     * Empty, because all wiring happens in the constructor.
     */
    @Override
    public final void initialize() {
    }

    /**
     * Returns Guava's empty immutable set; nothing is added to it.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    /**
     * Each call makes a new RetainedComponentBuilder around this component, so child scopes reuse
     * the app-wide instances.
     */
    @Override
    public final RetainedComponentBuilder retainedComponentBuilder() {
        return new RetainedComponentBuilder(this.self);
    }

    /**
     * Builds one object per integer id. The id, not T, fixes the type, so the unchecked casts hold
     * only when a caller pairs each id with its matching type. It creates a new object on every
     * get(); single-instance behaviour comes from the DoubleCheck wrapper in the constructor.
     */
    public static final class SingletonSwitchingProvider<T> implements Provider<T> {

        public final AppComponent appComponent;

        public final int id;

        public SingletonSwitchingProvider(AppComponent appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        @Override
        public final T get() {
            AppComponent appComponent = this.appComponent;
            switch (this.id) {
                case 0: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new ExternalPlayerDatabase(context);
                }
                case 1: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    // Goes through the memoized provider, so StreamDatabase and CategoryDatabase
                    // receive the same ParentalControlDatabase, built here first if no one has
                    // asked for it yet.
                    ParentalControlDatabase parentalDb = appComponent.parentalControlDatabaseProvider.get();
                    return (T) new StreamDatabase(context, parentalDb);
                }
                case 2: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new ParentalControlDatabase(context);
                }
                case 3: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    ParentalControlDatabase parentalDb = appComponent.parentalControlDatabaseProvider.get();
                    return (T) new CategoryDatabase(context, parentalDb);
                }
                case 4: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new RecentWatchDatabase(context);
                }
                case 5: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new ToastHelper(context);
                }
                case 6: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new FavouriteDatabase(context);
                }
                case 7: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new MultiUserDatabase(context);
                }
                case 8: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new MediaDatabase(context);
                }
                // Needs no Context, and returns a client with the same settings the static
                // factories get.
                case 9:
                    return (T) createHttpClient();
                case 10: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new StandaloneDatabaseProvider(context);
                }
                // Any id outside 0 to 10, for example 11, throws AssertionError carrying that id.
                default:
                    throw new AssertionError(this.id);
            }
        }
    }
}
