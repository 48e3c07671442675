/*
 * Wraps android.util.Log so each call first shortens the tag on older platforms and then logs only
 * if its level passes. Debug, warn and error use Log levels 3, 5 and 6. With minLogLevel at its
 * default of 3, all of them always log.
 */
package app.pipeline;

import android.os.Build;
import android.util.Log;

public final class DebugLog {
    public static int minLogLevel = 3;

    public static void debug(String tag, String message) {
        String shortTag = truncateTag(tag);
        if (isLevelEnabled(3, shortTag)) {
            Log.d(shortTag, message);
        }
    }

    public static void error(String tag, String message) {
        String shortTag = truncateTag(tag);
        if (isLevelEnabled(6, shortTag)) {
            Log.e(shortTag, message);
        }
    }

    public static void errorWithCause(String tag, String message, Throwable th) {
        String shortTag = truncateTag(tag);
        if (isLevelEnabled(6, shortTag)) {
            Log.e(shortTag, message, th);
        }
    }

    /**
     * Reports whether a debug-level message for this tag would be written.
     */
    public static boolean isLoggable(String tag) {
        return isLevelEnabled(3, truncateTag(tag));
    }

    public static void warn(String tag, String message) {
        String shortTag = truncateTag(tag);
        if (isLevelEnabled(5, shortTag)) {
            Log.w(shortTag, message);
        }
    }

    public static void warnWithCause(String tag, String message, Throwable th) {
        String shortTag = truncateTag(tag);
        if (isLevelEnabled(5, shortTag)) {
            Log.w(shortTag, message, th);
        }
    }

    // Up to API 25 tags are cut to 23 characters.
    public static String truncateTag(String tag) {
        return (Build.VERSION.SDK_INT > 25 || 23 >= tag.length()) ? tag : tag.substring(0, 23);
    }

    /**
     * A level at or above minLogLevel always logs. Below it, the platform's per-tag setting
     * decides: with minLogLevel 6, a debug call logs only if Log.isLoggable allows that tag.
     */
    public static boolean isLevelEnabled(int level, String tag) {
        if (minLogLevel <= level) {
            return true;
        }
        return Log.isLoggable(tag, level);
    }
}
