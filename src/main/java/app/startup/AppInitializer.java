/*
 * Runs the startup initializers named in a metadata bundle, each once and dependencies first.
 * getInstance builds one shared instance under a lock, keeping the application context.
 * discoverInitializers takes the bundle keys whose value equals the androidx_startup string, loads
 * them as classes, keeps those that implement Initializer, and initializes each. initialize builds
 * an initializer, first initializes its dependencies recursively, then calls create and caches the
 * result per class, so later requests reuse it.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.velbevel.hulkxtream.R;

import androidx.startup.Initializer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer {
    /**
     * Volatile with a second null check inside the lock, so two threads racing on the first call
     * create only one instance.
     */
    public static volatile AppInitializer instance;
    public static final Object LOCK = new Object();
    public final Context context;
    /**
     * discovered holds the initializer classes found in metadata; initialized maps each class to
     * what its create returned.
     */
    public final HashSet discovered;
    public final HashMap initialized;

    public AppInitializer(Context context) {
        this.context = context.getApplicationContext();
        this.discovered = new HashSet<>();
        this.initialized = new HashMap<>();
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * A null bundle does nothing. A key naming a missing class ends the pass with a
     * StartupException, and classes that do not implement Initializer are skipped.
     */
    public final void discoverInitializers(Bundle metadata) {
        String startup = this.context.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // One in-progress set serves the whole pass and marks the classes whose create has
                // not yet finished.
                HashSet initializing = new HashSet<>();
                for (String key : metadata.keySet()) {
                    if (startup.equals(metadata.getString(key, null))) {
                        Class component = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(component)) {
                            this.discovered.add(component);
                        }
                    }
                }
                for (Class component : (HashSet<Class>) this.discovered) {
                    initialize(component, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object initialize(Class component, HashSet initializing) {
        try {
            if (androidx.tracing.Trace.isEnabled()) {
                Trace.beginSection(component.getSimpleName());
            }
            // Meeting a class still in progress means a dependency path led back to it. If A
            // depends on B and B on A, initializing A adds A and then B, and B's dependency on A
            // throws here.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            Object result;
            if (!this.initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // Needs a no-argument constructor. Any failure from here on, including a cycle
                    // error from a nested call, reaches the caller wrapped in StartupException.
                    Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!this.initialized.containsKey(dependency)) {
                                initialize(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create(this.context);
                    // A class leaves the in-progress set only after create succeeds, and only then
                    // is its result cached.
                    initializing.remove(component);
                    this.initialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = this.initialized.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
