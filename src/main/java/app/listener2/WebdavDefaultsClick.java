package app.listener2;

import android.view.View;

import com.tencent.mmkv.MMKV;

import click.DebouncedClickListener;

public final class WebdavDefaultsClick extends DebouncedClickListener {
    @Override
    public final void onDebouncedClick(View v) {
        // Overwrites serverUrl, account and password in the "WebDav" MMKV store with fixed values.
        // Earlier entries are replaced.
        MMKV kv = MMKV.OooOOo0("WebDav");
        kv.OooOOO("serverUrl", "https://dav.jianguoyun.com/dav/");
        kv.OooOOO("account", "account@mail.example");
        kv.OooOOO("password", "YOUR_PASSWORD");
    }
}
