// Stand-in for HMS ML Kit's com.huawei.hms.mlsdk.common.MLFrame (HMS is not served): the picture
// to analyse, copied from its Uri into a temporary file that tesseract-ocr can read.
package com.huawei.hms.mlsdk.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MLFrame {

    public final File imageFile;

    private MLFrame(File imageFile) {
        this.imageFile = imageFile;
    }

    /** Reads the picture behind uri; an unreadable or missing picture throws IOException. */
    public static MLFrame fromFilePath(Context context, Uri uri) throws IOException {
        File file = File.createTempFile("mlframe", ".img", context.getCacheDir());
        file.deleteOnExit();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            file.delete();
            throw new IOException("Not a picture: " + uri);
        }
        return new MLFrame(file);
    }
}
