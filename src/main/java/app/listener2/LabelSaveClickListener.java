/*
 * Saves the label form and closes the screen. In edit mode it writes the chosen icon and trimmed
 * name to the existing label's rows by uuid, then posts a LabelEvent on EventBus. In add mode it
 * builds a new Label and passes it to the storage manager's saveLabel. The activity finishes in
 * both cases.
 */
package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.LabelAddActivity;
import com.elderex.scanner.database.Label;

import app.util2.AppUtils;

import app.data2.LabelLookup;

import app.event.LabelEvent;

import org.greenrobot.eventbus.EventBus;

import pairs.Pair2;

public final class LabelSaveClickListener extends click.DebouncedClickListener {
    public final LabelAddActivity activity;

    public LabelSaveClickListener(LabelAddActivity labelAddActivity) {
        this.activity = labelAddActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        LabelAddActivity labelAddActivity = this.activity;
        if (labelAddActivity.isEditMode) {
            Pair2 pair2 = (Pair2) labelAddActivity.iconAdapter.getFirstSelected();
            // With no icon selected the icon type falls back to 0; otherwise it is the first value
            // of the selected pair.
            int intValue = pair2 != null ? ((Integer) pair2.first).intValue() : 0;
            Label label = labelAddActivity.label;
            label.setIconType(intValue);
            labelAddActivity.label.setName(AppUtils.getTrimmedText(labelAddActivity.nameInput));
            Label label2 = labelAddActivity.label;
            LabelLookup labelLookup = (LabelLookup) labelAddActivity.storageManager.target;
            labelLookup.dao.getClass();
            label2.initUpdateArg();
            // Rows are matched by the label's uuid, so every row with that uuid receives the new
            // icon and name.
            label2.updateAll("uuid = ?", label2.getUuid());
            // Only the edit branch posts an event in this listener; the add branch posts nothing
            // directly.
            EventBus.getDefault().post(new LabelEvent(2, label2));
        } else {
            Pair2 pair22 = (Pair2) labelAddActivity.iconAdapter.getFirstSelected();
            int intValue = pair22 == null ? 0 : ((Integer) pair22.first).intValue();
            String name = AppUtils.getTrimmedText(labelAddActivity.nameInput);
            Label label = new Label();
            // Before saveLabel receives the label, id, timestamps and seq are set to zero, uuid to
            // null and del to false.
            label.setId(0L);
            label.setUuid(null);
            label.setCreateTime(0L);
            label.setUpdateTime(0L);
            label.setDel(false);
            label.setDeleteTime(0L);
            label.setName(name);
            label.setSeq(0);
            label.setIconType(intValue);
            labelAddActivity.storageManager.saveLabel(label);
        }
        labelAddActivity.finish();
    }
}
