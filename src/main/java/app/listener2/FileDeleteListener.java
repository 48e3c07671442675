/*
 * A dialog button listener that deletes the file given when it is built.
 */
package app.listener2;

import android.content.DialogInterface;

import java.io.File;

/**
 * Dialog button that deletes the exported file.
 */
public final class FileDeleteListener implements DialogInterface.OnClickListener {
    public final File file;
    public final int which;

    public FileDeleteListener(File file, int which) {
        this.file = file;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The file is deleted whichever button index the dialog reports.
        file.delete();
    }
}
