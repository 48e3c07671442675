/*
 * Dialog dismiss listener that calls JniInterface.clearAllPWD when the JniInterface.OooO00o flag
 * is set. Any exception is caught and dropped, so the dismissal proceeds.
 */
package listeners;

import android.content.DialogInterface;

import com.tencent.open.web.security.JniInterface;

public final class ClearPwdOnDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        try {
            if (JniInterface.OooO00o) {
                JniInterface.clearAllPWD();
            }
        } catch (Exception unused) {
        }
    }
}
