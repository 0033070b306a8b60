package app.ui2;

import android.content.Context;

import java.util.concurrent.TimeUnit;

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
import app.repository.UserRepositoryImpl;

/**
 * Application-wide graph: holds one cached provider per database or helper, so every consumer
 * shares the same instance.
 */
public final class AppComponent extends MergedBaseComponent {

    public final xb.a_2 applicationContextModule;

    /**
     * Handed to child builders so they keep a reference to this exact component.
     */
    public final AppComponent self = this;

    public pc.a_2<ExternalPlayerDatabase> externalPlayerDatabaseProvider;

    public pc.a_2<ParentalControlDatabase> parentalControlDatabaseProvider;

    public pc.a_2<StreamDatabase> streamDatabaseProvider;

    public pc.a_2<CategoryDatabase> categoryDatabaseProvider;

    public pc.a_2<RecentWatchDatabase> recentWatchDatabaseProvider;

    public pc.a_2<ToastHelper> toastHelperProvider;

    public pc.a_2<FavouriteDatabase> favouriteDatabaseProvider;

    public pc.a_2<MultiUserDatabase> multiUserDatabaseProvider;

    public pc.a_2<MediaDatabase> mediaDatabaseProvider;

    /**
     * Each call builds a new client with one-minute timeouts and both interceptors; it is not
     * cached, so callers never share a client.
     */
    public static qd.a0_2 createHttpClient() {
        RequestInterceptor interceptor = new RequestInterceptor();
        ee.b_2 extraInterceptor = new ee.b_2(0);
        // Set after construction, so every copy of this interceptor gets the same value of 4.
        extraInterceptor.c = 4;
        qd.a0_2.a_2 builder = new qd.a0_2.a_2();
        TimeUnit unit = TimeUnit.MINUTES;
        builder.c(1L, unit);
        builder.f(1L, unit);
        builder.a(interceptor);
        builder.a(extraInterceptor);
        return new qd.a0_2(builder);
    }

    /**
     * Builds a new repository per call, but the databases inside come from the shared cached
     * providers.
     */
    public static UserRepositoryImpl createUserRepository(AppComponent appComponent) {
        qd.a0_2 client = createHttpClient();
        // These interceptor instances are separate from the ones already attached inside the
        // client above.
        RequestInterceptor interceptor = new RequestInterceptor();
        ee.b_2 extraInterceptor = new ee.b_2(0);
        extraInterceptor.c = 4;
        return new UserRepositoryImpl(new BasicHTTPDataSourceImpl(client, interceptor, extraInterceptor), appComponent.multiUserDatabaseProvider.get(), appComponent.streamDatabaseProvider.get(), appComponent.categoryDatabaseProvider.get(), new ProfileHelper(appComponent.multiUserDatabaseProvider.get()), new ResponseMapper(), new DispatcherProvider());
    }

    /**
     * Providers are only wrapped here, so no database is opened until its first get().
     */
    public AppComponent(xb.a_2 applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        this.externalPlayerDatabaseProvider = ac.a_2.a(new SingletonSwitchingProvider<>(this, 0));
        this.parentalControlDatabaseProvider = ac.a_2.a(new SingletonSwitchingProvider<>(this, 2));
        // Stream and category databases call the parental-control provider, which is assigned on
        // the line above, before any get() can run.
        this.streamDatabaseProvider = ac.a_2.a(new SingletonSwitchingProvider<>(this, 1));
        this.categoryDatabaseProvider = ac.a_2.a(new SingletonSwitchingProvider<>(this, 3));
        this.recentWatchDatabaseProvider = ac.a_2.a(new SingletonSwitchingProvider<>(this, 4));
        this.toastHelperProvider = ac.a_2.a(new SingletonSwitchingProvider<>(this, 5));
        this.favouriteDatabaseProvider = ac.a_2.a(new SingletonSwitchingProvider<>(this, 6));
        this.multiUserDatabaseProvider = ac.a_2.a(new SingletonSwitchingProvider<>(this, 7));
        this.mediaDatabaseProvider = ac.a_2.a(new SingletonSwitchingProvider<>(this, 8));
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final qa.a2_2 getEmptyState() {
        // Reading the field makes sure its class is initialized first
        int ignored = qa.x0.b;
        return qa.a2_2.i;
    }

    @Override
    public final RetainedComponentBuilder createChildComponent() {
        return new RetainedComponentBuilder(this.self);
    }

    /**
     * One class serves every binding; the id picks the object to build. Ids must match the switch
     * in get().
     */
    public static final class SingletonSwitchingProvider<T> implements pc.a_2<T> {

        public final AppComponent appComponent;

        public final int id;

        public SingletonSwitchingProvider(AppComponent appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        @Override
        public final T get() {
            // Each call creates a new object; caching comes only from the wrapper applied in the
            // constructor.
            AppComponent appComponent = this.appComponent;
            switch (this.id) {
                case 0: {
                    Context context = appComponent.applicationContextModule.a;
                    // Runs before the context reaches the constructor in every branch.
                    ab.l_2.h(context);
                    return (T) new ExternalPlayerDatabase(context);
                }
                case 1: {
                    Context context = appComponent.applicationContextModule.a;
                    ab.l_2.h(context);
                    // Reads the cached provider, so every stream database shares one
                    // parental-control database.
                    ParentalControlDatabase parentalDb = appComponent.parentalControlDatabaseProvider.get();
                    return (T) new StreamDatabase(context, parentalDb);
                }
                case 2: {
                    Context context = appComponent.applicationContextModule.a;
                    ab.l_2.h(context);
                    return (T) new ParentalControlDatabase(context);
                }
                case 3: {
                    Context context = appComponent.applicationContextModule.a;
                    ab.l_2.h(context);
                    ParentalControlDatabase parentalDb = appComponent.parentalControlDatabaseProvider.get();
                    return (T) new CategoryDatabase(context, parentalDb);
                }
                case 4: {
                    Context context = appComponent.applicationContextModule.a;
                    ab.l_2.h(context);
                    return (T) new RecentWatchDatabase(context);
                }
                case 5: {
                    Context context = appComponent.applicationContextModule.a;
                    ab.l_2.h(context);
                    return (T) new ToastHelper(context);
                }
                case 6: {
                    Context context = appComponent.applicationContextModule.a;
                    ab.l_2.h(context);
                    return (T) new FavouriteDatabase(context);
                }
                case 7: {
                    Context context = appComponent.applicationContextModule.a;
                    ab.l_2.h(context);
                    return (T) new MultiUserDatabase(context);
                }
                case 8: {
                    Context context = appComponent.applicationContextModule.a;
                    ab.l_2.h(context);
                    return (T) new MediaDatabase(context);
                }
                default:
                    // Thrown for any id the switch does not cover, when get() is called.
                    throw new AssertionError(this.id);
            }
        }
    }
}
