/*
 * Checks the label name as it is typed. The save button is enabled only for a non-empty name that
 * no other label uses; otherwise the name field shows an error.
 */
package app.listener2;

import android.text.Editable;
import android.text.TextUtils;

import com.elderex.scanner.activity.LabelAddActivity;

import app.data2.LabelLookup;

public final class LabelNameTextWatcher extends com.google.android.material.internal.TextWatcherAdapter {
    public final LabelAddActivity activity;

    public LabelNameTextWatcher(LabelAddActivity labelAddActivity) {
        this.activity = labelAddActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Empty text disables save without touching the error, so a duplicate-name error set
        // earlier stays shown.
        if (TextUtils.isEmpty(editable)) {
            this.activity.saveButton.setEnabled(false);
            return;
        }
        String obj = editable.toString();
        LabelAddActivity labelAddActivity = this.activity;
        LabelLookup labelLookup = labelAddActivity.labelRepository;
        // In edit mode the label may keep its own current name. If the label being edited is
        // "Work" and the field still reads "Work", the equals check fails and save stays enabled
        // even though the name exists. In add mode any existing name blocks saving.
        if (labelAddActivity.isEditMode && !TextUtils.equals(labelAddActivity.label.getName(), obj) && labelLookup.nameExists(obj)
                || !labelAddActivity.isEditMode && labelLookup.nameExists(obj)) {
            labelAddActivity.saveButton.setEnabled(false);
            labelAddActivity.nameLayout.setError("\u5df2\u5b58\u5728\u540c\u540d\u6807\u7b7e");
        } else {
            labelAddActivity.saveButton.setEnabled(true);
            labelAddActivity.nameLayout.setError(null);
        }
    }
}
