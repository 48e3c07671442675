/*
 * Runs after a PDF export to close the loading dialog and report the outcome. A page list whose
 * status is not 2 and that has items counts as success, and the dialog shows where the first
 * exported item was saved and offers delete, share and confirm. Any other result shows a failure
 * dialog with only a confirm button.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.FileUtils;
import app.photo.info.ExportInfo;
import app.photo.info.PageList;
import app.resources2.StringResIds;
import app.ui2.LoadingDialog;

import com.elderex.scanner.activity.PdfExportActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ExportResultTask implements Runnable {

    public final PdfExportActivity activity;
    public final LoadingDialog listener;
    public final PageList result;
    public final int position;

    public ExportResultTask(PdfExportActivity activity, LoadingDialog listener, PageList result, int position) {
        this.activity = activity;
        this.listener = listener;
        this.result = result;
        this.position = position;
    }

    @Override
    public void run() {
        int toast = PdfExportActivity.DEFAULT_EXPORT_TYPE;
        PdfExportActivity activity = this.activity;
        this.listener.dismissDialog();
        PageList pageList = this.result;
        // Status 2 forces the failure dialog even when items exist, and an empty item list also
        // fails.
        if (pageList.status != 2 && !CollectionUtils.isEmpty(pageList.items)) {
            ExportInfo info = (ExportInfo) CollectionUtils.first(pageList.items);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setTitle(StringResIds.export_complete);
            builder.setMessage(activity.getString(StringResIds.file_has_been_saved_to_dir, FileUtils.shortPath(info.file, 1)));
            // Delete hands the whole page list to FileDialogClickListener in mode 2, while share
            // gets the stored position and the first export item.
            builder.setNeutralButton(StringResIds.delete, new FileDialogClickListener(activity, pageList, 2));
            builder.setPositiveButton(StringResIds.share, new PdfExportClickListener(activity, position, info, pageList));
            // A null listener means confirm only dismisses the dialog.
            builder.setNegativeButton(StringResIds.confirm, null);
            builder.show();
            return;
        }
        // 没有成功导出任何页面
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle(StringResIds.failed_to_export);
        builder.setMessage(StringResIds.message_error_occurred_during_export);
        builder.setPositiveButton(StringResIds.confirm, null);
        // The failure dialog uses fixed strings and offers no delete or share.
        builder.show();
    }
}
