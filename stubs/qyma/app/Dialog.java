// Plain stand-in for the third-party qyma.app.Dialog popup (not served): it shows nothing.
package qyma.app;

import android.app.Activity;
import android.content.Context;

public class Dialog {

    public static void ShowDialog(Activity activity, Context context) {
    }
}
