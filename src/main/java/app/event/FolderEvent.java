/*
 * Immutable event pairing an int type code with a list of Folder records. The single-record
 * constructor wraps its argument in a one-element list, and the list constructor keeps the list it
 * is given.
 */
package app.event;

import com.elderex.scanner.database.Folder;

import java.util.List;

public final class FolderEvent {
    public final int type;
    public final List<Folder> folderList;

    public FolderEvent(int type, Folder folder) {
        this.type = type;
        // List.of rejects null, so passing a null folder throws NullPointerException here.
        this.folderList = List.of(folder);
    }

    @Override
    public String toString() {
        return "FolderEvent{" +
                "type=" + type +
                ", folderList=" + folderList +
                '}';
    }

    public FolderEvent(int type, List<Folder> folderList) {
        this.type = type;
        // The list is stored as given, so later changes the caller makes to it show through this
        // event.
        this.folderList = folderList;
    }
}
