package functions;

import android.content.ContentValues;

import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.database.Recognition_Text;

import org.litepal.LitePal;

/**
 * Row access for one table, picked by kind: 25 Folder, 26 Label, any other Recognition_Text.
 */
public final class IndexedFunction {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    private Class<?> table() {
        switch (kind) {
            case 25:
                return Folder.class;
            case 26:
                return Label.class;
            default:
                return Recognition_Text.class;
        }
    }

    /** Soft delete: del 1 and the current time as deletetime. */
    public final void markDeleted(String uuid) {
        ContentValues values = new ContentValues();
        values.put("del", 1);
        values.put("deletetime", System.currentTimeMillis());
        LitePal.updateAll(table(), values, "uuid = ?", uuid);
    }

    public final void deleteByUuid(String uuid) {
        LitePal.deleteAll(table(), "uuid = ?", uuid);
    }
}
