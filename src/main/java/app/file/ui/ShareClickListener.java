package app.file.ui;

import android.content.Context;
import android.view.View;

import app.resources2.StringResIds;
import app.util2.AppUtils;

import click.DebouncedClickListener;

/**
 * Debounced click in MeFragment that shares the app's intro text and download URL.
 */
public final class ShareClickListener extends DebouncedClickListener {

    @Override
    public final void onDebouncedClick(View view) {
        Context context = view.getContext();
        AppUtils.shareText(context,
                context.getString(StringResIds.share_app_intro) + context.getString(StringResIds.url_download),
                "\u5206\u4eab\u5947\u5999\u626b\u63cfAPP");
    }
}
