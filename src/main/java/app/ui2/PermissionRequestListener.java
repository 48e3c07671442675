/*
 * Starts a runtime permission request when a dialog button is pressed. Permissions from the shared
 * PermissionRequest that IntentResolver reports as missing are added to a new PermissionRequester.
 * The outcome goes to a PermissionResultHandler built from the same request, anchor view,
 * permission name and message.
 */
package app.ui2;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

import app.pay.callback.IntentResolver;
import permission.PermissionRequester;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final PermissionRequest holder;
    
    public final View anchorView;
    
    public final String permissionName;
    
    public final String message;

    public PermissionRequestListener(final PermissionRequest owner, final View view, final String permission, final String msg) {
        holder = owner;
        anchorView = view;
        permissionName = permission;
        message = msg;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The button index is not read, so any button of the dialog starts the request.
        PermissionRequest request = holder;
        Activity activity = request.activity;
        PermissionRequester requester = new PermissionRequester(activity);
        // 只加入尚未授予且未重复的权限
        ArrayList<String> missing = IntentResolver.findMissing(request.permissions);
        if (!missing.isEmpty()) {
            for (String permission : missing) {
                ArrayList<String> requested = requester.permissions;
                // containsString stops a name from being added twice; for example, missing
                // [CAMERA, CAMERA] leaves one CAMERA entry in the requester.
                if (IntentResolver.containsString(requested, permission)) {
                    continue;
                }
                requested.add(permission);
            }
        }
        PermissionResultHandler resultHandler = new PermissionResultHandler(request, anchorView, permissionName, message);
        requester.request(resultHandler);
    }
}
