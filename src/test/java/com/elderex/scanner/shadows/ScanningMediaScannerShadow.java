package com.elderex.scanner.shadows;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fidelity: MediaScannerConnection.scanFile reports each path as scanned, with a media uri,
 * as a device's media scanner does (Robolectric's own shadow never calls back).
 */
@Implements(MediaScannerConnection.class)
public class ScanningMediaScannerShadow {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        if (callback == null || paths == null) {
            return;
        }
        for (String path : paths) {
            callback.onScanCompleted(path, Uri.parse("content://media/external/images/media/" + NEXT_ID.getAndIncrement()));
        }
    }
}
