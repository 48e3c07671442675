package com.elderex.scanner.shadows;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fidelity: MediaStore.Images.Media.getBitmap decodes the picture the uri names, as on a
 * device (Robolectric's own shadow answers a blank 100x100 bitmap).
 */
@Implements(MediaStore.Images.Media.class)
public class DecodingMediaShadow {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream in = cr.openInputStream(url)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("cannot decode " + url);
            }
            return bitmap;
        }
    }
}
