package app.image;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.camera2.PathPickerTask;

import app.pipeline.DebugLog;
import app.pipeline.RequestMode;
import app.pipeline.SurfaceProcessor;
import app.pipeline.SurfaceProcessorEvents;
import app.pipeline.Values;

import app.exif.ExifInfo;

import app.config.CompletionEvent;
import app.config.ConfigBuilder;
import app.config.ConfigEntries;
import app.config.ConfigHolder;
import app.config.FlashState;
import app.config.LoadingDialog;
import app.config.RequestSpec;
import app.config.ScanPreviewHelper;
import app.config.SortHolder;
import app.config.Step;
import app.config.Subscribe;
import app.config.WaitForRepeatingRequestStart;

import camera.core.ResourceReleaser;
import camera.core.StringKeys;

import app.value.Scale;
import app.value.Unit;
import app.value.ValueEntry;

import app.util.CommonUtils;
*/

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CaptureResult;
import android.view.Surface;
*/

import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.ImageProxy;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
*/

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

    /**
     * Adds the entry to builder and queues nextBuilder in list, then returns a fresh Step for the
     * caller to fill next.
     */
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static Step addCaptureEntry(ConfigEntries.Tag tag, ConfigEntries.Spec spec, Step builder, ArrayList list, Step nextBuilder) {
        builder.add(ConfigEntries.createEntry(tag, spec));
        list.add(nextBuilder);
        return new Step();
    }
*/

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

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static void addBothOptions(ConfigEntries.Tag tag1, ConfigEntries.Spec spec1, Step builder, ConfigEntries.Tag tag2, ConfigEntries.Spec spec2) {
        builder.add(ConfigEntries.createEntry(tag1, spec1));
        builder.add(ConfigEntries.createEntry(tag2, spec2));
    }

*/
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

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static void addStringEntry(String s, app.capture.CaptureListeners.CaptureListener listener) {
        listener.onResult(new Values.Text(s));
    }

*/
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

    /**
     * For every key except LoadingDialog.TARGET_KEY, the holder's option and value are copied and
     * other is ignored.
     */
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static void mergeOption(ConfigBuilder builder, ScanPreviewHelper other, ScanPreviewHelper holder, ScanPreviewHelper.ComparableItem key) {
        ValueEntry entry;
        if (Objects.equals(key, LoadingDialog.TARGET_KEY)) {
            ValueEntry entry1 = holder.getOrDefault(key, null);
            // other may be null; then only the holder's entry counts.
            ValueEntry entry2 = other != null ? other.getOrDefault(key, null) : null;
            ScanPreviewHelper.Option option = holder.getOption(key);
            if (entry1 != null) {
                if (entry2 != null) {
                    // Unset parts of the holder's entry fall back to the other entry.
                    Unit unit = entry1.unit;
                    if (unit == null) {
                        unit = entry2.unit;
                    }
                    Scale scale = entry1.scale;
                    if (scale == null) {
                        scale = entry2.scale;
                    }
                    int index = entry1.index;
                    // An index of 0 counts as unset and falls back to the other entry's index.
                    if (index == 0) {
                        index = entry2.index;
                    }
                    entry = new ValueEntry(unit, scale, index);
                } else {
                    entry = entry1;
                }
            } else {
                // With neither entry present this puts a null entry under the key.
                entry = entry2;
            }
            builder.put(key, option, entry);
            return;
        }
        builder.put(key, holder.getOption(key), holder.getValue(key));
    }

*/
    /**
     * Starts from a copy of holderB, then writes each of holderA's keys over it. For keys in both,
     * holderA wins, except that TARGET_KEY merges field by field. Both null gives
     * SortHolder.EMPTY.
     */
/*
    public static SortHolder mergeConfigs(ScanPreviewHelper holderA, ScanPreviewHelper holderB) {
        ConfigBuilder builder;
        if (holderA == null && holderB == null) {
            return SortHolder.EMPTY;
        }
        if (holderB != null) {
            builder = ConfigBuilder.copyOf(holderB);
        } else {
            builder = ConfigBuilder.create();
        }
        if (holderA != null) {
            Iterator<ScanPreviewHelper.ComparableItem> it = holderA.getKeys().iterator();
            while (it.hasNext()) {
                mergeOption(builder, holderB, holderA, it.next());
            }
        }
        return SortHolder.build(builder);
    }
*/
}
