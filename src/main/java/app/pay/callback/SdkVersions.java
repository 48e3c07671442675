/*
 * Gives readable checks of the running Android API level against fixed thresholds: 23, 26, 29, 30,
 * 31 and 33. The lint suppression stops the suggestion to annotate these methods as SDK checks.
 */
package app.pay.callback;

import android.annotation.SuppressLint;
import android.os.Build;

@SuppressLint("AnnotateVersionCheck")
public final class SdkVersions {
    public static boolean isAtLeastQ() {
        // Each check is an inclusive comparison, so a device at exactly API 29 returns true here.
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= 23;
    }
}
