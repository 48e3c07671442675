package com.elderex.scanner.shadows;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fidelity: MediaScannerConnection.scanFile registers each scanned picture file in the media
 * store (FakeMediaProvider where a test installed it), once, and reports it with its media uri, as
 * a device's media scanner does (Robolectric's own shadow never calls back). A scanned folder gets
 * no picture row: its callback carries no uri.
 */
@Implements(MediaScannerConnection.class)
public class ScanningMediaScannerShadow {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            Uri uri = new File(path).isFile() ? register(context, path) : null;
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }

    private static Uri register(Context context, String path) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(images, new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + " = ?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(images, cursor.getString(0));
            }
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, path);
        return context.getContentResolver().insert(images, row);
    }
}
