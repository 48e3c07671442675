/*
 * Debounced click handler that posts two events on the default EventBus in order: a FolderEvent
 * with code 5 carrying the first list, then a FilesEvent with code 6 carrying the second list.
 */
package app.dialog;

import android.view.View;

import java.util.List;

import click.DebouncedClickListener;

import app.event.FilesEvent;
import app.event.FolderEvent;

import org.greenrobot.eventbus.EventBus;

public final class BatchDeleteClickListener extends DebouncedClickListener {
    public final List files;
    public final List labels;

    public BatchDeleteClickListener(List list, List list2) {
        this.files = list;
        this.labels = list2;
    }

    @Override
    public final void onDebouncedClick(View view) {
        EventBus.getDefault().post(new FolderEvent(5, this.files));
        EventBus.getDefault().post(new FilesEvent(6, this.labels));
    }
}
