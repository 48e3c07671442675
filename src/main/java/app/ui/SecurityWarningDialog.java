/*
 * Shows a modal alert titled "安全警告", with a fixed positive button "退出" and an optional negative
 * button. Touches outside the alert are ignored, and BackKeyListener blocks the back key, so only
 * a button closes it.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

public final class SecurityWarningDialog
{
  public static void showSecurityWarning(Activity activity, String message, String negativeAction, DialogInterface.OnClickListener negativeButtonListener, DialogInterface.OnClickListener positiveButtonListener)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    if (!TextUtils.isEmpty("退出")) {
      builder.setPositiveButton("退出", positiveButtonListener);
    }
    // With an empty or null negativeAction, only the positive button appears.
    if (!TextUtils.isEmpty(negativeAction)) {
      builder.setNegativeButton(negativeAction, negativeButtonListener);
    }
    builder.setTitle("安全警告");
    builder.setMessage(message);
    Dialog alertDialog = builder.create();
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.setOnKeyListener(new BackKeyListener());
    // Exceptions from show() are swallowed, so a failed display leaves no dialog and no error.
    try {
      alertDialog.show();
    } catch (Throwable th) {
    }
  }
}
