/*
 * Opens a watermark text editor for the photo now shown in FilterActivity. The input is prefilled
 * with that photo's watermark text, or with the for_xx_use_only string when it has none. The save
 * and clear buttons get listeners that carry the position read at click time. The parent class
 * debounces the clicks.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import android.text.TextUtils;
import android.view.View;

import app.dialog.DialogFactory;
import app.photo.info.SinglePhotoInfo;
import app.resources2.StringResIds;
import app.util2.AppUtils;
import click.DebouncedClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.scanner.activity.FilterActivity;
import app.dialog.DialogHolder;

public final class FilterRenameListener extends DebouncedClickListener {
    public final FilterActivity activity;

    public FilterRenameListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        int defaultFlag = FilterActivity.DEFAULT_FLAG;
        FilterActivity filterActivity = this.activity;
        int currentPosition = filterActivity.getCurrentPosition();
        // When no photo is found at the current position, the method ends with no dialog.
        SinglePhotoInfo singlePhotoInfo = (SinglePhotoInfo) CollectionUtils.getOrNull(currentPosition, filterActivity.photoInfoList2);
        if (singlePhotoInfo != null) {
            DialogHolder editWatermarkDialog = DialogFactory.editWatermarkDialog(filterActivity);
            // Both buttons get currentPosition as read here, not a value read again when they are
            // pressed, and save also gets the dialog so it can reach the input.
            editWatermarkDialog.setPositiveButton(StringResIds.save, new FilterTagDialogClickListener(this, currentPosition, editWatermarkDialog));
            editWatermarkDialog.setNegativeButton(StringResIds.clear, new FilterDialogClickListener(this, currentPosition, 0));
            editWatermarkDialog.show();
            String string = TextUtils.isEmpty(singlePhotoInfo.waterMarkText) ? filterActivity.getString(StringResIds.for_xx_use_only) : singlePhotoInfo.waterMarkText;
            TextInputEditText textInputEditText = editWatermarkDialog.input;
            textInputEditText.setText(string);
            // Puts the cursor at the end of the trimmed text; a 12-character prefill puts it after
            // the twelfth character.
            textInputEditText.setSelection(AppUtils.getTrimmedText(textInputEditText).length());
        }
    }
}
