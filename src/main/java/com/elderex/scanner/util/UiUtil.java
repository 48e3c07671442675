/*
 * Small helpers for random UUID strings, dark-mode detection, and short toasts and snackbars. Each
 * snackbar helper takes its message from a string resource or from text, attaches an action
 * labelled by a string resource, and shows the snackbar at once.
 */
package com.elderex.scanner.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.util.UUID;

import click.DebouncedClickListener;

import app.resources2.IndexedClickListener;

import app.file.ui.EventClickListener;

public final class UiUtil {
    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static boolean isDarkMode(Context mContext) {
        // Masking with 48 (0x30) keeps the night bits of uiMode, and 32 means night mode is on, so
        // an undefined night mode counts as light.
        return (mContext.getResources().getConfiguration().uiMode & 48) == 32;
    }

    /**
     * Returns the snackbar after showing it, so the caller can keep a handle on it, for example to
     * dismiss it.
     */
    public static Snackbar showSnackbarWithActionRes(View view, int i, int i2, DebouncedClickListener action) {
        // The duration is fixed at 1500, which Snackbar takes as milliseconds because it is a
        // positive custom value.
        Snackbar snackbar = Snackbar.make(view, view.getResources().getText(i), 1500);
        snackbar.setAction(snackbar.getContext().getText(i2), action);
        snackbar.show();
        return snackbar;
    }

    public static void showSnackbarWithRes(View view, int i, int i2, int i3) {
        // i2 is passed through as the duration, either a Snackbar length constant or a millisecond
        // count.
        Snackbar snackbar = Snackbar.make(view, view.getResources().getText(i), i2);
        IndexedClickListener indexedClickListener = new IndexedClickListener(7);
        snackbar.setAction(snackbar.getContext().getText(i3), indexedClickListener);
        snackbar.show();
    }

    public static void showToastRes(Context context, int resId) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, resId, 0).show();
    }

    public static void showSnackbarWithActionText(View view, String str, int i, int i2) {
        Snackbar snackbar = Snackbar.make(view, str, i);
        EventClickListener eventClickListener = new EventClickListener(1);
        snackbar.setAction(snackbar.getContext().getText(i2), eventClickListener);
        snackbar.show();
    }

    public static void showToastText(Context context, String text) {
        Toast.makeText(context, text, 0).show();
    }
}
