package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.ImageProxy;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ImageUtils {
    /**
     * Example: value 5, s 1, m 2, a 3 gives (5 - 1) * 2 + 3 = 11.
     */
    public static double scaleAndOffset(double value, double s, double m, double a) {
        return ((value - s) * m) + a;
    }

    /**
     * Format 1 is PixelFormat.RGBA_8888, 35 is ImageFormat.YUV_420_888 and 256 is
     * ImageFormat.JPEG. Any other format throws IllegalArgumentException.
     */
    public static Bitmap imageProxyToBitmap(ImageProxy imageProxy) {
        Bitmap bitmap;
        int format = imageProxy.getFormat();
        if (format != 1) {
            if (format != 35) {
                if (format == 256) {
                    if (imageProxy.getFormat() != 256) {
                        throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + imageProxy.getFormat());
                    }
                    ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
                    // The whole buffer capacity is taken as the JPEG length, not the remaining
                    // bytes.
                    int capacity = buffer.capacity();
                    byte[] bytes = new byte[capacity];
                    ((Buffer) buffer).rewind();
                    buffer.get(bytes);
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, capacity, null);
                    // BitmapFactory returns null for data it cannot decode; that case is turned
                    // into an exception.
                    if (bitmap == null) {
                        throw new UnsupportedOperationException("Decode jpeg byte array failed");
                    }
                } else {
                    throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + imageProxy.getFormat() + ", only ImageFormat.YUV_420_888 and PixelFormat.RGBA_8888 are supported");
                }
            } else {
                bitmap = ImageProcessingUtil.convertYUVToBitmap(imageProxy);
            }
        } else {
            // The bitmap takes the proxy's width and height, and the plane is rewound before its
            // pixels are copied in.
            bitmap = Bitmap.createBitmap(imageProxy.getWidth(), imageProxy.getHeight(), Bitmap.Config.ARGB_8888);
            ((Buffer) imageProxy.getPlanes()[0].getBuffer()).rewind();
            ImageProcessingUtil.copyByteBufferToBitmap(bitmap, imageProxy.getPlanes()[0].getBuffer(), imageProxy.getPlanes()[0].getRowStride());
        }
        return bitmap;
    }

    public static float scaleAndOffsetFloat(float value, float s, float m, float a) {
        return ((value - s) * m) + a;
    }

    public static String concatWithInt(String s1, int i, String s2) {
        return new StringBuilder(s1).append(i).append(s2).toString();
    }

    /**
     * Appends to the caller's builder, so sb keeps the hex digits. Example: 255 appends "ff".
     */
    public static String appendHex(int hex, StringBuilder sb) {
        sb.append(Integer.toHexString(hex));
        return sb.toString();
    }

    public static String concatWithLong(String s, long l) {
        return new StringBuilder(s).append(l).toString();
    }

    public static String concat(String s1, String s2) {
        return new StringBuilder(s1).append(s2).toString();
    }

    /**
     * Appends File.toString(), which is the file's path.
     */
    public static String concatWithFile(String s, File file) {
        return new StringBuilder(s).append(file).toString();
    }

    public static String concat3(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    public static String concat5(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    /**
     * Example: (2 * 3 + 4) / 5 = 2. A d of zero yields infinity or NaN per double arithmetic
     * rather than an exception.
     */
    public static double multiplyAddDivide(double a, double b, double c, double d) {
        return ((a * b) + c) / d;
    }

    /**
     * Mutates the caller's builder and returns its full contents, not just the appended part.
     */
    public static String appendIntAndString(StringBuilder sb, int i, String s) {
        sb.append(i);
        sb.append(s);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder concatWithLongAndSuffix(String s, long l, String suffix) {
        return new StringBuilder(s).append(l).append(suffix);
    }

    /** Throws ClassCastException for any non-null argument. */
    public static void checkNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static String concatStrings(String s1, String s2) {
        return s1 + s2;
    }

    public static double multiplyAddSum(double a, double b, double c, double d) {
        return (a * b) + c + d;
    }

    public static String concat3Builder(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3).toString();
    }

    public static double multiplyMultiplyAdd(double a, double b, double c, double d) {
        return (a * b * c) + d;
    }
}
