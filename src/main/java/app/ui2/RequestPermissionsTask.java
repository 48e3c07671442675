package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import java.util.ArrayList;

import click.DebouncedClickListener;
import app.pay.callback.IntentResolver;
import permission.PermissionRequester;

/**
 * Snackbar action after a permanent denial. It asks again for the permissions still missing, or
 * opens the app's permission settings when none are missing.
 */
public final class RequestPermissionsTask extends DebouncedClickListener {
    public final PermissionResultHandler permissionHolder;

    public RequestPermissionsTask(final PermissionResultHandler holder) {
        permissionHolder = holder;
    }

    @Override
    public final void onDebouncedClick(final View view) {
        PermissionRequest request = permissionHolder.holder;
        Activity activity = request.activity;
        String[] permissions = request.permissions;
        String[][] groups = {permissions};
        ArrayList<String> missing = new ArrayList<>();
        missing.addAll(IntentResolver.findMissing(groups[0]));
        if (missing.isEmpty()) {
            // 权限均已授予时打开设置页
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } else {
            PermissionRequester requester = new PermissionRequester(activity);
            requester.permissions.addAll(missing);
            requester.request(null);
        }
    }
}
