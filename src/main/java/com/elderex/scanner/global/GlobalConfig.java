/*
 * Holds one shared MMKV store named GlobalConfig, created by MMKV.OooOo00 when the class loads.
 */
package com.elderex.scanner.global;

import com.tencent.mmkv.MMKV;

public final class GlobalConfig {
    public static final MMKV CONFIG = MMKV.OooOo00("GlobalConfig");
}
