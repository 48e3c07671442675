/*
 * Debounced save button for the edit screen. It points the current file record at its filename
 * inside the current folder, attaches the labels selected in the label adapter, and hands the
 * record to the file mover to write.
 */
package app.listener2;

import android.util.Log;
import android.view.View;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.EditActivity;

import java.io.File;
import java.util.ArrayList;

public final class SaveClickListener extends DebouncedClickListener {public final EditActivity activity;

    public SaveClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        final EditActivity activity = this.activity;

        // Rebuilding the File from the current folder and filename makes an earlier rename or
        // folder change part of the saved path.
        activity.currentFiles.setFile(new File(activity.currentFolder.getFile(), activity.currentFiles.getFilename()));
        // The labels are copied into a new list, so later edits to the adapter's map do not change
        // what was saved.
        activity.currentFiles.setLabels(new ArrayList<>(activity.labelAdapter.labelMap.values()));
        Log.i("ResultActivity", "save: 标签为"+ activity.labelAdapter.labelMap.values());
        activity.fileMover.updateFile(activity, activity.currentFiles, true);
    }
}
