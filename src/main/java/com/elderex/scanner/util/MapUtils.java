/*
 * Looks up a key with a fallback: getOrDefault on Android 7 and later, otherwise by hand. On
 * either path, a key mapped to null returns null rather than the default.
 */
package com.elderex.scanner.util;

import android.os.Build;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * @Description Map相关工具类
 */
public final class MapUtils {


    public static Object getOrDefaultValue(HashMap map, Object key, @Nullable Number defaultValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return map.getOrDefault(key, defaultValue);
        } else {
            Object value = map.get(key);
            if (value != null || map.containsKey(key)) {
                return value;
            }
            return defaultValue;
        }
    }

}
