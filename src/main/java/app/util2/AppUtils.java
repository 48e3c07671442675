package app.util2;

import com.elderex.scanner.util.CollectionUtils;
import app.image.ImageUtils;



import app.util.CommonUtils;





import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.scanner.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;




import config.AppConfig;




import util.queue.FastQueue;
import util.queue.LinkedQueue;

import app.resources2.StringResIds;











import app.pay.callback.SdkVersions;




public class AppUtils {
    public static Context appContext;
    public static Context packageContext;
    public AppUtils(BigInteger[] v1, BigInteger[] v2) {
        checkPair(v1, "v1");
        checkPair(v2, "v2");

        BigInteger a = v1[0];
        BigInteger b = v1[1];
        BigInteger c = v2[0];
        BigInteger d = v2[1];
    }

    public static String prefixTag(String tag) {
        return ImageUtils.concat("SecurityComp10200300: ", tag);
    }

    /**
     * Blank input and any failure give null; otherwise 40 lower-case hex characters of the SHA-1
     * of the UTF-8 bytes.
     */
    public static String sha1Hex(String str) {
        try {
            if (isBlank(str))
                return null;
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(str.getBytes("UTF-8"));
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                sb.append(String.format("%02x", digest[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null map, missing key or null value all give ""; a non-String value throws
     * ClassCastException.
     */
    public static String getMapValue(Map map, String key) {
        if (map == null) {
            return "";
        }
        String str = (String) map.get(key);
        return str == null ? "" : str;
    }

    /**
     * Only the first non-null context is kept, as its application context, so an Activity passed
     * here is not retained.
     */
    public static void initAppContext(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * True for null, empty, or only Character.isWhitespace characters. A no-break space U+00A0
     * fails that test, so it is not blank here.
     */
    public static boolean isBlank(String charSequence) {
        int strLen;
        if (charSequence == null || (strLen = charSequence.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(charSequence.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isExternalStorageReady() {
        String state = Environment.getExternalStorageState();
        // A read-only mount also counts as ready.
        if (state != null && state.length() > 0 && (state.equals("mounted") || state.equals("mounted_ro"))) {
            File absolutePath = Environment.getExternalStorageDirectory();
            if (absolutePath != null) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Two nulls are equal; null never equals a non-null string.
     */
    public static boolean safeEquals(String s1, String s2) {
        if (s1 == null) {
            return s2 == null;
        }
        return s1.equals(s2);
    }

    public static void copyToClipboard(BaseActivity activity, String str, CharSequence charSequence) {
        // str is the clip label and charSequence the copied text.
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
        clipboardManager.setPrimaryClip(ClipData.newPlainText(str, charSequence));
    }

    public static String getPackageNameOrEmpty() {
        Context context = packageContext;
        if (context == null) {
            context = null;
        }
        if (context == null)
            return "";
        Context context2 = packageContext;
        if (context2 == null)
            context2 = null;
        return context2.getPackageName();
    }

    public static void logError(String str, String str2) {
        Log.e(prefixTag(str), str2);
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static String bytesToHex(byte[] data) {
        if (data == null || data.length == 0)
            return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // 255 & removes sign extension, so -1 gives "ff"; single digits get a leading zero, so
            // 10 gives "0a".
            String hexString = Integer.toHexString(255 & data[i]);
            if (hexString.length() == 1)
                stringBuilder.append('0');
            stringBuilder.append(hexString);
        }
        return stringBuilder.toString();
    }

    public static void checkCondition(String message, boolean condition) {
        if (!condition)
            throw new IllegalArgumentException(message);
    }

    public static boolean isPrintable(String s) {
        for (byte b : s.getBytes()) {
            if ((b >= 0 && b <= 31) || b >= 127)
                return false;
        }
        return true;
    }

    public static void logInfo(String tag, String msg) {
        Log.i(prefixTag(tag), msg);
    }

    /**
     * Writes only weights[0] and weights[1], and at most one is non-zero: 0.25 gives 0.5 and 0,
     * 0.5 gives 0 and 0, 0.75 gives 0 and 0.5.
     */
    public static void fillSplitWeights(float twoStageFraction, float[] weights) {
        if (twoStageFraction <= 0.5F) {
            weights[0] = 1.0F - 2.0F * twoStageFraction;
            weights[1] = 0.0F;
        } else {
            weights[0] = 0.0F;
            weights[1] = 2.0F * twoStageFraction - 1.0F;
        }
    }

    public static void requireNonNull(Object obj) {
        if (obj == null)
            throw new NullPointerException("Argument must not be null");
    }

    public static void checkCondition(boolean condition) {
        if (!condition)
            throw new IllegalArgumentException();
    }

    /**
     * Grows only when full, doubling the length, e.g. 4 of 4 gives 8. Inner arrays are shared, not
     * copied. A zero-length array stays zero length.
     */
    public static double[][] ensureCapacity(double[][] values, int valuesCount) {
        if (valuesCount == values.length) {
            double[][] newValues = new double[valuesCount * 2][];
            for (int i = 0; i < valuesCount; i++) {
                newValues[i] = values[i];
            }
            return newValues;
        }
        return values;
    }

    /**
     * v must hold exactly two non-null values; name only appears in the message.
     */
    public static void checkPair(BigInteger[] v, String name) {
        if (v.length != 2 || v[0] == null || v[1] == null)
            throw new IllegalArgumentException(ImageUtils.concat3Builder("'", name, "' must consist of exactly 2 (non-null) values"));
    }

    /**
     * 1440 twips per inch and 2.54 cm per inch, so 2.54 cm gives 1440 and 1 cm about 566.9.
     */
    public static double cmToTwips(double cm) {
        return (cm / 2.54D) * 1440.0D;
    }

    public static Type[] getTypeArguments(Type type) {
        if (type == null) {
            return null;
        }
        ParameterizedType parameterizedType = findParameterizedSuper(type);
        if (parameterizedType != null) {
            return parameterizedType.getActualTypeArguments();
        }
        return null;
    }

    public static void gzipBase64(String text) {
        try {
            byte[] dataLength = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(text.length()).array();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(text.length());
            OutputStream outputStream = new GZIPOutputStream(byteArrayOutputStream);
            outputStream.write(text.getBytes("UTF-8"));
            outputStream.close();
            byteArrayOutputStream.close();
            byte[] data = new byte[byteArrayOutputStream.toByteArray().length + 4];
            System.arraycopy(dataLength, 0, data, 0, 4);
            System.arraycopy(byteArrayOutputStream.toByteArray(), 0, data, 4, byteArrayOutputStream.toByteArray().length);
            Base64.encodeToString(data, 8);
        } catch (Exception e) {
        }
    }

    /**
     * Uses String.trim, which strips every character up to U+0020, so control characters count as
     * blank here but not in isBlank.
     */
    public static boolean isBlankSequence(CharSequence charSequence) {
        return charSequence == null || charSequence.toString().trim().isEmpty();
    }

    public static float dpToPx(Context context, float dp) {
        // The added 0.5 makes a later int cast round to nearest: 5 dp at density 2 gives 10.5,
        // cast to 10; 5.3 dp gives 11.1, cast to 11.
        return (dp * context.getResources().getDisplayMetrics().density) + 0.5f;
    }

    /**
     * Same result as sha1Hex.
     */
    public static String sha1Digest(String text) {
        try {
            if (isBlank(text)) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(text.getBytes("UTF-8"));
            byte[] digestBytes = digest.digest();
            StringBuilder hexBuilder = new StringBuilder();
            for (byte b : digestBytes) {
                hexBuilder.append(String.format("%02x", b));
            }
            return hexBuilder.toString();
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * List<String> gives List.class, "? extends Number" gives Number.class, and an unbounded T
     * gives Object.class since Object is its only bound. Several bounds or a generic array type
     * give null.
     */
    public static Class getRawClass(Type type) {
        if (type == null) {
            return null;
        }
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable) type).getBounds();
            if (bounds.length == 1) {
                return getRawClass(bounds[0]);
            }
            return null;
        } else if (!(type instanceof WildcardType)) {
            return null;
        } else {
            Type[] upperBounds = ((WildcardType) type).getUpperBounds();
            if (upperBounds.length == 1) {
                return getRawClass(upperBounds[0]);
            }
            return null;
        }
    }

    public static String getTrimmedText(TextInputEditText inputEditText) {
        Editable editable = inputEditText.getText();
        // Null or empty text gives ""; otherwise leading and trailing whitespace is removed.
        return TextUtils.isEmpty(editable) ? "" : editable.toString().trim();
    }

    /**
     * Null when type has no parameterized ancestry or index is past the last argument, e.g. index
     * 1 on List<String>.
     */
    public static Type getTypeArgument(int index, Type type) {
        Type[] typeArguments = getTypeArguments(type);
        if (typeArguments == null || typeArguments.length <= index) {
            return null;
        }
        return typeArguments[index];
    }

    public static boolean isPathSeparator(char c) {
        // Both separators are accepted on every platform.
        return '/' == c || '\\' == c;
    }

    /**
     * Two hex characters give one byte, e.g. "0aF3" gives 0x0A, 0xF3. An odd trailing character is
     * ignored, so "abc" gives 0xAB, and any non-hex character makes the whole result empty.
     */
    public static byte[] hexToBytes(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return new byte[0];
        }
        String upperHex;
        try {
            // Locale.ENGLISH keeps the upper-casing independent of the device locale.
            upperHex = hex.toUpperCase(Locale.ENGLISH);
        } catch (Throwable th) {
            CommonUtils.logError("HexUtil", "hex string toUpperCase exception : " + th.getMessage());
            return new byte[0];
        }
        int length = upperHex.length() / 2;
        byte[] result = new byte[length];
        try {
            byte[] bytes = upperHex.getBytes("UTF-8");
            for (int i = 0; i < length; i++) {
                byte[] bytes1 = new byte[1];
                int position = i * 2;
                bytes1[0] = bytes[position];
                // Each nibble is 0 to 15, so XOR with the shifted high nibble equals OR; the cast
                // to byte wraps values above 127 to negative.
                byte highNibble = (byte) (Byte.decode("0x" + new String(bytes1, "UTF-8")).byteValue() << 4);
                byte[] bytes2 = {bytes[position + 1]};
                result[i] = (byte) (highNibble ^ Byte.decode("0x" + new String(bytes2, "UTF-8")).byteValue());
            }
            return result;
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            CommonUtils.logError("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
            return new byte[0];
        }
    }

    /**
     * Widens Character.isWhitespace with space separators and a fixed set of extra characters
     * those tests do not cover.
     */
    public static boolean isWhitespaceLike(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == '\ufeff' || c == '\u202a' || c == 0 || c == 12644 || c == 10240 || c == 6158;
    }

    public static boolean isMediaContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isUnresolvedType(Type type) {
        return type == null || (type instanceof TypeVariable);
    }

    // A no-op animator as long as the longest animation keeps the set running until all have finished
    public static void playAnimatorsTogether(AnimatorSet animatorSet, ArrayList arrayList) {
        // The caller's list is changed: the placeholder is inserted at index 0.
        int size = arrayList.size();
        long j = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            long startDelay = animator.getStartDelay();
            // Length includes start delay: 300 ms after a 100 ms delay and 350 ms without delay
            // give 400 ms.
            j = Math.max(j, animator.getDuration() + startDelay);
        }
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(j);
        arrayList.add(0, ofInt);
        animatorSet.playTogether(arrayList);
    }

    /**
     * Clamps a point onto the segment from coordinates to centroid with parameter t in [0, 1].
     * projection must hold dimension + 1 values: the first dimension get the clamped point, the
     * last gets t. Returns the squared distance between direction and that point.
     */
    public static double projectDistanceSquared(double[] coordinates, double[] centroid, double[] direction, double[] projection, int dimension) {
        int i;
        for (i = 0; i < dimension; i++) {
            projection[i] = centroid[i] - coordinates[i];
        }
        double denominator = 0.0D;
        for (i = 0; i < dimension; i++) {
            denominator += projection[i] * projection[i];
        }
        double t = 0.0D;
        // When coordinates equal centroid the segment has zero length; t stays 0 and no division
        // by zero happens.
        if (denominator != 0.0D) {
            for (i = 0; i < dimension; i++) {
                t = ImageUtils.scaleAndOffset(direction[i], coordinates[i], projection[i], t);
            }
            t /= denominator;
        }
        // Keeps the point on the segment, e.g. t = 1.4 gives the centroid itself.
        if (t < 0.0D) {
            t = 0.0D;
        } else if (t > 1.0D) {
            t = 1.0D;
        }
        double sumSquaredDiffs = 0.0D;
        for (i = 0; i < dimension; i++) {
            // projection still holds centroid - coordinates here, so this yields coordinates + t *
            // (centroid - coordinates).
            projection[i] = coordinates[i] + t * projection[i];
        }
        projection[dimension] = t;
        for (i = 0; i < dimension; i++) {
            double diff = direction[i] - projection[i];
            sumSquaredDiffs += diff * diff;
        }
        return sumSquaredDiffs;
    }

    public static void adjustRefreshOffset(SwipeRefreshLayout swipeRefreshLayout) {
        // A null layout is ignored.
        if (swipeRefreshLayout != null) {
            Context context = swipeRefreshLayout.getContext();
            // Both values are pixels: minus the circle diameter plus 5 dp, and 20 dp. At density 3
            // with a 120 px circle, 5 dp is 15.5, giving -135, and 20 dp gives 60.
            int i = -((int) (swipeRefreshLayout.getProgressCircleDiameter() + dpToPx(context, 5.0f)));
            int i2 = (int) dpToPx(context, 20.0f);
            swipeRefreshLayout.setProgressViewOffset(false, i, i2);
        }
    }

    public static boolean shareFile(BaseActivity context, String mimeType, Uri uri, String title) {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        shareIntent.setType(mimeType);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK and 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets
        // the receiving app read the content URI.
        shareIntent.setFlags(268435456);
        shareIntent.addFlags(1);
        // Returns false without showing anything when no app accepts the type.
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(shareIntent, title));
            return true;
        }
        return false;
    }

    public static boolean shareImage(BaseActivity context, Uri imageUri) {
        String title = context.getString(StringResIds.share_image);
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(shareIntent, title));
            return true;
        }
        return false;
    }

    public static boolean shareText(Context context, String text, String title) {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.TEXT", text);
        shareIntent.setType("text/plain");
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            // An empty title falls back to a fixed label.
            if (TextUtils.isEmpty(title)) {
                title = "分享";
            }
            context.startActivity(Intent.createChooser(shareIntent, title));
            return true;
        }
        return false;
    }

    public static void shareImages(BaseActivity baseActivity, ArrayList imageUris) {
        String title = baseActivity.getString(StringResIds.share_image);
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
        shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", imageUris);
        shareIntent.setType("image/*");
        // Does nothing when no app handles multiple images; there is no result to check.
        if (shareIntent.resolveActivity(baseActivity.getPackageManager()) != null) {
            baseActivity.startActivity(Intent.createChooser(shareIntent, title));
        }
    }

    /**
     * Depth-first search for the first parameterized type. The superclass chain is searched before
     * interfaces, so for A extends B<String> implements C<Integer> the result is B<String>.
     * Returns null for a class without generic ancestors and for any other kind of Type.
     */
    public static ParameterizedType findParameterizedSuper(Type type) {
        if (type instanceof ParameterizedType) {
            return (ParameterizedType) type;
        } else if (!(type instanceof Class)) {
            return null;
        } else {
            Class clazz = (Class) type;
            ArrayList parameterizedTypes = new ArrayList();
            Type superclass = clazz.getGenericSuperclass();
            // Stops at Object, which has no type arguments.
            if (superclass != null && !Object.class.equals(superclass)) {
                ParameterizedType superParameterizedType = findParameterizedSuper(superclass);
                if (superParameterizedType != null) {
                    parameterizedTypes.add(superParameterizedType);
                }
            }
            Type[] genericInterfaces = clazz.getGenericInterfaces();
            if (CollectionUtils.isNotEmpty(genericInterfaces)) {
                for (Type genericInterface : genericInterfaces) {
                    ParameterizedType parameterizedType = findParameterizedSuper(genericInterface);
                    if (parameterizedType != null) {
                        parameterizedTypes.add(parameterizedType);
                    }
                }
            }
            ParameterizedType[] parameterizedTypeArr = (ParameterizedType[]) parameterizedTypes.toArray(new ParameterizedType[0]);
            return parameterizedTypeArr.length > 0 ? parameterizedTypeArr[0] : null;
        }
    }

    public AppUtils() {
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
    }

    public AppUtils(int i) {}

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so no
        // ClassCastException occurs. The RuntimeException return type lets callers write throw
        // sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
