/*
 * Builds a fixed configuration for one app from a supplied stream, or from the default data source
 * when none is given, plus caller overrides. The constructor settles the reader, resolver, route
 * policy, normalized override map and configId. getString then answers a normalized path from the
 * overrides first, then a registered CustomConfigs provider (cached per instance by
 * resolveCustom), then the reader with value resolution.
 */
package app.config;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import agc.ConfigOptions;
import agc.CustomConfigs;
import agc.RoutePolicy;
import app.data.ExpressionTree;
import app.resources.StringLookup;
import app.webdav2.WebDavDataSource;

import org.json.JSONObject;

public final class CustomAgcConfig implements ConfigOptions {
  public final HashMap cache;
  public final Context context;
  public final String configId;
  public final HashMap customConfigMap;
  public final List<ExpressionTree> listeners;
  public final String packageName;
  public final StringLookup reader;
  public final ValueResolver resolver;
  public final RoutePolicy routePolicy;

  public CustomAgcConfig(Context context, InputStream configStream, HashMap customConfigMap, ArrayList listeners) {
    this.cache = new HashMap();
    if (context.getApplicationContext() != null) {
      context = context.getApplicationContext();
    }
    this.context = context;
    this.packageName = context.getPackageName();
    if (configStream != null) {
      // The stream is closed right after the reader is built, so StreamConfigReader has to read it
      // within its constructor; a failure to close is only logged.
      this.reader = new StreamConfigReader(configStream, this.packageName);
      try {
        configStream.close();
      } catch (IOException unused) {
        Log.e("Utils", "Exception when closing the 'Closeable'.");
      }
    } else {
      this.reader = new WebDavDataSource(context, this.packageName);
    }
    StringLookup stringLookup = this.reader;
    this.resolver = new ValueResolver(stringLookup);
    this.routePolicy = BaseActivity.parseRoutePolicy(stringLookup.getString("/region", null), this.reader.getString("/agcgw/url", null));
    HashMap hashMap = new HashMap();
    // Keys are normalized the same way getString normalizes its path, so an override matches
    // whatever slash form it was registered with.
    for (Map.Entry entry : (Set<Map.Entry>) customConfigMap.entrySet()) {
      hashMap.put(BaseActivity.normalizePath((String) entry.getKey()), entry.getValue());
    }
    this.customConfigMap = hashMap;
    this.listeners = listeners;
    // The id is the hash of a text built from the package name, the route policy, the hash of the
    // reader's toString and the hash of the override map as JSON. Configs with differing inputs
    // therefore usually get different ids.
    this.configId = String.valueOf(("{packageName='" + this.packageName + "', routePolicy=" + this.routePolicy + ", reader=" + this.reader.toString().hashCode() + ", customConfigMap=" + new JSONObject(this.customConfigMap).toString().hashCode() + "}").hashCode());
  }

  @Override
  public final String getConfigId() {
    return this.configId;
  }

  /**
   * Returns the value of a registered custom config provider, caching the result.
   */
  public final String resolveCustom(String path) {
    HashMap providers = CustomConfigs.providers;
    if (!providers.containsKey(path)) {
      return null;
    }
    HashMap map = this.cache;
    // containsKey is used rather than a null check, so a provider that returned null is cached and
    // not asked again.
    if (map.containsKey(path)) {
      return (String) map.get(path);
    }
    CustomConfigs.Provider provider = (CustomConfigs.Provider) providers.get(path);
    if (provider == null) {
      return null;
    }
    String value = provider.provide(this);
    map.put(path, value);
    return value;
  }

  @Override
  public final Context getContext() {
    return this.context;
  }

  @Override
  public final String getString(String path) {
    // A null path yields null here, where AgcConfigImpl throws instead.
    if (path == null) {
      return null;
    }
    String key = BaseActivity.normalizePath(path);
    // Overrides take precedence over providers, and providers over the reader.
    String str2 = (String) this.customConfigMap.get(key);
    if (str2 == null) {
      str2 = resolveCustom(key);
      if (str2 == null) {
        String raw = this.reader.getString(key, null);
        str2 = ValueResolver.needsResolving(raw) ? this.resolver.resolve(raw, null) : raw;
      }
    }
    return str2;
  }

  @Override
  public final RoutePolicy getRoutePolicy() {
    RoutePolicy policy = this.routePolicy;
    return policy == null ? RoutePolicy.UNKNOWN : policy;
  }
}
