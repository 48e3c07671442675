/*
 * Debounced click handler that posts a FolderEvent with code 5 for its folder on the default
 * EventBus; DialogActionListener uses it as the action of the folder deletion snackbar.
 */
package app.dialog;

import android.view.View;

import com.elderex.scanner.database.Folder;

import click.DebouncedClickListener;

import app.event.FolderEvent;

import org.greenrobot.eventbus.EventBus;

public final class FolderDeleteClickListener extends DebouncedClickListener {
    public final Folder folder;

    public FolderDeleteClickListener(Folder folder) {
        this.folder = folder;
    }

    @Override
    public final void onDebouncedClick(View view) {
        EventBus.getDefault().post(new FolderEvent(5, this.folder));
    }
}
