// Stand-in for LitePal's org.litepal.FluentQuery (LitePal is not served): the query chain the
// app builds from LitePal.where/limit, run on android.database.sqlite.
package org.litepal;

import android.database.Cursor;

import java.util.List;

public class FluentQuery {

    String[] conditions;
    private String orderBy;
    private String limit;

    FluentQuery() {
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        Cursor cursor = Tables.db(modelClass).query(Tables.tableName(modelClass), null, Tables.where(conditions),
                Tables.args(conditions), null, null, orderBy, limit);
        return Tables.read(modelClass, cursor);
    }

    public <T> T findFirst(Class<T> modelClass) {
        String saved = limit;
        limit = "1";
        List<T> list = find(modelClass);
        limit = saved;
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        try (Cursor cursor = Tables.db(modelClass).query(Tables.tableName(modelClass), new String[]{"count(1)"},
                Tables.where(conditions), Tables.args(conditions), null, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        try (Cursor cursor = Tables.db(modelClass).query(Tables.tableName(modelClass), new String[]{"max(" + columnName + ")"},
                Tables.where(conditions), Tables.args(conditions), null, null, null, null)) {
            return cursor.moveToFirst() ? (T) Tables.value(cursor, 0, columnType) : null;
        }
    }
}
