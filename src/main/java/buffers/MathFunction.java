/*
 * Serves several roles picked by functionType, which is fixed at construction. Types 9 to 23 are
 * named math functions for a formula evaluator. As an encoder it writes a ByteBuffer (type 3) or
 * GIF drawable bytes (other types) to a file. markDeleted soft-deletes Label rows (default) or
 * Folder rows (type 25). isValidArgCount should be checked before apply, since apply indexes its
 * array without bounds checks. It also has permission helpers that treat the VPN binding
 * permission specially, and a static sharedInstance that the BufferReader constructor creates on
 * first use.
 */
package buffers;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.util.Log;

import com.bumptech.glide.manager.OooOO0O_2;
import com.bumptech.glide.manager.OooOOO0_2;
import com.bumptech.glide.manager.Oooo000_2;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;

import encoding.NumberOperand;
import encoding.VariableOperand;
import encoding.CaptureResultMatcher;
import encoding.FileEncoder;

import holders.ResourceHolder;

import capture.CaptureRequest2;

import tasks.ActionTask;

import app.pay.callback.DigestA;
import app.pay.callback.TaskConfig;

import formula.FormulaFunction;

import org.litepal.LitePal;

import shape.ShapeOutline;

import app.util.CommonUtils;

public class MathFunction
implements VariableOperand, FileEncoder, OooOO0O_2, Oooo000_2, FormulaFunction
{

    /**
     * Selects the branch taken by encode, isValidArgCount, apply, toString and markDeleted; the
     * no-arg constructor sets 0, which falls to each default branch.
     */
    public final int functionType;

    public static MathFunction sharedInstance;

    public MathFunction() {
        this.functionType = 0;
    }

    /**
     * For the VPN permission the system prepare intent is used when it can be handled, otherwise
     * the app settings screen; any other permission goes to app settings with a list of just that
     * permission.
     */
    public Intent createPermissionIntent(Activity activity, String permission) {
        if (TaskConfig.equalsPermission(permission, "android.permission.BIND_VPN_SERVICE")) {
            Intent prepare = VpnService.prepare(activity);
            return !TaskConfig.canHandleIntent(activity, prepare) ? CommonUtils.createAppSettingsIntent(activity, null) : prepare;
        }
        return CommonUtils.createAppSettingsIntent(activity, Collections.singletonList(permission));
    }

    public MathFunction(int functionType) {
        this.functionType = functionType;
    }

    @Override
    public final void OooO00o(OooOOO0_2 listener) {
    }

    /**
     * Notifies the listener at once through onStart, while OooO00o ignores its listener.
     */
    @Override
    public final void OooO0O0(OooOOO0_2 listener) {
        listener.onStart();
    }

    /**
     * Always reports SOURCE, whatever the options hold.
     */
    @Override
    public final NumberOperand getEncodeStrategy(CaptureResultMatcher options) {
        return NumberOperand.SOURCE;
    }

    @Override
    public final boolean encode(Object obj, File file, CaptureResultMatcher options) {
        // Write failures are never thrown: they are logged only when the tag is loggable at DEBUG
        // (3) or WARN (5), and encode returns false.
        switch (this.functionType) {
            case 3:
                boolean z;
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                try {
                    ActionTask.writeToFile(byteBuffer, file);
                    z = true;
                } catch (IOException e) {
                    if (Log.isLoggable("ByteBufferEncoder", 3)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", e);
                    }
                    z = false;
                }
                return z;
            default:
                boolean z2;
                CaptureRequest2 drawable = (CaptureRequest2) ((ResourceHolder) obj).get();
                try {
                    // A read-only view is written, so writing moves only that view's position and
                    // not the decoder buffer's own.
                    ActionTask.writeToFile(drawable.state.loader.decoder.getData().asReadOnlyBuffer(), file);
                    z2 = true;
                } catch (IOException e2) {
                    if (Log.isLoggable("GifEncoder", 5)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e2);
                    }
                    z2 = false;
                }
                return z2;
        }
    }

    @Override
    public final boolean isValidArgCount(int i) {
        // max accepts any count including zero, avg (12) needs at least one, mod and pow need
        // exactly two, and every other type needs exactly one.
        switch (this.functionType) {
           case 16:
                return i == 1;
           case 13:
                return i == 1;
           case 9:
                return i == 1;
           case 10:
                return i == 1;
           case 11:
                return i == 1;
           case 14:
                return i == 1;
           case 20:
                return i == 1;
           case 17:
                return i >= 0;
           case 21:
                return i == 1;
           case 15:
                return i == 1;
           case 12:
                return i > 0;
           case 22:
                return i == 1;
           case 23:
                return i == 1;
           case 18:
           case 19:
                return i == 2;
           default:
                return i == 1;
        }
    }

    @Override
    public final double apply(int i, double[] dArr) {
        // i is how many entries of dArr to use; single-argument types read only dArr[0].
        int i2 = 0;
        switch (this.functionType) {
            case 16:
                return Math.log(dArr[0]);
            case 13:
                return (Math.pow(Math.E, dArr[0]) + Math.pow(Math.E, -dArr[0])) / 2.0d;
            case 9:
                return Math.acos(dArr[0]);
            case 10:
                return Math.asin(dArr[0]);
            case 11:
                return Math.atan(dArr[0]);
            case 14:
                return Math.exp(dArr[0]);
            case 20:
                // Math.round returns a long, so values at or past about ±9.22e18 (2^63) are passed
                // back unchanged instead of being clamped. Below that, halves round up, so 2.5
                // gives 3 and -2.5 gives -2.
                return (dArr[0] >= 9.223372036854776E18d || dArr[0] <= -9.223372036854776E18d) ? dArr[0] : (double) Math.round(dArr[0]);
            case 17:
                // Starts at the most negative finite double, and with no arguments returns
                // Double.MAX_VALUE. For [3, 7, 5] the loop keeps 3, then 7, and returns 7; NaN
                // entries never pass the comparison and are skipped.
                double d = -1.7976931348623157E308d;
                if (i == 0) {
                    return Double.MAX_VALUE;
                }
                while (i2 < i) {
                    if (dArr[i2] > d) {
                        d = dArr[i2];
                    }
                    i2++;
                }
                return d;
            case 21:
                return Math.sin(dArr[0]);
            case 15:
                return Math.floor(dArr[0]);
            case 12:
                double d2;
                // Sums the first i entries, then divides by i: [2, 4, 9] gives 15 / 3 = 5. With i
                // of 0 this would be 0.0 / 0 = NaN, a count that isValidArgCount rejects.
                double d3 = 0.0d;
                while (true) {
                    d2 = d3;
                    int i3 = i2;
                    if (i3 >= i) {
                        return d2 / ((double) i);
                    }
                    i2 = i3 + 1;
                    d3 = dArr[i3] + d2;
                }
            case 22:
                return Math.sqrt(dArr[0]);
            case 23:
                return Math.tan(dArr[0]);
            case 18:
                // Java remainder keeps the dividend's sign, so mod(-7, 3) is -1.
                return dArr[0] % dArr[1];
            case 19:
                return Math.pow(dArr[0], dArr[1]);
            default:
                // Unlisted types evaluate tan, and isValidArgCount asks them for one argument.
                return Math.tan(dArr[0]);
        }
    }

    public void drawBounds(float f, float f2, ShapeOutline outline) {
        throw null;
    }

    public boolean hasPermission(Context context, String str) {
        // Any permission other than the VPN binding counts as held. The VPN one is held when
        // VpnService.prepare returns null, meaning no user consent is still pending.
        return !TaskConfig.equalsPermission(str, "android.permission.BIND_VPN_SERVICE") || VpnService.prepare(context) == null;
    }

    public boolean shouldShowRationale(Activity activity, String str, boolean z) {
        if (TaskConfig.containsPermission(DigestA.specialPermissions, str)) {
            return hasPermission(activity, str);
        }
        // A permission newer than the device falls back to hasPermission: with min SDK 33 on SDK
        // 30 the answer is hasPermission's. An unlisted permission maps to 0 and returns z
        // unchanged.
        Integer num = (Integer) DigestA.minSdkByPermission.get(str);
        return (num == null ? 0 : num.intValue()) > Build.VERSION.SDK_INT ? hasPermission(activity, str) : z;
    }

    @Override
    public final String toString() {
        switch (this.functionType) {
            case 16:
                return "ln(x)";
            case 9:
                return "acos(x)";
            case 10:
                return "asin(x)";
            case 11:
                return "atan(x)";
            case 12:
                return "avg(x1, x2, ..., xn)";
            case 13:
                return "cosh(x)";
            case 14:
                return "exp(x)";
            case 15:
                return "floor(x)";
            case 17:
                return "max(x1, x2, ..., xn)";
            case 18:
                return "mod(x, y)";
            case 19:
                return "pow(x, y)";
            case 20:
                return "round(x)";
            case 21:
                return "sin(x)";
            case 22:
                return "sqrt(x)";
            case 23:
                return "tan(x)";
            default:
                // Types without a formula name use Object's default text.
                return super.toString();
        }
    }

    // Soft-deletes the row: flags it and records when.
    public final void markDeleted(String str) {
        // Type 25 targets Folder rows; every other type, including 0, targets Label rows, matched
        // by uuid.
        switch (this.functionType) {

            default:
                ContentValues contentValues = new ContentValues();
                contentValues.put("del", (Integer) 1);
                contentValues.put("deletetime", Long.valueOf(System.currentTimeMillis()));
                LitePal.updateAll(Label.class, contentValues, "uuid = ?", str);
                return;
            case 25:
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("del", (Integer) 1);
                contentValues2.put("deletetime", Long.valueOf(System.currentTimeMillis()));
                LitePal.updateAll(Folder.class, contentValues2, "uuid = ?", str);
                return;
        }
    }
}
