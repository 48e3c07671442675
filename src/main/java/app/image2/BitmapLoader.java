/*
 * Decodes an encoded string into image bytes with StringCodec and wraps them in a BitmapDrawable,
 * treating the source as 480 dpi and scaling it to the screen density. Any failure while decoding
 * or building the drawable yields null instead of an exception, and the byte stream is closed
 * afterwards in either case.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayInputStream;

import encoding.StringCodec;

public final class BitmapLoader
{
    public static BitmapDrawable loadBitmapDrawable(Context context, String base64String)
    {
        BitmapDrawable background = null;
        ByteArrayInputStream ms = null;
        try {
            byte[] byteArray = StringCodec.decode(base64String);
            ms = new ByteArrayInputStream(byteArray);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // source images are treated as 480 dpi and scaled to the screen density
            opts.inDensity = 480;
            // For example, a 480 dpi source on a 240 dpi screen is decoded at half its width and
            // height.
            int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
            opts.inTargetDensity = densityDpi;
            Bitmap myBitmap = BitmapFactory.decodeStream(ms, null, opts);
            background = new BitmapDrawable(context.getResources(), myBitmap);
        } catch (Throwable throwable) {
        }
        if (ms != null) {
            try {
                ms.close();
            } catch (Throwable throwable) {
            }
        }
        return background;
    }
}
