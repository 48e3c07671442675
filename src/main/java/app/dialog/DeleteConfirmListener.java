/*
 * Positive-button handler for the delete confirmation built by DialogFactory.deleteFolderDialog.
 * On click it runs the optional caller listener, posts folder and file events with code 3 on the
 * event bus, and shows a snackbar whose action goes to BatchDeleteClickListener.
 * SnackbarDeleteCallback then deletes the files once the snackbar is dismissed other than by that
 * action.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.elderex.scanner.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

import app.event.FilesEvent;
import app.event.FolderEvent;
import app.resources2.StringResIds;
import org.greenrobot.eventbus.EventBus;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final View.OnClickListener listener;
    public final View view;
    public final List folders;
    public final List files;
    public final Context context;

    /**
     * Folders come before files here, while SnackbarDeleteCallback takes files first.
     */
    public DeleteConfirmListener(Context context, View.OnClickListener listener, View view, ArrayList folders, ArrayList files) {
        this.listener = listener;
        this.view = view;
        this.folders = folders;
        this.files = files;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        View.OnClickListener listener2 = this.listener;
        View view = this.view;
        // A null listener is skipped; view is still passed to the snackbar helper.
        if (listener2 != null) {
            listener2.onClick(view);
        }
        EventBus.getDefault().post(new FolderEvent(3, folders));
        EventBus.getDefault().post(new FilesEvent(3, files));
        UiUtil.showSnackbarWithActionRes(view, StringResIds.tip_successfully_delete_folder_files, StringResIds.backout,
                new BatchDeleteClickListener(folders, files)).addCallback(new SnackbarDeleteCallback(files, folders, context));
    }
}
