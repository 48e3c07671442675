/*
 * Turns key/value pairs into a Bundle, choosing the typed put method from each value's runtime
 * class. The checks run in order, so the first matching type wins. A value that matches none of
 * them makes build throw.
 */
package app.dialog;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import pairs.Pair2;

/**
 * Builds the argument Bundle of a dialog or screen from key/value pairs.
 */
public final class ArgumentBuilder {

    public static Bundle build(Pair2<String, ?>... pairs) {
        // The pair count is only a size hint. A key that appears twice keeps the value of its last
        // pair.
        Bundle bundle = new Bundle(pairs.length);
        for (Pair2<String, ?> pair : pairs) {
            String key = pair.first;
            Object value = pair.second;
            // A null value still creates the key, stored as a null String.
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof ArrayList && isParcelableList((ArrayList<?>) value)) {
                bundle.putParcelableArrayList(key, (ArrayList<? extends Parcelable>) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                // This is reached only by values that are neither Parcelable nor Serializable.
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getName() + " for key \"" + key + "\"");
            }
        }
        return bundle;
    }

    private static boolean isParcelableList(ArrayList<?> list) {
        for (Object item : list) {
            if (!(item instanceof Parcelable)) {
                return false;
            }
        }
        return true;
    }
}
