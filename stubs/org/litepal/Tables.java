// Part of the stand-in for LitePal (not served): maps the table classes onto
// android.database.sqlite. A table is named after its class, its columns are the lower-cased
// instance fields (superclasses' included) of a supported type that no @Column(ignore = true)
// marks, plus "id" (integer primary key). The database and its version come from
// assets/litepal.xml, whose <mapping> classes get their tables when the database opens; any other
// class gets its table on first use.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Tables {

    private static Context openedFor;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();
    private static final Map<Class<?>, List<Field>> fieldCache = new HashMap<>();

    private Tables() {
    }

    public static synchronized SQLiteDatabase db() {
        Context context = LitePalApplication.getContext();
        if (helper == null || openedFor != context) {
            String name = "litepal";
            int version = 1;
            List<String> mappings = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG) continue;
                    if ("dbname".equals(parser.getName())) name = parser.getAttributeValue(null, "value");
                    if ("version".equals(parser.getName())) version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    if ("mapping".equals(parser.getName())) mappings.add(parser.getAttributeValue(null, "class"));
                }
            } catch (Exception e) {
                // no litepal.xml: default name and version, tables made on first use
            }
            helper = new SQLiteOpenHelper(context, name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                // Raising the version in litepal.xml changes no table here, unlike LitePal, which
                // alters the tables on upgrade to match the classes.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            openedFor = context;
            created.clear();
            SQLiteDatabase db = helper.getWritableDatabase();
            for (String cls : mappings) {
                try {
                    createTable(db, Class.forName(cls));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("litepal.xml maps a missing class " + cls, e);
                }
            }
        }
        return helper.getWritableDatabase();
    }

    /** The database with the table of the class in it. */
    public static synchronized SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = db();
        createTable(db, modelClass);
        return db;
    }

    private static void createTable(SQLiteDatabase db, Class<?> modelClass) {
        if (!created.add(modelClass)) return;
        // Because of "if not exists", a field added to a class whose table already exists gets no
        // column, so its value is neither stored nor read back (read skips absent columns).
        StringBuilder sql = new StringBuilder("create table if not exists ").append(tableName(modelClass))
                .append(" (id integer primary key autoincrement");
        for (Field field : fields(modelClass)) {
            String column = column(field);
            if (!"id".equals(column)) sql.append(", ").append(column).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    public static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class
                || t == java.util.Date.class) {
            return "integer";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
        if (t == String.class || t == char.class || t == Character.class) return "text";
        if (t == byte[].class) return "blob";
        return null;
    }

    /** The stored fields of the class, superclasses' first. */
    public static synchronized List<Field> fields(Class<?> modelClass) {
        List<Field> list = fieldCache.get(modelClass);
        if (list != null) return list;
        list = new ArrayList<>();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                Column col = field.getAnnotation(Column.class);
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || (col != null && col.ignore()) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                list.add(field);
            }
        }
        fieldCache.put(modelClass, list);
        return list;
    }

    /**
     * The row values of the object (without id): all fields, or only those not holding their
     * type's default value plus those named in toDefault, which are written with the default.
     */
    public static ContentValues values(Object model, boolean all, Set<String> toDefault) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                String column = column(field);
                if ("id".equals(column)) continue;
                Object value = field.get(model);
                if (toDefault != null && toDefault.contains(column)) {
                    put(values, column, defaultValue(field.getType()));
                } else if (all || !isDefault(value, field.getType())) {
                    put(values, column, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static boolean isDefault(Object value, Class<?> type) {
        return value == null || (type.isPrimitive() && value.equals(defaultValue(type)));
    }

    private static Object defaultValue(Class<?> t) {
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == short.class) return (short) 0;
        if (t == byte.class) return (byte) 0;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        if (t == char.class) return '\0';
        return null;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) values.putNull(key);
        else if (value instanceof Boolean) values.put(key, ((Boolean) value) ? 1 : 0);
        else if (value instanceof Integer) values.put(key, (Integer) value);
        else if (value instanceof Long) values.put(key, (Long) value);
        else if (value instanceof Short) values.put(key, (Short) value);
        else if (value instanceof Byte) values.put(key, (Byte) value);
        else if (value instanceof Float) values.put(key, (Float) value);
        else if (value instanceof Double) values.put(key, (Double) value);
        else if (value instanceof byte[]) values.put(key, (byte[]) value);
        else if (value instanceof java.util.Date) values.put(key, ((java.util.Date) value).getTime());
        else values.put(key, value.toString());
    }

    /** Sets the new row's id on the object. */
    public static void assignId(Object model, long id) {
        try {
            for (Field field : fields(model.getClass())) {
                if ("id".equals(column(field))) set(field, model, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads every row of the cursor into an object of the class. */
    public static <T> List<T> read(Class<T> modelClass, Cursor cursor) {
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field field : fields(modelClass)) {
                    int index = cursor.getColumnIndex(column(field));
                    if (index >= 0) set(field, model, value(cursor, index, field.getType()));
                }
                int idIndex = cursor.getColumnIndex("id");
                if (model instanceof LitePalSupport && idIndex >= 0) {
                    ((LitePalSupport) model).assignBaseObjId(cursor.getLong(idIndex));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static void set(Field field, Object model, Object value) throws IllegalAccessException {
        if (value == null && field.getType().isPrimitive()) value = defaultValue(field.getType());
        field.set(model, value);
    }

    /** The cursor's value at index as the given type (primitive or boxed). */
    public static Object value(Cursor cursor, int index, Class<?> t) {
        if (cursor.isNull(index)) return t.isPrimitive() ? defaultValue(t) : null;
        if (t == boolean.class || t == Boolean.class) return cursor.getInt(index) != 0;
        if (t == int.class || t == Integer.class) return cursor.getInt(index);
        if (t == long.class || t == Long.class) return cursor.getLong(index);
        if (t == short.class || t == Short.class) return cursor.getShort(index);
        if (t == byte.class || t == Byte.class) return (byte) cursor.getInt(index);
        if (t == float.class || t == Float.class) return cursor.getFloat(index);
        if (t == double.class || t == Double.class) return cursor.getDouble(index);
        if (t == char.class || t == Character.class) return cursor.getString(index).charAt(0);
        if (t == byte[].class) return cursor.getBlob(index);
        if (t == java.util.Date.class) return new java.util.Date(cursor.getLong(index));
        return cursor.getString(index);
    }

    /** The no-argument constructor, else the one with the fewest parameters given default values. */
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> c : modelClass.getDeclaredConstructors()) {
            if (best == null || c.getParameterCount() < best.getParameterCount()) best = c;
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) args[i] = defaultValue(types[i]);
        best.setAccessible(true);
        return modelClass.cast(best.newInstance(args));
    }

    /** conditions[0] is the where clause, the rest its arguments. */
    public static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) return null;
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
