/*
 * Debounced click handler that opens the WebDAV screen from the account dialog. It does so only
 * when LoginHelper.checkLogin returns true for the dialog's context, and otherwise does nothing
 * here.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.elderex.scanner.activity.WebdavActivity;

import click.DebouncedClickListener;

import app.scanner.LoginHelper;

public final class WebDavClick extends DebouncedClickListener {
    public final AccountDialog host;
    public WebDavClick(AccountDialog host
    ) {
        this.host = host;
    }
    @Override
    public final void onDebouncedClick(View v) {
        if (LoginHelper.checkLogin(host.context)) {
            host.context.startActivity(
                    new Intent(host.context, WebdavActivity.class));
        }
    }
}
