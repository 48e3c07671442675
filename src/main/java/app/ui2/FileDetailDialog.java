/*
 * Read-only details dialog for a Files record. The constructor shows the base name from
 * FileUtils.getBaseName, the full path, the formatted size and the last-modified time, then wires
 * the confirm button. It reads its views right after the base constructor, so configureLayout must
 * have bound them by then.
 */
package app.ui2;

import android.content.Context;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.LambdaClickListener;
import com.elderex.scanner.base.BaseDialog;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.util.StorageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.elderex.scanner.util.FileUtils;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

/**
 * 文件详情对话框
 */
public final class FileDetailDialog extends BaseDialog {

    /** 文件名称 */
    public TextView nameView;
    /** 文件路径 */
    public TextView pathView;
    /** 文件大小 */
    public TextView sizeView;
    /** 文件时间 */
    public TextView timeView;
    /** 确认按钮 */
    public MaterialButton confirmButton;

    public FileDetailDialog(Context context, Files files) {
        super(context);

        nameView.setText(FileUtils.getBaseName(files.getFilename()));
        pathView.setText(files.getFile().getPath());

        // File.length() returns 0 for a missing file, so the size then shows the formatted value
        // for 0 bytes.
        sizeView.setText(StorageUtils.formatFileSize(files.getFile().length()));
        // Uses the default locale and time zone. File.lastModified() is 0 for a missing file,
        // which shows the epoch in local time; for example, 1970-01-01 08:00 at UTC+8.
        timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(files.getFile().lastModified())));

        confirmButton.setOnClickListener(new LambdaClickListener(this, 13));
    }

    @Override
    public final void configureLayout() {
        super.configureLayout();
        nameView = contentView.findViewById(ViewIds.tv_name);
        pathView = contentView.findViewById(ViewIds.tv_path);

        sizeView = contentView.findViewById(ViewIds.tv_size);
        timeView = contentView.findViewById(ViewIds.tv_time);
        confirmButton = contentView.findViewById(ViewIds.btn_confirm);
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.dialog_detail_files;
    }
}
