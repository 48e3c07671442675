/*
 * Handles the export button on the PDF export screen. For exportType 3 the user first picks, in a
 * dialog, between exporting separate pictures and one joined picture, and that choice goes to a
 * CallbackDispatcher. Any other type exports at once with that type.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import android.os.Bundle;
import android.view.View;

import com.elderex.scanner.activity.PdfExportActivity;

import app.camera2.CallbackDispatcher;
import app.dialog.ArgumentBuilder;
import pairs.Pair2;
import app.photo.info.FileRef;
import app.resources2.StringResIds;
import app.ui2.ChooseItemDialog;
import click.DebouncedClickListener;

/**
 * PDF导出按钮点击事件处理类
 * 负责处理PDF导出按钮的点击事件
 */
public final class PdfExportClick extends DebouncedClickListener {
    public final PdfExportActivity activity;

    public PdfExportClick(PdfExportActivity activity) {
        this.activity = activity;
    }

    /**
     * 导出按钮的点击事件处理
     * 导出类型为3时先选择导出方式，否则直接导出
     */
    @Override
    public final void onDebouncedClick(View v) {
        // Only type 3 asks first; e.g. type 1 skips the dialog and calls startExport(activity, 1).
        if (activity.exportType == 3) {
            // 显示导出选择对话框
            Bundle bundle = ArgumentBuilder.build(new Pair2<>("ChooseItemList", CollectionUtils.asList(new FileRef[]{new FileRef("0", activity.getString(StringResIds.export_individual_pic), 0, false), new FileRef("1", activity.getString(StringResIds.export_joint_pic), 0, false)})));
            ChooseItemDialog itemChooseDialog = new ChooseItemDialog(activity, bundle);
            itemChooseDialog.itemChooseListener = new CallbackDispatcher(this, 25);
            itemChooseDialog.showDialog();

        } else {
            // startExport is static, so the activity is passed in explicitly.
            PdfExportActivity.startExport(activity, activity.exportType);
        }
    }
}
