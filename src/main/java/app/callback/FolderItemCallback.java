package app.callback;

import app.adapter.FolderSelectAdapter;

/**
 * The folder-change listener of a FolderSelectAdapter; kind 3 is PathChooseDialog's, whose
 * dialog the adapter updates when the shown folder changes.
 */
public final class FolderItemCallback implements FolderSelectAdapter.FolderChangeListener {
    public final Object owner;
    public final int kind;

    public FolderItemCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
