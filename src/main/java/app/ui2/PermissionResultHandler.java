/*
 * Reports the result of a permission request with snackbars on the anchor view and with EventBus
 * events. A grant posts IntEvent(1) and a refusal posts IntEvent(2). A permanent refusal posts no
 * event and instead offers an action that retries through RequestPermissionsTask. The fields
 * copied from PermissionRequestListener let the messages name the function and its permissions.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.scanner.util.UiUtil;

import app.event.IntEvent;
import app.pay.callback.ResultCallback;
import app.resources2.StringResIds;
import org.greenrobot.eventbus.EventBus;

public final class PermissionResultHandler implements ResultCallback {
    public final PermissionRequest holder;
    public final View anchorView;
    public final String permissionName;
    public final String message;

    public PermissionResultHandler(PermissionRequest owner, View view, String permission, String msg) {
        holder = owner;
        anchorView = view;
        permissionName = permission;
        message = msg;
    }

    @Override
    public final void onCompleted(final boolean permanentlyDenied) {
        String text = message;
        View view = anchorView;
        PermissionRequest request = holder;
        // Permanent refusal shows a 2000 ms snackbar whose action runs RequestPermissionsTask with
        // this handler, which asks again or opens the app's settings page. No event is posted in
        // this branch.
        if (permanentlyDenied) {
            // 引导用户手动授予权限
            String string = request.activity.getString(StringResIds.enable_permission_manually, text);
            int actionText = StringResIds.to_grant;
            RequestPermissionsTask action = new RequestPermissionsTask(this);
            Snackbar snackbar = Snackbar.make(view, string, 2000);
            snackbar.setAction(actionText, action);
            snackbar.show();
        } else {
            // The tip is formatted with the function name and then the message, and shown for 1500
            // ms with an acknowledgement action.
            String tip = request.activity.getString(StringResIds.tip_enable_function_requires_permissions, permissionName, text);
            UiUtil.showSnackbarWithActionText(view, tip, 1500, StringResIds.knew);
            EventBus.getDefault().post(new IntEvent(2));
        }
    }

    @Override
    public final void onSkipped(final boolean granted) {
        PermissionRequest request = holder;
        String name = permissionName;
        String string = request.activity.getString(StringResIds.permissions_granted_function_activated, name);
        UiUtil.showSnackbarWithActionText(anchorView, string, 1500, StringResIds.knew);
        EventBus.getDefault().post(new IntEvent(1));
    }
}
