package task;

import com.elderex.scanner.base.BaseActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.listener2.DialogClickListener;
import app.resources2.StringResIds;

/**
 * Kind 1: on Android 11 and later a function that writes the app's picture folder first needs a
 * lasting grant for that folder; this asks for it, and confirm opens the folder picker
 * (DialogClickListener kind 4).
 */
public final class ActivityRunnable implements Runnable {
    public final BaseActivity activity;
    public final int messageRes;
    public final int kind;

    public ActivityRunnable(BaseActivity activity, int messageRes, int kind) {
        this.activity = activity;
        this.messageRes = messageRes;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle(messageRes);
        builder.setMessage(StringResIds.message_grant_PicDir);
        builder.setNegativeButton(StringResIds.cancel, null);
        builder.setPositiveButton(StringResIds.to_grant, new DialogClickListener(activity, 4));
        builder.show();
    }
}
