package app.adapter;

import com.elderex.scanner.base.ItemEventCallback;
import com.elderex.scanner.base.SelectHelper;
import com.elderex.scanner.database.Folder;

import o00.OooO_2;

public final class FolderKeyProvider extends SelectHelper {

    public FolderKeyProvider(OooO_2 fragment, ItemEventCallback selection) {
        super(fragment, selection);
    }

    /**
     * Selection is keyed by folder uuid, so two folders sharing a uuid count as one.
     */
    @Override
    public final String getKey(Object item) { return ((Folder)item).getUuid();}
}
