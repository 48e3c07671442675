// Stand-in for LitePal's org.litepal.crud.LitePalSupport (LitePal is not served): the instance
// calls the app makes on its table classes, on android.database.sqlite through Tables.
// save() inserts (or, once saved, rewrites) every column and sets the id; update/updateAll write
// the fields holding no default value plus those passed to setToDefault, written as defaults.
package org.litepal.crud;

import org.litepal.Tables;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class LitePalSupport {

    private long baseObjId;

    private transient Set<String> fieldsToSetToDefault;

    public boolean save() {
        try {
            String table = Tables.tableName(getClass());
            if (isSaved()) {
                Tables.db(getClass()).update(table, Tables.values(this, true, null), "id = ?",
                        new String[]{String.valueOf(baseObjId)});
                return true;
            }
            long id = Tables.db(getClass()).insert(table, null, Tables.values(this, true, null));
            if (id == -1) return false;
            baseObjId = id;
            Tables.assignId(this, id);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public int update(long id) {
        return updateWhere("id = ?", new String[]{String.valueOf(id)});
    }

    public int updateAll(String... conditions) {
        return updateWhere(Tables.where(conditions), Tables.args(conditions));
    }

    private int updateWhere(String where, String[] args) {
        android.content.ContentValues values = Tables.values(this, false, fieldsToSetToDefault);
        fieldsToSetToDefault = null;
        if (values.size() == 0) return 0;
        return Tables.db(getClass()).update(Tables.tableName(getClass()), values, where, args);
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public void assignBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }

    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) fieldsToSetToDefault = new HashSet<>();
        fieldsToSetToDefault.add(fieldName.toLowerCase(Locale.ROOT));
    }
}
