package app.ui2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

import app.util.CommonUtils;

import click.DebouncedClickListener;

import app.pay.callback.IntentResolver;
import permission.PermissionCallback;
import app.pay.callback.PermissionFragment;
import permission.RequestCodeMap;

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
        PermissionCallback callback = new PermissionCallback() {};
        String[][] groups = {permissions};
        Handler handler = IntentResolver.mainHandler;
        ArrayList<String> missing = new ArrayList<>();
        missing.addAll(IntentResolver.findMissing(groups[0]));
        if (missing.isEmpty()) {
            // 权限均已授予时打开设置页
            Intent intent = CommonUtils.getPermissionSettingsIntent(activity, null);
            RequestCodeMap.start(new RequestCodeMap.ActivityHost(activity), intent);
        } else {
            // The request goes through a headless fragment that receives the missing names under
            // "request_permissions".
            PermissionFragment fragment = new PermissionFragment(0);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("request_permissions", missing);
            fragment.setArguments(bundle);
            // Retaining the fragment keeps it across configuration changes while the system dialog
            // is open.
            fragment.setRetainInstance(true);
            fragment.requestOnCreate = true;
            fragment.callback = callback;
            FragmentManager fragmentManager = activity.getFragmentManager();
            // With no fragment manager, nothing is requested and nothing is reported.
            if (fragmentManager != null) {
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state.
                fragmentManager.beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
            }
        }
    }
}
