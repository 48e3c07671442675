/*
 * When a permission dialog is cancelled, posts IntEvent(2) on the default EventBus, the same code
 * PermissionResultHandler posts when a permission is refused but not permanently.
 */
package app.ui2;

import android.content.DialogInterface;

import app.event.IntEvent;
import org.greenrobot.eventbus.EventBus;

public final class PermissionCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(final DialogInterface dialog) {
        IntEvent event = new IntEvent(2);
        EventBus.getDefault().post(event);
    }
}
