/*
 * Runs a one-shot permission request from a fragment and reports the outcome. While resultPending
 * is true, onResume launches one activity for result with request code 1025, built from the
 * "request_permissions" argument list. onActivityResult passes that list and this fragment, as a
 * Runnable, to TaskConfig.checkAndRun. run() then counts granted permissions, shows a success or
 * failure snackbar, posts IntEvent(1) or IntEvent(2), and removes the fragment. Before the
 * fragment is attached, callers must set the arguments, callback and resultPending.
 */
package app.pay.callback;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.event.IntEvent;
import app.resources2.StringResIds;
import app.ui2.PermissionResultHandler;
import app.ui2.RequestPermissionsTask;
import app.ui2.RequestPermissionsTask.GrantCallback;
import app.webdav2.EventBus;

import com.elderex.scanner.util.UiUtil;

public final class PermissionFragment extends Fragment implements Runnable {
    /**
     * run() reads this once and then nulls it, so a second run() only removes the fragment. It is
     * cast to GrantCallback, so any other PermissionCallback implementation fails with a
     * ClassCastException.
     */
    public PermissionCallback callback;
    /**
     * When this is false, the next onResume removes the fragment instead of requesting
     * permissions.
     */
    public boolean resultPending;
    /**
     * This is set before the arguments and activity are checked, so a launch that returned early
     * is not tried again on a later resume.
     */
    public boolean requested;

    public PermissionFragment() {}

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying 1025, the code used in onResume, are handled; any other code is
        // ignored.
        if (requestCode != 1025) {
            return;
        }
        Activity activity = getActivity();
        Bundle bundle = getArguments();
        if (activity != null && bundle != null) {
            ArrayList<String> permissions = bundle.getStringArrayList("request_permissions");
            if (permissions == null || permissions.isEmpty()) {
                return;
            }
            // This hands the requested list and this fragment, as the Runnable, to
            // TaskConfig.checkAndRun; run() is where the outcome is evaluated and the fragment
            // removed.
            TaskConfig.checkAndRun(permissions, this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.resultPending) {
            if (this.requested) {
                return;
            }
            // Launch the permission request only once per fragment
            this.requested = true;
            Bundle extras = getArguments();
            Activity activity = getActivity();
            if (extras == null || activity == null) {
                return;
            }
            ArrayList<String> permissions = extras.getStringArrayList("request_permissions");
            Intent intent = CaptureResultMatcher.buildRequestIntent(getActivity(), permissions);
            // The request is started with code 1025, which is the value onActivityResult filters
            // on.
            RequestCodeMap.startForResult(new RequestCodeMap.FragmentHost(this), intent, 1025);
            return;
        }
        // With nothing pending the fragment removes itself; commitAllowingStateLoss lets the
        // removal go through even after the activity has saved its state.
        FragmentManager fragmentManager = getActivity().getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public final void run() {
        // Snackbars and the fragment manager both need an attached fragment with a live activity,
        // so run() does nothing without them.
        if (!isAdded()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        PermissionCallback callback = this.callback;
        this.callback = null;
        // A null callback means the outcome was already reported or never wired, so the fragment
        // only removes itself.
        if (callback == null) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(this).commitAllowingStateLoss();
            }
            return;
        }
        List<String> resource = getArguments().getStringArrayList("request_permissions");
        // A missing or empty list returns here without removing the fragment.
        if (resource == null || resource.isEmpty()) {
            return;
        }
        // Example: with READ and WRITE requested and only READ granted, 1 of 2 are granted, so the
        // else branch shows grant_failed and posts IntEvent(2).
        List<String> grantedPermission = new ArrayList<>(resource.size());
        for (String permission : resource) {
            if (CaptureResultMatcher.checker.isGranted(activity, permission)) {
                grantedPermission.add(permission);
            }
        }
        // Success only when every requested permission has been granted
        if (grantedPermission.size() == resource.size()) {
            RequestPermissionsTask permissionsTask = ((GrantCallback) callback).task;
            PermissionResultHandler handler = permissionsTask.permissionHolder;
            // The success text is formatted with handler.permissionName and shown with duration
            // 1500 and the knew action label; IntEvent(1) then notifies EventBus subscribers.
            UiUtil.showSnackbarWithActionText(((GrantCallback) callback).anchorView,
                    handler.holder.anchorView.getString(StringResIds.permissions_granted_function_activated,
                            handler.permissionName), 1500, StringResIds.knew);
            EventBus.getDefault().post(new IntEvent(1));
        } else {
            GrantCallback grant = (GrantCallback) callback;
            UiUtil.showSnackbarWithRes(grant.anchorView, StringResIds.grant_failed, 1500, StringResIds.knew);
            EventBus.getDefault().post(new IntEvent(2));
        }
        // Removal runs on both the success and failure paths, so the fragment is detached after
        // any evaluated result.
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this).commitAllowingStateLoss();
        }
    }

    public PermissionFragment(int i) {}
}
