/*
 * Uploads to the cloud from WebdavActivity. It shows a loading dialog with the syncing_to_cloud
 * text and submits a TaskRunnable2 that holds this listener and the dialog. Unlike CloudSyncClick,
 * it asks for no permission first.
 */
package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.WebdavActivity;
import com.elderex.scanner.base.BaseDialog;

import app.dialog.ArgumentBuilder;
import click.DebouncedClickListener;
import pairs.Pair2;
import app.resources2.StringResIds;
import app.ui2.LoadingDialog;
import app.util.CommonUtils;

public final class SyncToCloudClick extends DebouncedClickListener {
    public final WebdavActivity activity;

    public SyncToCloudClick(WebdavActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        int requestCode = WebdavActivity.REQUEST_CODE;
        WebdavActivity activity = this.activity;
        activity.getClass();

        BaseDialog dialog = new LoadingDialog(activity,
                ArgumentBuilder.build(new Pair2<>("LoadingContentRes", StringResIds.syncing_to_cloud)));
        dialog.showDialog();

        // Code 3 is what sets this task apart from the download click (4) and the sync click (5),
        // which build the same kind of task.
        CommonUtils.submitTask(new TaskRunnable2(this, dialog, 3));
    }
}
