package app.scanner;

import com.tencent.mmkv.MMKV;

/** Shared MMKV instance for global configuration. */
public final class GlobalConfigHolder {
    /**
     * Opens the same "GlobalConfig" id that MediaStoreSync opens, so both use one store.
     */
    public static final MMKV globalConfig = MMKV.mmkvWithID("GlobalConfig");
}
