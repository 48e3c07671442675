/*
 * Debounced click handler that logs the user out through LoginHelper.logout and ignores the
 * clicked view.
 */
package app.ui2;

import android.view.View;

import click.DebouncedClickListener;

import app.scanner.LoginHelper;

public final class ShareAppClick extends DebouncedClickListener {
    @Override
    public final void onDebouncedClick(View v) {
            // 点击退出登录
            LoginHelper.logout();
    }
}
