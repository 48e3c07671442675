/*
 * Key listener that consumes back-key events, so a dialog using it is not closed by back, while
 * other keys pass through.
 */
package app.ui2;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截返回键，防止对话框被返回键关闭
 */
public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
