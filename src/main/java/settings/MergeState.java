package settings;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * The WebDAV account: server address (ending in /dav/), account and password. Built from the
 * "WebDav" store, or from the values typed at login.
 */
public final class MergeState {
    public String baseUrl;
    public String username;
    public String password;

    public MergeState() {
        MMKV kv = MMKV.mmkvWithID("WebDav");
        this.baseUrl = kv.decodeString("serverUrl");
        this.username = kv.decodeString("account");
        this.password = kv.decodeString("password");
    }

    public MergeState(int serverType) {
        this();
    }

    public MergeState(String baseUrl, String username, String password) {
        this.baseUrl = baseUrl;
        this.username = username;
        this.password = password;
    }

    public final boolean isConfigured() {
        return !TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
    }
}
