/*
 * Opens the watermark edit dialog for the merged photo at the head of the activity's list. Save
 * hands the dialog and merge info to DialogClickListener2 in mode 0, and clear goes to
 * FileDialogClickListener in mode 1. The input is prefilled with the first element photo's
 * watermark text, or a default string when that is empty.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import android.text.TextUtils;
import android.view.View;

import app.dialog.DialogFactory;
import app.photo.info.MergePhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.resources2.StringResIds;
import app.dialog.DialogHolder;
import app.util2.AppUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.scanner.activity.MergeFilterActivity;

import click.DebouncedClickListener;

public final class FilterNameEditClickListener extends DebouncedClickListener {

    public final MergeFilterActivity activity;

    public FilterNameEditClickListener(MergeFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        int toast = MergeFilterActivity.DEFAULT_POSITION;
        MergeFilterActivity activity = this.activity;
        // The first entry of photoInfoList is cast to MergePhotoInfo, so it must be one.
        MergePhotoInfo mergeInfo = (MergePhotoInfo) CollectionUtils.first(activity.photoInfoList);
        // 创建弹窗
        DialogHolder dialogHolder = DialogFactory.editWatermarkDialog(activity);
        dialogHolder.setPositiveButton(StringResIds.save, new DialogClickListener2(this, dialogHolder, mergeInfo, 0));
        dialogHolder.setNegativeButton(StringResIds.clear, new FileDialogClickListener(this, mergeInfo, 1));
        dialogHolder.show();
        // 填充数据
        String waterMarkText = TextUtils.isEmpty(((SinglePhotoInfo) CollectionUtils.first(mergeInfo.elementPhotoInfos)).waterMarkText) ?
                activity.getString(StringResIds.for_xx_use_only) : ((SinglePhotoInfo) CollectionUtils.first(mergeInfo.elementPhotoInfos)).waterMarkText;
        TextInputEditText editText = dialogHolder.input;
        editText.setText(waterMarkText);
        // The cursor goes to the trimmed length, so for "abc  " it lands right after c rather than
        // at the end.
        editText.setSelection(AppUtils.getTrimmedText(editText).length());
    }
}
