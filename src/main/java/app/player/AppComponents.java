/*
 * Builds, on first use, the shared objects for media playback and downloading, and keeps each in a
 * static field: a notification helper, a database provider, an HTTP data source factory, a
 * download cache, a cache-reading data source factory and a download manager. Every getter is
 * synchronized on the class, creates its object only while the field is null, and then returns
 * that same object. The getters call one another: the cache needs the download directory and
 * database provider, and the download manager needs the cache, the database and the HTTP factory.
 * The Context of the first call decides each object, and later contexts are ignored.
 */
package app.player;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import com.google.android.exoplayer2.ext.cronet.CronetDataSource;
import com.google.android.exoplayer2.ext.cronet.CronetUtil;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;

import com.google.android.exoplayer2.offline.DownloadManager;

import app.query.AppPrefs;

import com.google.android.exoplayer2.ui.DownloadNotificationHelper;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;

public final class AppComponents {
    /**
     * Each field holds the single instance its getter builds, and null means it has not been built
     * yet.
     */
    public static DownloadNotificationHelper downloadNotificationHelper = null;
    public static CacheDataSource.Factory cacheFactory = null;
    public static SimpleCache downloadCache = null;
    public static HttpDataSource.Factory dataSourceFactory = null;
    public static StandaloneDatabaseProvider databaseProvider = null;
    public static DownloadManager downloadManager = null;
    public static File downloadDirectory = null;

    /**
     * Creates the helper once with the channel id download_channel, and later calls return it
     * whatever context they pass.
     */
    public static synchronized DownloadNotificationHelper getDownloadNotificationHelper(Context context) {
        if (downloadNotificationHelper == null) {
            downloadNotificationHelper = new DownloadNotificationHelper(context, "download_channel");
        }
        return downloadNotificationHelper;
    }

    /**
     * One provider backs both the download cache index and the download manager, so both use the
     * same database.
     */
    public static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new StandaloneDatabaseProvider(context);
        }
        return databaseProvider;
    }

    // Uses Cronet when an engine is available, otherwise falls back to the default HTTP stack.
    public static synchronized DataSource.Factory getDataSourceFactory(Context context) {
        if (dataSourceFactory != null) {
            return dataSourceFactory;
        }
        // Cronet is given the application context; buildCronetEngine returns null when no engine
        // can be built, and that sends control to the default HTTP branch below.
        CronetEngine cronetEngine = CronetUtil.buildCronetEngine(context.getApplicationContext());
        if (cronetEngine != null) {
            // Each Cronet factory gets its own new single-thread executor for callbacks.
            CronetDataSource.Factory cronetFactory = new CronetDataSource.Factory(cronetEngine, Executors.newSingleThreadExecutor());
            // The userAgent preference is used when preferences are loaded and the key is set;
            // otherwise the built-in default is kept.
            String userAgent = "Hulk xtream";
            SharedPreferences preferences = AppPrefs.preferences;
            if (preferences != null) {
                String savedUserAgent = preferences.getString("userAgent", "Hulk xtream");
                if (savedUserAgent != null) {
                    userAgent = savedUserAgent;
                }
            }
            cronetFactory.setUserAgent(userAgent);
            dataSourceFactory = cronetFactory;
        }
        // This is reached only when the Cronet branch did not set the field.
        if (dataSourceFactory == null) {
            // Installs a process-wide default CookieHandler that accepts cookies only from the
            // server that sent them, so every HttpURLConnection request in the app shares it.
            CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
            CookieHandler.setDefault(cookieManager);
            DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
            SharedPreferences preferences = AppPrefs.preferences;
            // Redirects between http and https follow the isRedirectionCastEnable preference; this
            // is true when the key is unset or preferences are not loaded.
            httpFactory.setAllowCrossProtocolRedirects(preferences != null ? preferences.getBoolean("isRedirectionCastEnable", true) : true);
            String userAgent = "Hulk xtream";
            SharedPreferences preferences2 = AppPrefs.preferences;
            if (preferences2 != null) {
                String savedUserAgent = preferences2.getString("userAgent", "Hulk xtream");
                if (savedUserAgent != null) {
                    userAgent = savedUserAgent;
                }
            }
            httpFactory.setUserAgent(userAgent);
            dataSourceFactory = httpFactory;
        }
        return dataSourceFactory;
    }

    // The player reads downloaded media from the download cache and everything else from the
    // network; it never writes to the cache itself.
    public static synchronized CacheDataSource.Factory getCacheDataSourceFactory(Context context) {
        if (cacheFactory == null) {
            Context appContext = context.getApplicationContext();
            // DefaultDataSource reads file, asset and content URIs itself and passes network URIs
            // to the HTTP factory.
            DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(appContext, getDataSourceFactory(appContext));
            // FLAG_IGNORE_CACHE_ON_ERROR makes a read that hits a cache error bypass the cache and
            // go upstream for the rest of the request.
            cacheFactory = new CacheDataSource.Factory()
                    .setCache(getDownloadCache(appContext))
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setCacheWriteDataSinkFactory(null)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }
        return cacheFactory;
    }

    public static synchronized File getDownloadDirectory(Context context) {
        // The external app files directory is preferred; getExternalFilesDir returns null when
        // shared storage is unavailable, and then internal storage is used. The result is cached,
        // so a later change in storage state is not seen.
        if (downloadDirectory == null && (downloadDirectory = context.getExternalFilesDir(null)) == null) {
            downloadDirectory = context.getFilesDir();
        }
        return downloadDirectory;
    }

    public static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            // Downloads live in a downloads subfolder. NoOpCacheEvictor never evicts, so content
            // leaves only when it is removed. SimpleCache allows one instance per folder, and the
            // single static field keeps to that.
            downloadCache = new SimpleCache(new File(getDownloadDirectory(context), "downloads"), new NoOpCacheEvictor(), getDatabaseProvider(context));
        }
        return downloadCache;
    }

    /**
     * Creates the manager once with six download threads, then a DownloadTracker that registers
     * its own listener on the manager. The tracker is not stored here, so only that listener
     * reference keeps it reachable.
     */
    public static synchronized void initDownloadManager(Context context) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(context, getDatabaseProvider(context), getDownloadCache(context), getDataSourceFactory(context), Executors.newFixedThreadPool(6));
            new DownloadTracker(context, getDataSourceFactory(context), downloadManager);
        }
    }
}
