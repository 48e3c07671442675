/*
 * Handles a tap on one row of the file list. The adapter's listener is a CallbackDispatcher whose
 * target is the FileSelectorActivity, and the row position indexes that activity's fileItems. A
 * directory is opened in place, while a file ends the activity with its absolute path as the only
 * entry of the "file_path_list" result.
 */
package app.fileselector.listeners;

import android.content.Intent;
import android.view.View;

import com.elderex.scanner.custommodule.fileselector.FileSelectorActivity;
import com.elderex.scanner.custommodule.fileselector.FileSelectorAdapter;

import java.util.ArrayList;

import app.adapter.CallbackDispatcher;

public final class FileItemClickListener implements View.OnClickListener {
    public final FileSelectorAdapter adapter;
    public final int position;

    public FileItemClickListener(FileSelectorAdapter fileSelectorAdapter, int i) {
        this.adapter = fileSelectorAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FileSelectorAdapter fileSelectorAdapter = this.adapter;
        // The double cast requires the adapter's listener to be a CallbackDispatcher whose target
        // is a FileSelectorActivity; anything else throws ClassCastException.
        FileSelectorActivity fileSelectorActivity = (FileSelectorActivity) ((CallbackDispatcher) fileSelectorAdapter.listener).target;
        FileSelectorActivity.FileItem fileItem = fileSelectorActivity.fileItems.get(this.position);
        if (fileItem.file.isDirectory()) {
            // Adds a breadcrumb button for the directory, then lists its contents; the activity
            // stays open, so no result is set on this branch.
            fileSelectorActivity.addPathButton(fileItem.file);
            fileSelectorActivity.loadFiles(fileItem.file);
            return;
        }
        ArrayList paths = new ArrayList();
        paths.add(fileItem.file.getAbsolutePath());
        Intent intent = new Intent();
        intent.putExtra("file_path_list", paths);
        // -1 is Activity.RESULT_OK, and the list always carries exactly one path, even though the
        // extra is a list.
        fileSelectorActivity.setResult(-1, intent);
        fileSelectorActivity.finish();
    }
}
