/*
 * Handles an activity result that carries a URI. Only when the result is RESULT_OK and both the
 * intent and its URI are present does it persist read and write access to that URI, then query the
 * persisted permission for MediaUris.folderUri.
 */
package com.elderex.scanner.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elderex.scanner.util.DocumentFileUtil;

import app.ui2.AgreementDialog;

import app.scanner.MediaUris;

public final class UriPermissionCallback implements ActivityResultCallback, AgreementDialog.AgreementCallback {
    public final BaseActivity context;

    public UriPermissionCallback(BaseActivity context) {
        this.context = context;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The raw callback type receives an Object, which is cast on the assumption that it is an
        // ActivityResult.
        ActivityResult activityResult = (ActivityResult) result;
        Context context = this.context;
        Intent intent = activityResult.getData();
        // Cancelled results and results without an intent are ignored and grant nothing.
        if (intent != null && activityResult.getResultCode() == Activity.RESULT_OK) {
            Uri data = intent.getData();
            if (data != null) {
                // Keep read and write access to the chosen URI
                context.getContentResolver().takePersistableUriPermission(data,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                DocumentFileUtil.hasPersistedPermission(context, MediaUris.folderUri);
            }
        }
    }
}
