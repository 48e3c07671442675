/*
 * Shares one PDF file from the browse screen as a dialog action. The file becomes a content Uri
 * under a fixed FileProvider authority and goes to AppUtils.shareFile with the PDF MIME type and
 * the send string as chooser title.
 */
package app.listener2;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.elderex.scanner.activity.BrowseActivity;

import java.io.File;

import app.resources2.StringResIds;
import app.util2.AppUtils;

/**
 * 分享PDF对话框项目点击监听器
 * 处理文件分享功能的对话框选项
 */
public final class SharePdfDialogListener implements DialogInterface.OnClickListener {
    public final int which;
    public final BrowseActivity activity;
    public final File file;

    public SharePdfDialogListener(BrowseActivity activity, File file, int which) {
        this.which = which;
        this.activity = activity;
        this.file = file;
    }

    /**
     * 分享PDF对话框的点击事件处理
     * 以PDF类型分享文件
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Switches on the which stored at construction, not the onClick argument, and every value
        // shares the file the same way.
        switch (this.which) {
            case 0 -> {
                // getUriForFile throws if this fixed authority matches no declared provider, or if
                // the file lies outside its paths.
                Uri uri = FileProvider.getUriForFile(activity, "com.elderex.scanner.fileprovider", file);
                AppUtils.shareFile(activity, "application/pdf", uri, activity.getString(StringResIds.send));
                return;
            }
            default -> {
                Uri uri = FileProvider.getUriForFile(activity, "com.elderex.scanner.fileprovider", file);
                AppUtils.shareFile(activity, "application/pdf", uri, activity.getString(StringResIds.send));
            }
        }
    }
}
