package app.adapter;

import com.elderex.scanner.base.ItemEventCallback;
import com.elderex.scanner.base.SelectHelper;
import com.elderex.scanner.database.Files;

import app.base.BaseFragment2;
import app.holder.FileItemHolder;

/**
 * Selection is keyed by file uuid, so files sharing a uuid share one selection state.
 */
public final class FileUuidKeyer
        extends SelectHelper<Files, FileItemHolder> {

    public FileUuidKeyer(BaseFragment2<Files> vch, ItemEventCallback<Files> callback) {
        super(vch, callback);
    }

    @Override
    public final String getKey(Files data) {
        return data.getUuid();
    }
}
