/*
 * Holds the activity and the permission names that PermissionRequestListener,
 * PermissionResultHandler and RequestPermissionsTask all work from.
 */
package app.ui2;

import android.app.Activity;

public final class PermissionRequest {
    public final String[] permissions;

    public final Activity activity;

    public PermissionRequest(final Activity activity, final int titleResId, final int messageResId, String... permissionName) {
        this.activity = activity;
        permissions = permissionName;
    }
}
