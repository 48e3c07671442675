/*
 * Selection helper used by FileSearchAdapter for its search results; it keys each file record by
 * UUID and hands the adapter and item-event callback to SelectHelper unchanged.
 */
package app.adapter;

import com.elderex.scanner.base.ItemEventCallback;
import com.elderex.scanner.base.SelectHelper;
import com.elderex.scanner.database.Files;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.holder.FileItemHolder;

public final class PictureSearchUuidKeyer
        extends SelectHelper<Files, FileItemHolder> {

    public PictureSearchUuidKeyer(BaseQuickAdapter<Files, FileItemHolder> vch, ItemEventCallback<Files, FileItemHolder> callback) {
        super(vch, callback);
    }

    @Override
    public final String getKey(Files data) {
        return data.getUuid();
    }
}
