package app.listener3;

import com.elderex.scanner.database.Files;

import o00.OooO_2;

import app.adapter.FolderPictureAdapter;

public final class SelectablePredicate implements OooO_2.OooO0OO_2 {
    public final int kind;
    public final FilePresenter presenter;

    public SelectablePredicate(FilePresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    /**
     * Kind 0 only reports select mode. Any other kind, outside select mode, turns on expanded
     * select mode, selects the item at position and returns true. Inside select mode it returns
     * false.
     */
    @Override
    public final boolean OooO00o(OooO_2 adapter, int position) {
        switch (kind) {
            case 0:
                FilePresenter self = presenter;
                return self.selectMode;
            case 1:
            default:
                FilePresenter presenter = this.presenter;
                if (!presenter.selectMode) {
                    FolderPictureAdapter filePicAdapter = presenter.fileAdapter;
                    Files item = (Files) filePicAdapter.Oooooo(position);
                    presenter.setExpanded(true, true);
                    filePicAdapter.delegate.select(item);
                    return true;
                }
                return false;
        }
    }
}
