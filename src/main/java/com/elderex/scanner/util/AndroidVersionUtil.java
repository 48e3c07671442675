/*
 * Reports whether the device runs API level 29 or later, or 30 or later.
 */
package com.elderex.scanner.util;

import android.os.Build;

public final class AndroidVersionUtil {
    public static boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= 30;
    }
}
