/*
 * Immutable event pairing an int type code with a list of Files records. The single-record
 * constructor wraps its argument in a one-element list, and the list constructor keeps the list it
 * is given.
 */
package app.event;

import com.elderex.scanner.database.Files;

import java.util.List;

public final class FilesEvent {
    public final int type;
    public final List<Files> filesList;

    public FilesEvent(int type, Files file) {
        this.type = type;
        // List.of rejects null, so passing a null file throws NullPointerException here.
        this.filesList = List.of(file);
    }

    @Override
    public String toString() {
        return "FilesEvent{" +
                "type=" + type +
                ", filesList=" + filesList +
                '}';
    }

    public FilesEvent(int type, List<Files> filesList) {
        this.type = type;
        // The list is stored as given, so later changes the caller makes to it show through this
        // event.
        this.filesList = filesList;
    }
}
