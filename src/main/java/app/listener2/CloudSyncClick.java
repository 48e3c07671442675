/*
 * Starts a cloud sync from WebdavActivity by asking for image permission first. Only when
 * PermissionUtil reports success does it show a loading dialog with the syncing text and pass a
 * TaskRunnable2 with code 5 to CommonUtils.submitTask.
 */
package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.WebdavActivity;
import com.elderex.scanner.base.BaseDialog;
import com.elderex.scanner.util.PermissionUtil;

import app.dialog.ArgumentBuilder;
import click.DebouncedClickListener;
import pairs.Pair2;
import app.resources2.StringResIds;
import app.ui2.LoadingDialog;
import app.util.CommonUtils;

public final class CloudSyncClick extends DebouncedClickListener {
    public final WebdavActivity activity;

    public CloudSyncClick(WebdavActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        int requestCode = WebdavActivity.REQUEST_CODE;
        WebdavActivity activity = this.activity;
        activity.getClass();

        // A false result ends the click with no dialog and no task, so nothing syncs until the
        // button is clicked again.
        if (PermissionUtil.requestImagePermission(activity, StringResIds.cloud_sync, true)) {
            BaseDialog dialog = new LoadingDialog(activity,
                    ArgumentBuilder.build(new Pair2<>("LoadingContentRes", StringResIds.syncing)));
            dialog.showDialog();

            CommonUtils.submitTask(new TaskRunnable2(this, dialog, 5));
        }
    }
}
