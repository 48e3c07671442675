/*
 * Tries a WebDAV login from WebDavLoginDialog. It picks the server address by cloud type, reads
 * the trimmed account and password, and shows a loading dialog with the "trying to log in" text.
 * It then submits a WebdavSyncTask carrying this listener, the address, the credentials and that
 * dialog.
 */
package app.ui2;

import android.view.View;

import app.dialog.ArgumentBuilder;
import app.listener2.WebdavSyncTask;
import app.resources2.StringResIds;
import app.util.CommonUtils;
import app.util2.AppUtils;

import click.DebouncedClickListener;

import config.AppConfig;

import pairs.Pair2;

public final class WebDavLoginListener extends DebouncedClickListener {
    public final WebDavLoginDialog host;

    public WebDavLoginListener(final WebDavLoginDialog owner) {
        host = owner;
    }


    @Override
    public final void onDebouncedClick(final View v) {
        int type = host.cloudType;
        // 类型 2 为自定义地址，其余使用坚果云地址
        String url = type != 1 && type == 2
                ? "" : AppConfig.webdavUrl("https://dav.jianguoyun.com/dav/");
        String username = AppUtils.getTrimmedText(host.accountInput);
        String password = AppUtils.getTrimmedText(host.passwordInput);
        LoadingDialog dialog = new LoadingDialog(host.context, ArgumentBuilder.build(
                new Pair2<>("LoadingContent", host.context.getString(StringResIds.trying_login))));
        dialog.showDialog();
        WebdavSyncTask task = new WebdavSyncTask(this, url, username, password, dialog, 1);
        CommonUtils.submitTask(task);
    }
}
