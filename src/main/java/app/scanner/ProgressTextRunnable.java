/*
 * Sets the text of the update dialog's positive button, reached through the SessionListener's
 * outer listener. Mode 0 shows the pausing string, and any other mode shows 0.0%. It returns
 * without change when the dialog was never created or has no positive button.
 */
package app.scanner;

import android.content.DialogInterface;

import app.resources2.StringResIds;

public final class ProgressTextRunnable implements Runnable {
    public final int mode; // 0=pausing, default=reset progress
    public final DownloadClickListener.SessionListener owner;

    public ProgressTextRunnable(DownloadClickListener.SessionListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        int code = mode;
        DownloadClickListener.SessionListener ctx = owner;
        switch (code) {
            case 0: {
                DownloadClickListener renamed = ctx.outer;
                // Both branches guard in the same way and differ only in the text they set.
                if (renamed.helper.dialog == null) break;
                var button = renamed.helper.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (button == null) break;
                button.setText(StringResIds.pausing);
                break;
            }
            default: {
                DownloadClickListener renamed = ctx.outer;
                if (renamed.helper.dialog == null) break;
                var button = renamed.helper.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (button == null) break;
                button.setText("0.0%");
                break;
            }
        }
    }
}
