package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.SettingsActivity;

import app.resources2.StringResIds;
import app.util2.AppUtils;
import click.DebouncedClickListener;

/**
 * The share row of the settings screen: shares the app's introduction and download address, as
 * the account panel's share row does.
 */
public final class ShareAppClickListener extends DebouncedClickListener {
    public final SettingsActivity activity;

    public ShareAppClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        AppUtils.shareText(activity,
                activity.getString(StringResIds.share_app_intro) + activity.getString(StringResIds.url_download),
                "\u5206\u4eab\u5947\u5999\u626b\u63cfAPP");
    }
}
