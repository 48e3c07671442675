/*
 * Lazily loads an app's configuration and answers path lookups from it. The first call to
 * getString or getRoutePolicy runs initReader. That builds the data source and its ValueResolver
 * once under lock2, and derives the route policy from the "/region" and "/agcgw/url" entries.
 * getString then normalizes the path and tries cache2, then a registered CustomConfigs provider,
 * and finally the data source, resolving values that need it.
 */
package app.config;

import text.FormatUtils;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import agc.CustomConfigs;
import agc.RoutePolicy;
import app.resources.PackageCache;
import app.webdav2.WebDavDataSource;

public final class AgcConfigImpl extends PackageCache {
  public final HashMap cache2;
  public final Context context;
  public final Object lock2;
  public final String packageName;
  public volatile ValueResolver resolver;
  public volatile WebDavDataSource reader;
  public RoutePolicy routePolicy;

  public AgcConfigImpl(Context context, String packageName) {
    this.lock2 = new Object();
    this.routePolicy = RoutePolicy.UNKNOWN;
    this.cache2 = new HashMap();
    this.context = context;
    this.packageName = packageName;
  }

  public final void initReader() {
    Log.d("AGC_ConfigImpl", "initConfigReader");
    // Double-checked: the unlocked test skips the lock once loaded, and the locked test stops two
    // threads from both creating a data source. The route policy step sits inside this block, so
    // it runs only during the call that finds reader null.
    if (this.reader == null) {
      synchronized (this.lock2) {
        if (this.reader == null) {
          WebDavDataSource newReader = new WebDavDataSource(this.context, this.packageName);
          // The resolver is assigned before the volatile reader, so a thread that sees reader
          // non-null also sees this resolver.
          this.resolver = new ValueResolver(newReader);
          this.reader = newReader;
        }
        if (this.routePolicy == RoutePolicy.UNKNOWN) {
          if (this.reader != null) {
            this.routePolicy = BaseActivity.parseRoutePolicy(this.reader.getString("/region", null), this.reader.getString("/agcgw/url", null));
          } else {
            Log.w("AGConnectServiceConfig", "get route fail , config not ready");
          }
        }
      }
    }
  }

  @Override
  public final String getInstanceName() {
    return "DEFAULT_INSTANCE";
  }

  @Override
  public final RoutePolicy getRoutePolicy() {
    Log.d("AGC_ConfigImpl", "getRoutePolicy");
    RoutePolicy routePolicy = this.routePolicy;
    RoutePolicy unknown = RoutePolicy.UNKNOWN;
    if (routePolicy == null) {
      this.routePolicy = unknown;
    }
    // Loads only when the policy is still unknown and nothing has been loaded; a policy left
    // UNKNOWN after loading stays UNKNOWN.
    if (this.routePolicy == unknown && this.reader == null) {
      initReader();
    }
    RoutePolicy current = this.routePolicy;
    return current != null ? current : unknown;
  }

  @Override
  public final String getString(String path) {
    // A null path throws here rather than returning null.
    if (path == null) {
      throw new NullPointerException("path must not be null.");
    }
    if (this.reader == null) {
      initReader();
    }
    int length = path.length();
    int i = 0;
    // Example: "//agcgw/url" gives i = 2, and the key is built from a builder seeded with "/" and
    // the path from index 2. Callers may therefore pass any number of leading slashes.
    if (length > 0) {
      // skip leading slashes
      while (i < length && path.charAt(i) == '/') {
        i++;
      }
    }
    String normalized = FormatUtils.appendFrom(path, i, new StringBuilder("/"));
    HashMap hashMap = this.cache2;
    String str = (String) hashMap.get(normalized);
    // A provider that returns null falls through to the data source.
    if (str == null) {
      HashMap providers = CustomConfigs.providers;
      CustomConfigs.Provider provider = null;
      if (providers.containsKey(normalized)) {
        provider = (CustomConfigs.Provider) providers.get(normalized);
      }
      if (provider != null) {
        str = provider.provide(this);
      }
      if (str == null) {
        str = this.reader.getString(normalized, null);
        if (ValueResolver.needsResolving(str)) {
          str = this.resolver.resolve(str, null);
        }
      }
    }
    return str;
  }

  @Override
  public final Context getContext() {
    return this.context;
  }
}
