/*
 * Called when a target folder is picked in PathChooseDialog. It moves the folder held here under
 * that target, then posts a FolderEvent on the default EventBus so listeners can update.
 */
package app.camera2;

import android.content.Context;

import com.elderex.scanner.database.Folder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.event.FolderEvent;
import app.folder.usecase.FolderUseCase;
import app.ui2.PathChooseDialog;

/**
 * Target chosen for a folder's "move": the folder is moved under it and the File tab is told.
 */
public final class PathSelectListener implements PathChooseDialog.FolderSelectListener {
    public final Context context;
    public final Folder folder;
    public final int kind;

    public PathSelectListener(Context context, Folder folder, int kind) {
        this.context = context;
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public final void onFolderChosen(Folder target) {
        // The move happens before the event is posted, so anything reacting to the event sees the
        // folder in its new place.
        FolderUseCase.moveFolder(context, folder, target, false);
        // The event carries a list holding just the moved folder, with code 4.
        List<Folder> folders = new ArrayList<>(1);
        folders.add(folder);
        EventBus.getDefault().post(new FolderEvent(4, folders));
    }
}
