/*
 * Gives SelectHelper a getKey that casts each item to Files and returns its uuid, so every item it
 * handles must be a Files; host and callback pass straight to the superclass.
 */
package app.adapter;

import com.elderex.scanner.base.ItemEventCallback;
import com.elderex.scanner.base.SelectHelper;
import com.elderex.scanner.database.Files;

import com.chad.library.adapter4.BaseQuickAdapter;

public final class UuidKeyProvider extends SelectHelper {

    public UuidKeyProvider(BaseQuickAdapter host,
                           ItemEventCallback callback) {
        super(host, callback);
    }

    @Override
    public final String getKey(Object data) {
        return ((Files) data).getUuid();
    }

}
