/*
 * Asks for confirmation before clearing WebDAV cloud data: a click builds and shows a Material
 * alert with the hint title and clear-cloud message. Cancel passes a null listener, so it only
 * closes the dialog; confirm hands this listener, the clicked view and type 2 to
 * ActionDialogClickListener.
 */
package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.WebdavActivity;

import java.util.Objects;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.resources2.StringResIds;
import click.DebouncedClickListener;

/**
 * WebDAV清除云端数据点击监听器
 */
public final class WebdavClearClickListener extends DebouncedClickListener {
    public final WebdavActivity activity;

    public WebdavClearClickListener(WebdavActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(Objects.requireNonNull(activity));
        dialogBuilder.setTitle(StringResIds.hint);
        dialogBuilder.setMessage(StringResIds.message_clear_cloud_data);
        dialogBuilder.setNegativeButton(StringResIds.cancel, null);
        dialogBuilder.setPositiveButton(StringResIds.confirm, new ActionDialogClickListener(this, v, 2));
        dialogBuilder.show();
    }
}
