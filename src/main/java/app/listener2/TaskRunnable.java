/*
 * Runs a follow-up for one adapter position, and kind picks the screen it acts on. Kinds 0 and 1
 * refresh that browse adapter item with payload 129, and close the loading dialog only once the
 * executor reports no running tasks. Any other kind refreshes the crop adapter item, closes the
 * dialog at once and shows a crop-failure toast.
 */
package app.listener2;

import android.widget.Toast;

import com.elderex.scanner.activity.CropActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.base.BaseDialog;

import app.resources2.StringResIds;
import app.ui2.LoadingDialog;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final BaseActivity target;
    public final int position;
    public final LoadingDialog dialog;

    public TaskRunnable(BaseActivity target, int position, LoadingDialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        int kind0 = this.kind;
        BaseDialog dialog0 = this.dialog;
        int position0 = this.position;
        BaseActivity target0 = this.target;
        switch (kind0) {
            case 0: {
                // Kinds 0 and 1 need a ScanBrowseActivity target, or the cast throws
                // ClassCastException.
                ScanBrowseActivity activity = (ScanBrowseActivity) target0;
                activity.contentAdapter.notifyItemChanged(position0, 129);
                // 尝试关闭Loading
                if (activity.executor.getActiveCount() == 0) {
                    dialog0.dismissDialog();
                }
                return;
            }
            case 1: {
                ScanBrowseActivity activity = (ScanBrowseActivity) target0;
                activity.contentAdapter.notifyItemChanged(position0, 129);
                // 尝试关闭Loading
                if (activity.executor.getActiveCount() == 0) {
                    dialog0.dismissDialog();
                }
                return;
            }
            default: {
                // Any other kind needs a CropActivity, and here the dialog closes without checking
                // the executor.
                CropActivity activity = (CropActivity) target0;
                activity.cropAdapter.notifyItemChanged(position0);
                dialog0.dismissDialog();
                Toast.makeText(activity, StringResIds.tip_crop_failure, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
