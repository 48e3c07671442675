package app.adapter;

import com.elderex.scanner.base.ItemEventCallback;
import com.elderex.scanner.base.SelectHelper;
import com.elderex.scanner.database.Files;

import host.BaseFragment2;

/**
 * Selection helper that keys each Files item by its uuid.
 */
public final class UuidKeyProvider extends SelectHelper {

    public UuidKeyProvider(BaseFragment2 host,
                           ItemEventCallback callback) {
        super(host, callback);
    }

    @Override
    public final String getKey(Object data) {
        return ((Files) data).getUuid();
    }

}
