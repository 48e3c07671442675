/*
 * Debounced click handler that posts a FilesEvent with code 6 for a single Files record on the
 * default EventBus, the same code BatchDeleteClickListener uses for its second list.
 */
package app.dialog;

import android.view.View;

import com.elderex.scanner.database.Files;

import click.DebouncedClickListener;

import app.event.FilesEvent;

import org.greenrobot.eventbus.EventBus;

public final class FileDeleteClickListener extends DebouncedClickListener {
    public final Files file;

    public FileDeleteClickListener(Files files) {
        this.file = files;
    }

    @Override
    public final void onDebouncedClick(View view) {
        EventBus.getDefault().post(new FilesEvent(6, this.file));
    }
}
