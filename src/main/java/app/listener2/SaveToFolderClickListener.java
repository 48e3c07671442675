/*
 * Opens a path chooser for saving the current result as one new file record. The dialog gets the
 * save-path action, the folder given at construction, the activity's current folder and a
 * one-element list. That list holds a blank Files whose only set value is the title text as
 * filename. The chosen path goes to an ActivityCallbacks built from this listener and the constant
 * 25.
 */
package app.listener2;

import android.os.Bundle;
import android.view.View;

import app.dialog.ArgumentBuilder;
import app.camera2.ActivityCallbacks;
import app.ui2.PathChooseDialog;
import click.DebouncedClickListener;
import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import pairs.Pair2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class SaveToFolderClickListener extends DebouncedClickListener {
    public final ResultActivity activity;
    public final Folder folder;

    public SaveToFolderClickListener(ResultActivity resultActivity, Folder folder) {
        this.activity = resultActivity;
        this.folder = folder;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        int i = ResultActivity.DEFAULT_MODE;
        ResultActivity resultActivity = this.activity;
        resultActivity.getClass();
        Bundle build = ArgumentBuilder.build(new Pair2<>("Action", "Action_SavePath"));
        PathChooseDialog pathChooseDialog = new PathChooseDialog(resultActivity, build, this.folder, resultActivity.currentFolder);
        String charSequence = resultActivity.titleText.getText().toString();
        // Every field except filename is set explicitly to zero, null or false, so the record
        // starts with no id, uuid, times, path or file.
        Files files = new Files();
        files.setId(0L);
        files.setUuid(null);
        files.setCreateTime(0L);
        files.setUpdateTime(0L);
        files.setDel(false);
        files.setDeleteTime(0L);
        files.setFolder_uuid(null);
        files.setDirPath(null);
        files.setFilename(charSequence);
        files.setUriId(0L);
        files.setUriType(0);
        files.setSyncFlag(0);
        files.setFileModifyTime(0L);
        files.setSize(0L);
        files.setFile(null);
        files.setLabels(null);
        files.setRecogText(null);
        files.setMatchRecogText(null);
        files.setKeepUpdateTime(false);
        Object[] objArr = {files};
        ArrayList arrayList = new ArrayList(1);
        Object obj = objArr[0];
        Objects.requireNonNull(obj);
        arrayList.add(obj);
        // The list is unmodifiable, so the dialog cannot add or remove entries through it, though
        // the Files object inside stays mutable.
        pathChooseDialog.files = Collections.unmodifiableList(arrayList);
        pathChooseDialog.selectListener = new ActivityCallbacks(this, 25);
        pathChooseDialog.show();
    }
}
