/*
 * Debounced click handler that shares the app introduction text followed by the download URL
 * through AppUtils.shareText. It uses the host dialog's context and a fixed title string.
 */
package app.ui2;

import android.view.View;

import app.util2.AppUtils;

import app.resources2.StringResIds;

import click.DebouncedClickListener;

public final class ShareAppIntentClick extends DebouncedClickListener {
    public final AccountDialog host;
    public ShareAppIntentClick(AccountDialog host
    ) {
        this.host = host;
    }
    @Override
    public final void onDebouncedClick(View v) {
        AppUtils.shareText(host.context,
                host.context.getString(StringResIds.share_app_intro) + host.context.getString(StringResIds.url_download),
                "\u5206\u4eab\u5947\u5999\u626b\u63cfAPP");
    }
}
