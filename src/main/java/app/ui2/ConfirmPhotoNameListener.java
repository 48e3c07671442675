/*
 * Saves the edited photo names when the sheet's save button is pressed. Names held by the adapter
 * are written back into its PhotoInfo items, the updated list goes to the listening activity, and
 * the sheet closes.
 */
package app.ui2;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.camera2.CallbackDispatcher;
import app.listener2.ResultRenameClick;
import app.photo.info.PhotoInfo;

import click.DebouncedClickListener;

public final class ConfirmPhotoNameListener extends DebouncedClickListener {
    public final PhotoNameSheet sheet;

    public ConfirmPhotoNameListener(PhotoNameSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        List<PhotoInfo> list = sheet.photoAdapter.getItems();
        int index = sheet.photoAdapter.names.size();
        // names is a sparse map from item position to edited name, so only positions with an entry
        // are overwritten; for example, entries {0:"a", 3:"b"} change items 0 and 3 only.
        for (int i = 0; i < index; i++) {
            PhotoInfo photoInfo = list.get(sheet.photoAdapter.names.keyAt(i));
            photoInfo.name = sheet.photoAdapter.names.valueAt(i);
        }
        PhotoNameSheet.OnPhotoNameListener onNameSelectedListener = sheet.listener;
        if (onNameSelectedListener != null) {
            // The listener must be a CallbackDispatcher whose target is a ResultRenameClick, or
            // the cast throws ClassCastException. The activity gets a new ArrayList copy of the
            // list.
            ResultRenameClick click = ((ResultRenameClick) ((CallbackDispatcher) onNameSelectedListener).target);
            click.activity.photoInfoList = new ArrayList<>(list);
            click.activity.contentAdapter.setItems(list);
        }
        sheet.dismiss();
    }
}
