package app.ui2;

import android.view.View;

import click.DebouncedClickListener;

public final class DialogConfirmClick extends DebouncedClickListener {
    public final PathChooseDialog dialog;
    public DialogConfirmClick(PathChooseDialog dialog
    ) {
        this.dialog = dialog;
    }
    @Override
    public final void onDebouncedClick(View v) {
        // The listener may be null; the dialog is dismissed either way, after the listener has
        // received the current folder.
        PathChooseDialog.FolderSelectListener listener = dialog.selectListener;
        if (listener != null) {
            listener.onFolderChosen(dialog.currentFolder);
        }
        dialog.dismiss();
    }
}
