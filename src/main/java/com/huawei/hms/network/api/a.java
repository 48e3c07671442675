/*
 * Builds native-library search paths for dynamically loaded APKs. a(Context, String) first looks
 * for an ABI directory next to the APK, trying the device's ABIs in order, and falls back to b(),
 * which builds a path inside the APK from "!", "lib" and a fixed ABI name. b(Context, String[])
 * joins the resolved library paths of several APKs, and a(Context, String[]) joins the APK paths
 * themselves.
 */
package com.huawei.hms.network.api;

import format.FormatUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class a {
    private static final String a = "ClassLoaderPathManager";

    private static final String c = "!";

    private static final String b = "lib";

    private static final String d = "arm64-v8a";

    private static final String e = "armeabi-v7a";

    public static String a(Context clientContext, String dynamicApkPath) {
        // Build lists ABIs in the device's order of preference, so the first existing directory
        // wins. For example, "/data/p/plugin.apk" with arm64-v8a is checked as
        // "/data/p/arm64-v8a".
        ArrayList<String> abis = a(clientContext);
        for (String abi : abis) {
            // dynamicApkPath must contain File.separator; otherwise lastIndexOf returns -1 and
            // substring throws StringIndexOutOfBoundsException.
            String libPath = dynamicApkPath.substring(0, dynamicApkPath.lastIndexOf(File.separator)) + File.separator
                    + abi;
            File libPathFile = new File(libPath);
            if (libPathFile.exists()) {
                return libPath;
            }
        }
        return b(clientContext, dynamicApkPath);
    }

    public static String b(Context clientContext, String dynamicApkPath) {
        // Below API 23 there is no fallback and null is returned.
        if (Build.VERSION.SDK_INT < 23) {
            return null;
        }
        StringBuilder libPath;
        String abi;
        // The fallback names a single ABI, arm64-v8a for a 64-bit process and armeabi-v7a
        // otherwise, and does not check the device lists.
        if (Utils.is64Bit(clientContext)) {
            libPath = FormatUtils.builderOf(dynamicApkPath, c);
            abi = d;
        } else {
            libPath = FormatUtils.builderOf(dynamicApkPath, c);
            abi = e;
        }
        return FormatUtils.appendAll(libPath, File.separator, b, File.separator, abi);
    }

    @SuppressLint("NewApi")
    public static ArrayList<String> a(Context clientContext) {
        ArrayList<String> abis = new ArrayList<>();
        // Only the ABI set that matches the process bitness is used, so a 64-bit process never
        // tries 32-bit directories.
        if (Utils.is64Bit(clientContext)) {
            Collections.addAll(abis, Build.SUPPORTED_64_BIT_ABIS);
        } else {
            Collections.addAll(abis, Build.SUPPORTED_32_BIT_ABIS);
        }
        return abis;
    }

    public static String b(Context clientContext, String[] inputPaths) {
        if (clientContext == null || inputPaths == null) {
            Logger.w(a, "clientContext or dynamicApkPath  is null.");
            return null;
        }
        StringBuilder buf = new StringBuilder();
        String separator = File.pathSeparator;
        // Every entry except the last is followed by File.pathSeparator; for example two APKs give
        // "libA:libB" on Android, and an empty array gives "".
        for (int i = 0; i < inputPaths.length; i++) {
            if (i == inputPaths.length - 1) {
                separator = "";
                buf.append(a(clientContext, inputPaths[i]));
            } else {
                buf.append(a(clientContext, inputPaths[i]));
            }
            buf.append(separator);
        }
        return buf.toString();
    }

    public static String a(Context clientContext, String[] inputPaths) {
        // The null check covers only the context and the array, not the individual elements.
        if (clientContext == null || inputPaths == null) {
            Logger.w(a, "clientContext or dynamicApkPath is null.");
            return null;
        }
        StringBuilder buf = new StringBuilder();
        String separator = File.pathSeparator;
        for (int i = 0; i < inputPaths.length; i++) {
            if (i == inputPaths.length - 1) {
                separator = "";
                buf.append(inputPaths[i]);
            } else {
                buf.append(inputPaths[i]);
            }
            buf.append(separator);
        }
        return buf.toString();
    }
}
