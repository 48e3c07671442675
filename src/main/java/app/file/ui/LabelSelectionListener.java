/*
 * Keeps the file controller's filterTags list in step with label selection in FileFragment:
 * selecting a label adds its uuid and deselecting removes it. Each change resets the create-folder
 * button and reloads the current folder with no completion task, so the listing follows the new
 * filter.
 */
package app.file.ui;

import android.text.TextUtils;

import com.elderex.scanner.base.BaseSelectableAdapter;
import com.elderex.scanner.database.Label;

import java.util.ArrayList;

import app.listener3.FilePresenter;

public final class LabelSelectionListener implements BaseSelectableAdapter.SelectionListener {
    public final FileFragment fragment;

    public LabelSelectionListener(FileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeselected(Object obj) {
        Label label = (Label) obj;
        FileFragment fragment = this.fragment;
        FilePresenter filePresenter = fragment.fileController;
        String uuid = label.getUuid();
        ArrayList arrayList = filePresenter.filterTags;
        // A null list is replaced by an empty one, since there is nothing to remove from it yet.
        if (arrayList == null) {
            filePresenter.filterTags = new ArrayList();
        } else {
            // ArrayList.remove drops only the first equal entry, so a uuid that was added twice
            // stays in the list once.
            arrayList.remove(uuid);
        }
        // The button is enabled again only once no label remains selected.
        fragment.createFolderButton.setEnabled(!fragment.labelAdapter.hasSelection());
        fragment.loadFolder(fragment.currentFolder, null);
    }

    @Override
    public final void onSelected(Object obj) {
        Label label = (Label) obj;
        FileFragment fragment = this.fragment;
        FilePresenter filePresenter = fragment.fileController;
        String uuid = label.getUuid();
        filePresenter.getClass();
        // Empty or null uuids are not added, yet the button is still disabled and the folder still
        // reloaded.
        if (!TextUtils.isEmpty(uuid)) {
            if (filePresenter.filterTags == null) {
                filePresenter.filterTags = new ArrayList();
            }
            filePresenter.filterTags.add(uuid);
        }
        fragment.createFolderButton.setEnabled(false);
        fragment.loadFolder(fragment.currentFolder, null);
    }
}
