/*
 * Checks a new file name as it is typed and sets the dialog's positive button and error text to
 * match. Each non-blank edit appends the fixed extension and asks the database whether a Files row
 * with that filename already exists under the same folder uuid.
 */
package app.dialog;

import app.camera3.ResourceWrapper;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.internal.TextWatcherAdapter;
import com.elderex.scanner.database.Files;

import app.util2.AppUtils;


import app.data2.LabelLookup;

import org.litepal.LitePal;

public final class FileNameTextWatcher extends TextWatcherAdapter {
    /**
     * Always "jpg", because the constructor sets no other value.
     */
    public final String extension;
    public final DialogHolder dialogHolder;
    public final String folderUuid;

    public FileNameTextWatcher(DialogHolder dialogHolder, String str) {
        this.extension = "jpg";
        this.dialogHolder = dialogHolder;
        this.folderUuid = str;
    }

    @Override // com.google.android.material.internal.TextWatcherAdapter, android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (!AppUtils.isBlank(String.valueOf(editable))) {
            String str = editable + "." + this.extension;
            new LabelLookup();
            new ResourceWrapper(8);
            // android.R.id.button1 is the positive button of the dialog that holds the input view.
            View findViewById = this.dialogHolder.input.getRootView().findViewById(android.R.id.button1);
            boolean exist;
            // With no folder uuid the name counts as taken and the button stays disabled. For
            // example, typing "page1" queries the filename "page1.jpg" within that folder.
            if (!TextUtils.isEmpty(this.folderUuid) && !TextUtils.isEmpty(str)) {
                String[] conditions = {"folder_uuid = ? and filename = ?", this.folderUuid, str};
                exist = LitePal.isExist(Files.class, conditions);
            } else {
                exist = true;
            }
            if (exist) {
                findViewById.setEnabled(false);
                // The message says that a file with the same name already exists.
                this.dialogHolder.layout.setError("已存在同名文件");
                return;
            } else {
                findViewById.setEnabled(true);
                this.dialogHolder.layout.setError(null);
                return;
            }
        }
        // Blank input only disables the button and leaves any earlier error text in place.
        this.dialogHolder.input.getRootView().findViewById(android.R.id.button1).setEnabled(false);
    }
}
