/*
 * Gates features behind runtime permissions. Each public request method returns true when access
 * is already held and false after it has started a request, so callers proceed only on true. Which
 * permissions are asked for depends on isScopedStorage: READ_MEDIA_IMAGES under scoped storage,
 * otherwise READ_EXTERNAL_STORAGE, joined by WRITE_EXTERNAL_STORAGE in some paths. Missing ones go
 * through requestPermissions, which shows a dialog whose positive button hands a PermissionRequest
 * to PermissionRequestListener.
 */
package com.elderex.scanner.util;

import task.ActivityRunnable;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.listener2.DialogClickListener;

import app.resources2.StringResIds;

import app.ui2.PermissionCancelListener;
import app.ui2.PermissionRequest;
import app.ui2.PermissionRequestListener;

import app.permission.PermissionHelper;

import app.scanner.MediaUris;

import com.elderex.scanner.base.BaseActivity;

// Checks storage, image and camera permissions and asks for missing ones with a dialog.
public final class PermissionUtil {

    /**
     * snackbarText becomes the dialog title; under scoped storage, holding MANAGE_EXTERNAL_STORAGE
     * skips the media permission check entirely.
     */
    public static boolean hasImagePermission(Activity activity, int snackbarText) {
        if (isScopedStorage()) {
            if (!PermissionHelper.hasPermissions(activity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                return requestPermissions(activity, snackbarText, StringResIds.permission_image_read,
                        "android.permission.READ_MEDIA_IMAGES");
            }
        } else {
            return requestPermissions(activity, snackbarText, StringResIds.permission_storage_read,
                    "android.permission.READ_EXTERNAL_STORAGE");
        }
        return true;
    }

    public static boolean requestPermissions(Activity activity, int dialogTitle,
                                             int dialogMessage, String... permissions) {
        // Already granted: no dialog, and the caller continues at once.
        if (PermissionHelper.hasPermissions(activity, permissions)) return true;
        PermissionRequest request =
                new PermissionRequest(activity, dialogTitle, dialogMessage, permissions);
        View view = activity.findViewById(android.R.id.content);
        String grantPermission = activity.getString(dialogTitle);
        String featureDescription = activity.getString(dialogMessage);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle(dialogTitle);
        // The body combines the title and feature text, both resolved to strings here because the
        // positive listener also receives them.
        String message = activity.getString(StringResIds.function_requires_permissions,
                grantPermission, featureDescription);
        builder.setMessage(message);
        // Back press and outside touch go to a separate cancel listener that gets no request; only
        // the two buttons are given the request.
        builder.setNegativeButton(StringResIds.cancel, new DialogClickListener(request, 5));
        builder.setPositiveButton(StringResIds.grant_and_activate, new PermissionRequestListener(request, view,
                grantPermission, featureDescription));
        builder.setOnCancelListener(new PermissionCancelListener());
        builder.setCancelable(true);
        builder.show();
        return false;
    }

    /**
     * Before scoped storage the camera request also includes both storage permissions, write
     * included.
     */
    public static boolean requestImageAndCameraPermission(BaseActivity activity, int messageResId) {
        if (isScopedStorage()) {
            return requestPermissions(activity, messageResId,
                    StringResIds.permission_image_read_and_camera,
                    "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        } else {
            return requestPermissions(activity, messageResId,
                    StringResIds.permission_storage_and_camera, "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        }
    }

    public static boolean requestImagePermission(BaseActivity activity, int messageResId,
                                                 boolean includeManageExternalStorage) {
        if (isScopedStorage()) {
            // When the caller asks for it on Android 11 or later and the folder URI has no
            // persisted grant, folder access is requested through a runnable posted to the
            // activity handler instead of a media permission dialog.
            if (includeManageExternalStorage
                    && AndroidVersionUtil.isAndroid11OrLater()
                    && !DocumentFileUtil.hasPersistedPermission(activity, MediaUris.folderUri)) {
                activity.handler.post(new ActivityRunnable(activity, messageResId, 1));
                return false;
            }
            return requestPermissions(activity, messageResId, StringResIds.permission_image_read,
                    "android.permission.READ_MEDIA_IMAGES");
        } else {
            return requestPermissions(activity, messageResId, StringResIds.permission_storage,
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    public static boolean isScopedStorage() {
        // Scoped storage applies on API 30 and up, and on API 29 unless the app still runs with
        // legacy external storage.
        return Build.VERSION.SDK_INT >= 30
                || (Build.VERSION.SDK_INT == 29 && !Environment.isExternalStorageLegacy());
    }
}
