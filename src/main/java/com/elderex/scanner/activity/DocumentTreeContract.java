/*
 * Extends the standard open-document contract so the system picker opens in the app's public
 * download backup folder. Callers launch it with MIME type filters, exactly as they would the
 * plain contract.
 */
package com.elderex.scanner.activity;

import androidx.activity.result.contract.ActivityResultContracts;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.DocumentsContract;

import com.elderex.scanner.util.DocumentUriBuilder;

import app.scanner.StoragePaths;

public final class DocumentTreeContract extends ActivityResultContracts.OpenDocument {

    @Override
    public final Intent createIntent(Context context, String[] input) {
        Intent intent = super.createIntent(context, input);
        // The initial-location extra exists only from API 26, so older devices show the picker at
        // its default location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentUriBuilder.buildExternalDocumentUri(StoragePaths.publicDownloadBackupDir));
        }
        return intent;
    }

}
