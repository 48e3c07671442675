// Stand-in for Tencent MMKV (served, but its native library cannot run on the JVM): the same
// class name and the MMKV methods the app calls, kept in one SharedPreferences file per MMKV id.
// backupAllToDirectory/restoreAllFromDirectory write/read one file per id, named by the id.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {

    private static Context context;

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    // looked up on each use, so an instance kept in a static field follows the current application
    private SharedPreferences prefs() {
        return context.getSharedPreferences("mmkv." + id, Context.MODE_PRIVATE);
    }

    public static String initialize(Context context) {
        MMKV.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Only the path is computed and returned; unlike MMKV, nothing is created there, and the
        // data lives in SharedPreferences instead.
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        SharedPreferences ids = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
        Set<String> set = ids.getStringSet("ids", new HashSet<>());
        if (!set.contains(mmapID)) {
            set = new HashSet<>(set);
            set.add(mmapID);
            ids.edit().putStringSet("ids", set).apply();
        }
        return new MMKV(mmapID);
    }

    public boolean encode(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs().edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs().edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
        return true;
    }

    public boolean encode(String key, double value) {
        // Doubles are kept as text with a "d:" prefix, so decodeString and getString give that
        // prefixed text back for such a key, unlike MMKV.
        prefs().edit().putString(key, "d:" + value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs().edit().putString(key, value).apply();
        return true;
    }

    private Object value(String key) {
        return prefs().getAll().get(key);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = value(key);
        return v instanceof Boolean ? (Boolean) v : v instanceof Number ? ((Number) v).intValue() != 0 : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = value(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public long decodeLong(String key) {
        Object v = value(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public float decodeFloat(String key) {
        Object v = value(key);
        return v instanceof Number ? ((Number) v).floatValue() : 0f;
    }

    public double decodeDouble(String key, double defaultValue) {
        Object v = value(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof String && ((String) v).startsWith("d:")) return Double.parseDouble(((String) v).substring(2));
        return defaultValue;
    }

    public String decodeString(String key) {
        Object v = value(key);
        return v instanceof String ? (String) v : null;
    }

    public String getString(String key, String defValue) {
        Object v = value(key);
        return v instanceof String ? (String) v : defValue;
    }

    /**
     * The value is already applied when this returns, and the result is a fresh editor rather than
     * this object as in MMKV, so nothing needs committing on it.
     */
    public SharedPreferences.Editor putString(String key, String value) {
        encode(key, value);
        return prefs().edit();
    }

    public SharedPreferences.Editor remove(String key) {
        removeValueForKey(key);
        return prefs().edit();
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    public void removeValueForKey(String key) {
        prefs().edit().remove(key).apply();
    }

    public void clearAll() {
        prefs().edit().clear().apply();
    }

    /**
     * Each id is written as one Java-serialised map file, not as MMKV's own data file and .crc
     * pair, so only restoreAllFromDirectory here can read it back.
     */
    public static long backupAllToDirectory(String dstDir) {
        File dir = new File(dstDir);
        dir.mkdirs();
        long count = 0;
        for (String id : context.getSharedPreferences("mmkv", Context.MODE_PRIVATE).getStringSet("ids", new HashSet<>())) {
            Map<String, ?> all = context.getSharedPreferences("mmkv." + id, Context.MODE_PRIVATE).getAll();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, id)))) {
                out.writeObject(new HashMap<>(all));
                count++;
            } catch (Exception e) {
                android.util.Log.e("MMKV", "backup " + id, e);
            }
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    public static long restoreAllFromDirectory(String srcDir) {
        File[] files = new File(srcDir).listFiles();
        long count = 0;
        if (files == null) return 0;
        for (File file : files) {
            if (!file.isFile() || file.getName().endsWith(".crc")) continue;
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                Map<String, Object> all = (Map<String, Object>) in.readObject();
                MMKV kv = mmkvWithID(file.getName());
                SharedPreferences.Editor editor = kv.prefs().edit().clear();
                for (Map.Entry<String, Object> e : all.entrySet()) {
                    Object v = e.getValue();
                    if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
                    else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
                    else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
                    else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
                    else if (v instanceof String) editor.putString(e.getKey(), (String) v);
                }
                editor.apply();
                count++;
            } catch (Exception e) {
                android.util.Log.e("MMKV", "restore " + file, e);
            }
        }
        return count;
    }
}
