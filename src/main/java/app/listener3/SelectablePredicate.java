/*
 * Handles long presses for the two sections of FilePresenter, chosen by kind: kind 0 serves
 * folders and any other value serves pictures.
 */
package app.listener3;

import com.elderex.scanner.database.Files;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.adapter.FolderPictureAdapter;

public final class SelectablePredicate implements BaseQuickAdapter.OnItemLongClickListener {
    public final int kind;
    public final FilePresenter presenter;

    public SelectablePredicate(FilePresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final boolean onLongClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            case 0:
                FilePresenter self = presenter;
                // A folder long press changes nothing and reports the press as handled only while
                // the group is already expanded.
                return self.expanded;
            case 1:
            default:
                FilePresenter presenter = this.presenter;
                // Outside expanded mode, a picture long press turns expanded mode on and selects
                // the pressed item. When the group is already expanded it returns false.
                if (!presenter.expanded) {
                    FolderPictureAdapter filePicAdapter = presenter.fileAdapter;
                    Files item = (Files) filePicAdapter.getItem(position);
                    presenter.setExpanded(true, true);
                    filePicAdapter.delegate.select(item);
                    return true;
                }
                return false;
        }
    }
}
