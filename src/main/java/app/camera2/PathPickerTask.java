/*
 * Handles a tap on one picture in a folder's picture grid, given the FilePresenter that owns the
 * grid. When the presenter is not expanded, the tap opens BrowseActivity at that picture.
 * Otherwise it flips the picture's selection in the adapter's SelectHelper.
 */
package app.camera2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.elderex.scanner.activity.BrowseActivity;
import com.elderex.scanner.base.SelectHelper;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;

import java.util.ArrayList;

import app.adapter.FolderPictureAdapter;
import app.holder.FileItemHolder;
import app.listener3.FilePresenter;

/**
 * Tap on a picture of the File tab: outside select mode it opens the folder's pictures in
 * BrowseActivity at the tapped one; in select mode it toggles the picture's selection.
 */
public final class PathPickerTask implements BaseQuickAdapter.OnItemClickListener {
    public final int kind;
    public final FilePresenter presenter;
    public final Folder folder;

    public PathPickerTask(FilePresenter presenter, Folder folder, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.folder = folder;
    }

    @Override
    public final void onClick(BaseQuickAdapter adapter, View view, int position) {
        FolderPictureAdapter fileAdapter = presenter.fileAdapter;
        Files item = (Files) fileAdapter.getItem(position);
        // The presenter's expanded flag picks between browsing and selecting, so the same listener
        // serves both modes without being swapped.
        if (!presenter.expanded) {
            Context context = fileAdapter.getContext();
            // A new ArrayList of the adapter's current items goes in as "FilesList", and the
            // tapped index goes in as "FilesPosition". Tapping the third picture sends the whole
            // grid with position 2.
            context.startActivity(new Intent(context, BrowseActivity.class)
                    .putParcelableArrayListExtra("FilesList", new ArrayList<>(fileAdapter.getItems()))
                    .putExtra("FilesPosition", position));
        } else {
            SelectHelper<Files, FileItemHolder> selectHelper = fileAdapter.delegate;
            // Toggling this way means a second tap on the same picture undoes the first: select,
            // then unselect.
            if (selectHelper.isSelected(item)) {
                selectHelper.unSelect(item);
            } else {
                selectHelper.select(item);
            }
        }
    }
}
