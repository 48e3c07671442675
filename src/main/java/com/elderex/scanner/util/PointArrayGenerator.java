package com.elderex.scanner.util;

import android.graphics.Point;
import android.os.Parcelable;

import java.lang.reflect.Array;
import java.util.function.IntFunction;

// Creates Point arrays of the requested size, typed as Parcelable[].
public final class PointArrayGenerator implements IntFunction {
    /**
     * The array's runtime type is Point[], not Parcelable[].
     */
    public final Class pointClass = Point.class;

    @Override
    public final Object apply(int size) {
        // The cast holds because Point implements Parcelable. A negative size throws.
        return (Parcelable[]) Array.newInstance(pointClass, size);
    }
}
