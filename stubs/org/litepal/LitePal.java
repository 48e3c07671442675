// Stand-in for LitePal's org.litepal.LitePal (LitePal is not served): the static calls the app
// makes, doing their work on android.database.sqlite through Tables. Conditions are a where
// clause followed by its arguments.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        LitePalApplication.sContext = context;
    }

    public static SQLiteDatabase getDatabase() {
        return Tables.db();
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static Cursor findBySQL(String... sql) {
        return Tables.db().rawQuery(sql[0], Tables.args(sql));
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return where(conditions).count(modelClass) > 0;
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Tables.db(modelClass).delete(Tables.tableName(modelClass), Tables.where(conditions), Tables.args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Tables.db(modelClass).update(Tables.tableName(modelClass), values, Tables.where(conditions), Tables.args(conditions));
    }
}
