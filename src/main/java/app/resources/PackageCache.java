/*
 * Caches one PackageCache per package name and creates an AgcConfigImpl on the first request.
 * getInstance switches to the application context when one exists, so all callers for a package
 * share an instance.
 */
package app.resources;

import android.content.Context;

import java.util.HashMap;

import app.config.AgcConfigImpl;
import app.core.AppConfig;

/**
 * Keeps one instance per application package name.
 */
@Deprecated
public abstract class PackageCache implements AppConfig {

    public static final HashMap cache = new HashMap<>();

    public static final Object lock = new Object();

    public static PackageCache getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }
        String packageName = context.getPackageName();
        PackageCache info;
        // Lookup and insert share one lock, so concurrent first calls create only one instance.
        synchronized (lock) {
            info = (PackageCache) cache.get(packageName);
            if (info == null) {
                info = new AgcConfigImpl(context, packageName);
                cache.put(packageName, info);
            }
        }
        return info;
    }
}
