/*
 * Keys folder selections by uuid: it passes the adapter and the event callback to SelectHelper and
 * returns each Folder's uuid as its key.
 */
package app.adapter;

import com.elderex.scanner.base.ItemEventCallback;
import com.elderex.scanner.base.SelectHelper;
import com.elderex.scanner.database.Folder;

import com.chad.library.adapter4.BaseQuickAdapter;

public final class FolderKeyProvider extends SelectHelper {

    public FolderKeyProvider(BaseQuickAdapter fragment, ItemEventCallback selection) {
        super(fragment, selection);
    }

    @Override
    public final String getKey(Object item) { return ((Folder)item).getUuid();}
}
