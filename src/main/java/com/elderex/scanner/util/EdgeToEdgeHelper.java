/*
 * Applies edge-to-edge drawing to a window according to the "edge_to_edge_enabled" flag in the
 * "window_preferences" store, which defaults to on from API 29. When the flag is on, the decor
 * view gets the stored insets listener. When it is off, any insets listener is cleared by passing
 * null.
 */
package com.elderex.scanner.util;

import app.camera2.CallbackDispatcher2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;

import com.google.android.material.internal.EdgeToEdgeUtils;

public final class EdgeToEdgeHelper {
    public final Context context;
    /**
     * Created once in the constructor and reused for every window passed to applyEdgeToEdge.
     */
    public final CallbackDispatcher2 edgeToEdgeCallback;

    @SuppressLint("WrongConstant")
    public EdgeToEdgeHelper(Context context) {
        this.context = context;
        this.edgeToEdgeCallback = new CallbackDispatcher2(21);
    }

    @SuppressLint({"RestrictedApi"})
    public final void applyEdgeToEdge(Window window) {
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("window_preferences", 0);
        int sdkInt = Build.VERSION.SDK_INT;
        EdgeToEdgeUtils.applyEdgeToEdge(window,
                sharedPreferences.getBoolean("edge_to_edge_enabled", sdkInt >= 29), null, null);
        View decorView = window.getDecorView();
        // The preference is read again with the same key and default as above, so the layout mode
        // and the insets listener agree unless the value changes between the two reads.
        CallbackDispatcher2 edgeToEdgeCallback = context.getSharedPreferences("window_preferences", 0)
                .getBoolean("edge_to_edge_enabled", sdkInt >= 29) ? this.edgeToEdgeCallback : null;
        ViewCompat.setOnApplyWindowInsetsListener(decorView, edgeToEdgeCallback);
    }
}
