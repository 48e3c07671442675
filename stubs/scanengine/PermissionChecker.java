package scanengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Stand-in for the app's native scan engine (a JNI library the code reaches under twelve
 * invented names). Written from its callers on Android graphics: corner detection of the bright
 * page, perspective crop, and the five filter modes. Always "loaded".
 */
public final class PermissionChecker {

    public enum CropMode { DEFAULT, ID_CARD }

    public enum Mode { PPT }

    public enum FilterMode { RAW, BIN, DEMOIRE, COLOR, GRAY }

    private static final PermissionChecker INSTANCE = new PermissionChecker();

    private PermissionChecker() {
    }

    public static boolean isLibLoaded() {
        return true;
    }

    public static boolean isLibraryLoaded() {
        return true;
    }

    public static boolean isSmartCropEnabled() {
        return true;
    }

    /** The engine keeps its work files under dir; this stand-in needs none. */
    public static PermissionChecker getInstance(String dir) {
        return INSTANCE;
    }

    public static PermissionChecker forPath(String dir) {
        return INSTANCE;
    }

    public static PermissionChecker forDirectory(String dir) {
        return INSTANCE;
    }

    public float[] detectCorners(Bitmap bitmap, CropMode mode) {
        return recognize(bitmap, Mode.PPT);
    }

    /**
     * Corners of the bright region (the page), clockwise from top-left as x,y pairs in the
     * bitmap's coordinates; the full frame when no such region stands out.
     */
    public static float[] recognize(Bitmap bitmap, Mode mode) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float[] full = {0, 0, w, 0, w, h, 0, h};
        float scale = Math.min(1f, 256f / Math.max(w, h));
        int sw = Math.max(1, Math.round(w * scale));
        int sh = Math.max(1, Math.round(h * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, sw, sh, true);
        int[] px = new int[sw * sh];
        small.getPixels(px, 0, sw, 0, 0, sw, sh);
        int[] lum = new int[px.length];
        long sum = 0;
        for (int i = 0; i < px.length; i++) {
            lum[i] = luminance(px[i]);
            sum += lum[i];
        }
        int threshold = (int) (sum / px.length) + 24;
        int count = 0;
        float tlS = Float.MAX_VALUE, brS = -Float.MAX_VALUE, trD = -Float.MAX_VALUE, blD = -Float.MAX_VALUE;
        int[] tl = null, tr = null, br = null, bl = null;
        for (int y = 0; y < sh; y++) {
            for (int x = 0; x < sw; x++) {
                if (lum[y * sw + x] <= threshold) {
                    continue;
                }
                count++;
                int[] p = {x, y};
                if (x + y < tlS) { tlS = x + y; tl = p; }
                if (x + y > brS) { brS = x + y; br = p; }
                if (x - y > trD) { trD = x - y; tr = p; }
                if (y - x > blD) { blD = y - x; bl = p; }
            }
        }
        if (count < px.length / 20 || count > px.length * 95 / 100) {
            return full;
        }
        float fx = (float) w / sw;
        float fy = (float) h / sh;
        return new float[]{
                tl[0] * fx, tl[1] * fy,
                (tr[0] + 1) * fx, tr[1] * fy,
                (br[0] + 1) * fx, (br[1] + 1) * fy,
                bl[0] * fx, (bl[1] + 1) * fy};
    }

    /** Warps the quad (x,y pairs clockwise from top-left) onto an upright rectangle. */
    public static Bitmap perspectiveCrop(Bitmap bitmap, float[] corners) {
        float top = dist(corners, 0, 1), bottom = dist(corners, 3, 2);
        float left = dist(corners, 0, 3), right = dist(corners, 1, 2);
        int outW = Math.max(1, Math.round(Math.max(top, bottom)));
        int outH = Math.max(1, Math.round(Math.max(left, right)));
        float[] dst = {0, 0, outW, 0, outW, outH, 0, outH};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(corners, 0, dst, 0, 4);
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    public static Bitmap applyCrop(Bitmap bitmap, float[] corners) {
        return perspectiveCrop(bitmap, corners);
    }

    public Bitmap applyFilterMode(Bitmap bitmap, FilterMode mode) {
        return applyFilter(bitmap, mode);
    }

    public static Bitmap applyMode(Bitmap bitmap, FilterMode mode) {
        return applyFilter(bitmap, mode);
    }

    /** RAW copy, BIN black and white, DEMOIRE smoothing, COLOR brightened, GRAY grey scale. */
    public static Bitmap applyFilter(Bitmap bitmap, FilterMode mode) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        switch (mode) {
            case BIN: {
                int[] px = new int[w * h];
                bitmap.getPixels(px, 0, w, 0, 0, w, h);
                long sum = 0;
                for (int p : px) {
                    sum += luminance(p);
                }
                int threshold = (int) (sum / Math.max(1, px.length)) - 10;
                for (int i = 0; i < px.length; i++) {
                    px[i] = luminance(px[i]) > threshold ? 0xFFFFFFFF : 0xFF000000;
                }
                return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
            }
            case DEMOIRE: {
                int[] px = new int[w * h];
                bitmap.getPixels(px, 0, w, 0, 0, w, h);
                int[] out = new int[px.length];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int r = 0, g = 0, b = 0, n = 0;
                        for (int dy = -1; dy <= 1; dy++) {
                            for (int dx = -1; dx <= 1; dx++) {
                                int xx = x + dx, yy = y + dy;
                                if (xx < 0 || yy < 0 || xx >= w || yy >= h) {
                                    continue;
                                }
                                int p = px[yy * w + xx];
                                r += (p >> 16) & 0xFF;
                                g += (p >> 8) & 0xFF;
                                b += p & 0xFF;
                                n++;
                            }
                        }
                        out[y * w + x] = 0xFF000000 | (r / n) << 16 | (g / n) << 8 | (b / n);
                    }
                }
                return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
            }
            case COLOR: {
                ColorMatrix cm = new ColorMatrix(new float[]{
                        1.2f, 0, 0, 0, 30,
                        0, 1.2f, 0, 0, 30,
                        0, 0, 1.2f, 0, 30,
                        0, 0, 0, 1, 0});
                return drawWith(bitmap, cm);
            }
            case GRAY: {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                return drawWith(bitmap, cm);
            }
            default:
                return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    private static Bitmap drawWith(Bitmap bitmap, ColorMatrix cm) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    private static int luminance(int p) {
        return (((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000;
    }

    private static float dist(float[] c, int a, int b) {
        return (float) Math.hypot(c[a * 2] - c[b * 2], c[a * 2 + 1] - c[b * 2 + 1]);
    }
}
