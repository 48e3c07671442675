/*
 * Writes a fixed server URL, account and password under the keys serverUrl, account and password
 * in the MMKV store with ID WebDav, overwriting any earlier values.
 */
package app.listener2;

import android.view.View;

import com.tencent.mmkv.MMKV;

import click.DebouncedClickListener;

import config.AppConfig;

public final class WebdavDefaultsClick extends DebouncedClickListener {
    @Override
    public final void onDebouncedClick(View v) {
        MMKV kv = MMKV.mmkvWithID("WebDav");
        kv.encode("serverUrl", AppConfig.webdavUrl("https://dav.jianguoyun.com/dav/"));
        kv.encode("account", "account@mail.example");
        kv.encode("password", "YOUR_PASSWORD");
    }
}
