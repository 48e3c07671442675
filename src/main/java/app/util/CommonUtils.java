package app.util;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.image.ImageUtils;

import future.exec.CoreExecutor;
import future.exec.DirectExecutor;
import future.exec.ExecutorHolder;
import future.exec.MainThreadExecutor;
import future.exec.MergeState;

import card.CardDelegate;
import card.RequestCodeMap;
import card.ShadowMetrics;

import dialog.LoadingDialog;

import colors.ColorHelper;

import android.app.Activity;
*/
import android.content.Context;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import android.content.Intent;
import android.graphics.Color;
*/
import android.graphics.drawable.Drawable;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import android.opengl.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
*/
import android.util.Log;
import android.util.TypedValue;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import android.view.View;
*/

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.google.android.material.resources.MaterialAttributes;

import java.util.concurrent.Future;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.pay.web.PayUtils;

import app.image2.VariableOperand;

import cachekey.CacheKey;

import cachewriter.CacheWriter;

import diskcache.DiskCache;

import theme.DigestA;

import listeners.CaptureResultMatcher;

import reporting.CaptureRequest2;

import app.log.Logger2;

import config.TaskConfig;

import net.PathPickerTask;
import net.RequestUrl;

import events.EventSink;

import app.pay.callback.IntentMerger;
import app.pay.callback.IntentResolver;
import app.pay.callback.SystemPropertyReader;

import device.id.DeviceIdentity;
import device.info.DeviceToken;

import convert.TypeConverter;
*/

import threadpool.ThreadPoolManager;
import threadpool.ThreadPriority;
import threadpool.task.VoidTask3;

public class CommonUtils {

    public static void logError(String str, String str2) {
        Log.e("SecurityComp10200303: ".concat(str), str2);
    }

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    @Override
    public void onUrlsReceived(RequestUrl url, List list) {
        KotlinChecks.checkNotNullParameter(url, "url");
    }

    public static void checkStatStatus(Context context, CaptureResultMatcher captureResultMatcher) {
        try {
            // A null matcher or an unset reflective method ends in a NullPointerException here,
            // which is caught and logged like any other failure.
            if (TaskConfig.getInstance(context, captureResultMatcher.appId).getBoolean("Common_ta_enable")) {
                checkStatStatusMethod.invoke(openConfigClass, Boolean.TRUE);
            } else {
                checkStatStatusMethod.invoke(openConfigClass, Boolean.FALSE);
            }
        } catch (Exception e) {
            Logger2.error("OpenConfig", "checkStatStatus exception: " + e.toString());
        }
    }
    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }
*/

    public static void checkArgumentWithMessage(boolean z, String str) {
        if (!z) {
            // A null message becomes the text "null".
            throw new IllegalArgumentException(String.valueOf(str));
        }
    }

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static void checkInRange(int i, int i2, int i3, String str) {
        if (i < i2) {
            // Both bounds are inclusive. For example, checkInRange(11, 0, 10, "count") reports
            // "count is out of range of [0, 10] (too high)"; the rejected value itself is not in
            // the message.
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", str, Integer.valueOf(i2), Integer.valueOf(i3)));
        } else if (i > i3) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", str, Integer.valueOf(i2), Integer.valueOf(i3)));
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(str));
        }
    }

    public static void reportToQq(Context context, CaptureResultMatcher captureResultMatcher) {
        // This report is sent even when qqReportEnabled is false.
        if (!TextUtils.isEmpty(captureResultMatcher.accountId)) {
            CaptureRequest2.getInstance().report(captureResultMatcher.accountId, captureResultMatcher.appId, "11", "0");
        }
        if (!qqReportEnabled) {
            return;
        }
        checkStatStatus(context, captureResultMatcher);
        String str = captureResultMatcher.accountId;
        // Only null is skipped here, so an empty account id still reaches the reflective call. A
        // null matcher throws before any try block.
        if (str != null) {
            try {
                reportQqMethod.invoke(reportQqClass, context, str);
            } catch (Exception e) {
                Logger2.error("OpenConfig", "reportQQ exception: " + e.toString());
            }
        }
    }

    public static float distance(float f, float f2, float f3, float f4) {
        return (float) Math.hypot(f3 - f, f4 - f2);
    }

    // Largest distance from (f, f2) to a corner of the rectangle (0, 0)-(f3, f4).
    public static float maxDistance(float f, float f2, float f3, float f4) {
        // For example, point (0, 0) in a 3 by 4 rectangle gives 5, the distance to (3, 4).
        float distance = distance(f, f2, 0.0f, 0.0f);
        float distance2 = distance(f, f2, f3, 0.0f);
        float distance3 = distance(f, f2, f3, f4);
        float distance4 = distance(f, f2, 0.0f, f4);
        if (!(distance > distance2) || !(distance > distance3) || !(distance > distance4)) {
            if (distance2 <= distance3 || distance2 <= distance4) {
                return distance3 > distance4 ? distance3 : distance4;
            }
            return distance2;
        }
        return distance;
    }

    public static float lerp(float f, float f2, float f3) {
        // f3 0 gives f and f3 1 gives f2. Values outside [0, 1] are not clamped and extrapolate;
        // lerp(10, 20, 0.25) is 12.5.
        return f3 * f2 + (1.0f - f3) * f;
    }

    public static int withAlpha(int i, int i2) {
        // The existing alpha is scaled by i2/255 with integer division. For example, alpha 128
        // with i2 128 gives 16384/255, which is 64.
        return ColorHelper.setAlphaComponent(i, (Color.alpha(i) * i2) / 255);
    }

    public static int blendColor(float f, int i, int i2) {
        // i2's alpha is scaled by f and rounded before compositing with i. For example, f 0.5 on
        // an opaque i2 gives alpha 128.
        return ColorHelper.compositeColors(ColorHelper.setAlphaComponent(i2, Math.round(Color.alpha(i2) * f)), i);
    }

    // True when the color's relative luminance (Y of CIE XYZ) is above 0.5.
    public static boolean isDarkColor(int i) {
        // Color 0 returns false without any computation.
        if (i != 0) {
            ThreadLocal local = ColorHelper.TEMP_ARRAY;
            double[] xyz = (double[]) local.get();
            if (xyz == null) {
                xyz = new double[3];
                local.set(xyz);
            }
            int red = Color.red(i);
            int green = Color.green(i);
            int blue = Color.blue(i);
            if (xyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            // Linearize the sRGB channels.
            double redValue = red / 255.0;
            double linearRed = redValue < 0.04045 ? redValue / 12.92 : Math.pow((redValue + 0.055) / 1.055, 2.4);
            double greenValue = green / 255.0;
            double linearGreen = greenValue < 0.04045 ? greenValue / 12.92 : Math.pow((greenValue + 0.055) / 1.055, 2.4);
            double blueValue = blue / 255.0;
            double linearBlue = blueValue < 0.04045 ? blueValue / 12.92 : Math.pow((blueValue + 0.055) / 1.055, 2.4);
            xyz[0] = PayUtils.multiplyAddScaled(linearBlue, 0.1805, 0.3576 * linearGreen + 0.4124 * linearRed, 100.0);
            // Only this Y value decides the result. X and Z only fill the per-thread buffer.
            double luminance = xyz[1] = PayUtils.multiplyAddScaled(linearBlue, 0.0722, 0.7152 * linearGreen + 0.2126 * linearRed, 100.0);
            xyz[2] = PayUtils.multiplyAddScaled(linearBlue, 0.9505, linearGreen * 0.1192 + linearRed * 0.0193, 100.0);
            if (luminance / 100.0 > 0.5) {
                return true;
            }
        }
        return false;
    }

    public void setCardRadius(CardDelegate cardDelegate, float f) {
        RequestCodeMap cardState = getCardState(cardDelegate);
        CardView$OooO00o cardImpl = (CardView$OooO00o) cardDelegate;
        boolean useCompatPadding = cardImpl.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = cardImpl.this$0.getPreventCornerOverlap();
        // Bounds are recomputed and redrawn only when the value or one of the two card flags
        // changed. Padding is refreshed on every call.
        if (f != cardState.padding || cardState.useCompatPadding != useCompatPadding || cardState.preventCornerOverlap != preventCornerOverlap) {
            cardState.padding = f;
            cardState.useCompatPadding = useCompatPadding;
            cardState.preventCornerOverlap = preventCornerOverlap;
            cardState.updateBounds(null);
            cardState.invalidateSelf();
        }
        updatePadding(cardDelegate);
    }

    public void updatePadding(CardDelegate cardDelegate) {
        CardView$OooO00o cardImpl = (CardView$OooO00o) cardDelegate;
        if (!cardImpl.this$0.getUseCompatPadding()) {
            cardImpl.OooO00o(0, 0, 0, 0);
            return;
        }
        float f = getCardState(cardDelegate).padding;
        float f2 = getCardState(cardDelegate).radius;
        CardView cardView = cardImpl.this$0;
        // Rounding up keeps a fractional amount from being cut, so 2.1 becomes 3. Left and right
        // share one value, and top and bottom share the other.
        int ceil = (int) Math.ceil(ShadowMetrics.horizontalPadding(f, f2, cardView.getPreventCornerOverlap()));
        int ceil2 = (int) Math.ceil(ShadowMetrics.verticalPadding(f, f2, cardView.getPreventCornerOverlap()));
        cardImpl.OooO00o(ceil, ceil2, ceil, ceil2);
    }

    public static RequestCodeMap getCardState(CardDelegate cardDelegate) {
        // This throws ClassCastException when the delegate is not a CardView$OooO00o or its
        // OooO00o field holds no RequestCodeMap.
        return (RequestCodeMap) ((CardView$OooO00o) cardDelegate).OooO00o;
    }

    public static Object convertToInteger(Object obj, Object fallback) {
        return convertWithDefault(Integer.class, obj, fallback, true);
    }

    public static Object convertWithDefault(Type type, Object value, Object fallback, boolean returnFallbackOnError) {
        TypeConverter converter = TypeConverter.Holder.INSTANCE;
        try {
            return converter.convert(type, value, fallback);
        } catch (Exception e) {
            // When the flag is false the conversion failure propagates. convertToInteger always
            // passes true, so it falls back instead.
            if (returnFallbackOnError) {
                return fallback;
            }
            throw e;
        }
    }

    public static DirectExecutor getBaseInstance() {
        // The unlocked check skips locking once the instance exists. Only a caller that still
        // finds it null under the class lock creates it.
        if (DirectExecutor.instance != null) {
            return DirectExecutor.instance;
        }
        synchronized (DirectExecutor.class) {
            if (DirectExecutor.instance == null) {
                DirectExecutor.instance = new DirectExecutor();
            }
        }
        return DirectExecutor.instance;
    }

    @Override
    public void onUrlReceived(RequestUrl url) {
        KotlinChecks.checkNotNullParameter(url, "url");
    }

    public static Intent createAppSettingsIntent(Context context, List list) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(IntentResolver.getPackageUri(context));
        if (list != null && !list.isEmpty()) {
            String[] romKeys = SystemPropertyReader.ROM_KEYS;
            // Only the first two ROM_KEYS are checked, so the array needs at least two entries.
            // The permission extras are added at most once.
            for (int i = 0; i < 2; i++) {
                if (!TextUtils.isEmpty(SystemPropertyReader.get(romKeys[i]))) {
                    Bundle bundle = new Bundle();
                    // Bundle needs an ArrayList, so other List types are copied.
                    bundle.putStringArrayList("permissionList", list instanceof ArrayList ? (ArrayList) list : new ArrayList(list));
                    intent.putExtras(bundle);
                    intent.putExtra("isGetPermission", true);
                    break;
                }
            }
        }
        // The fallbacks run from most to least specific. The final general settings intent is
        // returned without a resolvability check.
        if (IntentResolver.isResolvable(context, intent)) {
            return intent;
        }
        Intent intent2 = new Intent("android.settings.APPLICATION_SETTINGS");
        if (IntentResolver.isResolvable(context, intent2)) {
            return intent2;
        }
        Intent intent3 = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
        if (IntentResolver.isResolvable(context, intent3)) {
            return intent3;
        }
        return new Intent("android.settings.SETTINGS");
    }
*/

    public static void submitTask(Runnable runnable) {
        ThreadPriority threadPriority = ThreadPriority.NORMAL_THREAD;
        VoidTask3 voidTask3 = new VoidTask3(runnable, 3);
        Object obj = ThreadPoolManager.LOCK;
        ThreadPoolManager manager = ThreadPoolManager.Holder.INSTANCE;
        // Submitting after shutdown fails fast instead of queuing.
        if (!ThreadPoolManager.RUNNING.get()) {
            throw new RuntimeException("Thread pool has been shutdown");
        }
        // The id is stored only after submission, so the task may already be running while taskId
        // is unset. A null future leaves it unregistered.
        Future future = manager.submit(voidTask3, threadPriority);
        if (future != null) {
            synchronized (ThreadPoolManager.LOCK) {
                int andIncrement;
                // Task ids wrap around to 0 before reaching Integer.MAX_VALUE.
                if (manager.taskIdCounter.get() < 2147483637) {
                    andIncrement = manager.taskIdCounter.getAndIncrement();
                } else {
                    manager.taskIdCounter.set(0);
                    andIncrement = 0;
                }
                manager.futures.put(andIncrement, future);
                if (andIncrement >= 0) {
                    voidTask3.taskId = andIncrement;
                }
            }
        }
    }

    public static int resolveAttrValue(Context context, int i, int i2) {
        TypedValue typedValue = MaterialAttributes.resolve(context, i);
        // A resource id takes precedence over inline data. An unresolved attribute yields the
        // default i2.
        Integer valueOf = typedValue != null ? Integer.valueOf(typedValue.resourceId != 0 ? ContextCompat.getColor(context, typedValue.resourceId) : typedValue.data) : null;
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return i2;
    }

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static void rotateMatrix(float f, float[] fArr) {
        // Matrix calls post-multiply, so a point is first shifted by -0.5, then rotated f degrees
        // about z, then shifted back. The net effect is a rotation about (0.5, 0.5) rather than
        // the origin.
        Matrix.translateM(fArr, 0, 0.5f, 0.5f, 0.0f);
        Matrix.rotateM(fArr, 0, f, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(fArr, 0, -0.5f, -0.5f, 0.0f);
    }

    public static Intent getPermissionEditorIntent(Activity activity) {
        Intent putExtra = new Intent().setAction("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", activity.getPackageName());
        Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage("com.miui.securitycenter");
        // Without the security center launch intent, the result is the editor intent if it
        // resolves, or null.
        if (!IntentResolver.isResolvable(activity, launchIntentForPackage)) {
            launchIntentForPackage = null;
        }
        Intent intent = IntentResolver.isResolvable(activity, putExtra) ? putExtra : null;
        // The merge is used only when the launch intent resolves. The editor intent passed in may
        // be null.
        return IntentResolver.isResolvable(activity, launchIntentForPackage) ? IntentMerger.merge(intent, launchIntentForPackage) : intent;
    }

    public static int resolveThemeColor(Context context, int i, String str) {
        TypedValue typedValue = DigestA.resolveOrThrow(context, i, str);
        // A resource id takes precedence over the inline data value.
        return typedValue.resourceId != 0 ? LoadingDialog.getColor(context, typedValue.resourceId) : typedValue.data;
    }
    public static int resolveViewColor(View view, int i) {
        return resolveThemeColor(view.getContext(), i, view.getClass().getCanonicalName());
    }

*/
    public static Drawable loadDrawable(Context context, int i) {
        return AppCompatResources.getDrawable(context, i);
    }

    public static void checkState(String str, boolean z) {
        if (!z) {
            throw new IllegalStateException(str);
        }
    }

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    @Override
    public File getCacheFile(CacheKey key) {
        return null;
    }

    @Override
    public void putCacheFile(CacheKey key, CacheWriter writer) {
    }

    public static CoreExecutor getCoreInstance() {
        if (CoreExecutor.instance != null) {
            return CoreExecutor.instance;
        }
        synchronized (CoreExecutor.class) {
            if (CoreExecutor.instance == null) {
                CoreExecutor.instance = new CoreExecutor();
            }
        }
        return CoreExecutor.instance;
    }

    public static MainThreadExecutor getHandlerInstance() {
        if (ExecutorHolder.executor != null) {
            return ExecutorHolder.executor;
        }
        synchronized (ExecutorHolder.class) {
            if (ExecutorHolder.executor == null) {
                // The handler is bound to the main looper, so posted work runs on the main thread
                // whichever thread asks for it.
                ExecutorHolder.executor = new MainThreadExecutor(new Handler(Looper.getMainLooper()));
            }
        }
        return ExecutorHolder.executor;
    }

    public static final void setBackPressedOwner(View view, o0ooOOo_2 onBackPressedDispatcherOwner) {
        KotlinChecks.checkNotNullParameter(view, "<this>");
        KotlinChecks.checkNotNullParameter(onBackPressedDispatcherOwner, "onBackPressedDispatcherOwner");
        // The owner is stored as a view tag under this id, replacing any earlier owner.
        view.setTag(o0OOO0o_2.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner);
    }

    public static void flipMatrixVertically(float[] fArr) {
        // The net effect maps y to 1 - y around the middle line, for example 0.2 to 0.8. x is
        // unchanged.
        Matrix.translateM(fArr, 0, 0.0f, 0.5f, 0.0f);
        Matrix.scaleM(fArr, 0, 1.0f, -1.0f, 1.0f);
        Matrix.translateM(fArr, 0, -0.0f, -0.5f, 0.0f);
    }

    public static final void setViewTreeLifecycleOwner(View view, androidx.lifecycle.OooOo00_2 lifecycleOwner) {
        KotlinChecks.checkNotNullParameter(view, "<this>");
        // Only the view is checked, so a null owner is stored as a null tag.
        view.setTag(LifecycleIds.view_tree_lifecycle_owner, lifecycleOwner);
    }
*/
}
