package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elderex.scanner.activity.RechargeActivity;
import com.elderex.scanner.util.UiUtil;

import app.resources2.StringResIds;
import app.scanner.LoginHelper;

import click.DebouncedClickListener;

public final class RechargeClickListener extends DebouncedClickListener {
    public final AccountDialog host;

    public RechargeClickListener(final AccountDialog dialog) {
        host = dialog;
    }

    @Override
    public final void onDebouncedClick(final View view) {
        Context context = host.context;
        // If not logged in, only a toast is shown; RechargeActivity opens for logged-in users
        // only.
        if (!LoginHelper.isLoggedIn()) {
            UiUtil.showToastRes(context, StringResIds.pls_login_first);
        } else {
            host.context.startActivity(new Intent(host.context, RechargeActivity.class));
        }
    }
}
