/*
 * Deletes and moves documents through the Storage Access Framework, and checks whether a URI still
 * holds a persisted read-and-write grant. Each path operation turns a filesystem path into a
 * document URI under the given tree URI with DocumentUriBuilder, then calls DocumentsContract on
 * the context's content resolver. Results come back as booleans, and not-found errors are logged
 * and reported as false.
 */
package com.elderex.scanner.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.Iterator;



import com.elderex.scanner.util.FileUtils;

public final class DocumentFileUtil {
    /**
     * Probes for the document before deleting it. Any exception from the probe makes the method
     * return true without deleting. A probe that finds no row also returns true. Only when a row
     * exists does it return the provider's delete result.
     */
    public static boolean deletePath(Context context, Uri uri, String physicalPath) {
        // A path outside primary external storage gives a URI that ends at "document" with no
        // document id.
        Uri buildDocumentUri = DocumentUriBuilder.buildDocumentUri(uri, physicalPath);
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        boolean z;
        try {
            cursor = contentResolver.query(buildDocumentUri, new String[]{"document_id"}, null, null, null);
            z = cursor.getCount() > 0;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return true;
        } finally {
            // The finally block closes the cursor on both probe outcomes, so it is released before
            // any delete runs.
            if (cursor != null) cursor.close();
        }
        // z is true only when the probe returned at least one row.
        if (z) {
            try {
                boolean deleteDocument = DocumentsContract.deleteDocument(context.getContentResolver(), buildDocumentUri);
                Log.i("UriPermissionUtil", "deletePath: 内部删除结果" + deleteDocument);
                return deleteDocument;
            } catch (FileNotFoundException e2) {
                Log.e("UriPermissionUtil", "deletePath: 文件删除失败，找不到文件", e2);
                return false;
            }
        }
        // A document that is not there counts as already deleted.
        return true;
    }

    public static boolean hasPersistedPermission(Context context, Uri uri) {
        // Only grants this app has persisted are searched, so a grant that was never taken as
        // persistable is not found here.
        Collection persistedUriPermissions = context.getContentResolver().getPersistedUriPermissions();
        UriPermissionMatcher uriPermissionMatcher = new UriPermissionMatcher(uri);
        // With no persisted grants, the result is false at once.
        if (CollectionUtils.isEmpty(persistedUriPermissions)) {
            return false;
        }
        Iterator it = persistedUriPermissions.iterator();
        while (it.hasNext()) {
            // The first grant that has read and write access on exactly this URI ends the search
            // with true.
            if (uriPermissionMatcher.test(it.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Renames first, then moves. Either step returning null or throwing FileNotFoundException
     * gives false.
     */
    public static boolean movePath(Context context, String oldPhysicalPath, Uri uri, String newPhysicalPath) {
        String nameOf = FileUtils.getFileName(oldPhysicalPath);
        String parentOf = FileUtils.getParentPath(oldPhysicalPath);
        String nameOf2 = FileUtils.getFileName(newPhysicalPath);
        String parentOf2 = FileUtils.getParentPath(newPhysicalPath);
        // Example: /a/x.jpg to /b/y.jpg first renames x.jpg to y.jpg inside /a, then the block
        // below moves /a/y.jpg from /a to /b.
        if (!TextUtils.equals(nameOf, nameOf2)) {
            Uri buildDocumentUri2 = DocumentUriBuilder.buildDocumentUri(uri, oldPhysicalPath);
            try {
                if (DocumentsContract.renameDocument(context.getContentResolver(), buildDocumentUri2, nameOf2) == null) {
                    return false;
                }
            } catch (FileNotFoundException e) {
                Log.e("UriPermissionUtil", "movePath: 文件移动失败，找不到文件", e);
                return false;
            }
        }
        if (!TextUtils.equals(parentOf, parentOf2)) {
            // the document already carries its new name at this point
            Uri buildDocumentUri3 = DocumentUriBuilder.buildDocumentUri(uri, parentOf + "/" + nameOf2);
            // The source and target parent URIs come from the directory paths, built under the
            // same tree URI as the document.
            Uri buildDocumentUri4 = DocumentUriBuilder.buildDocumentUri(uri, parentOf);
            Uri buildDocumentUri5 = DocumentUriBuilder.buildDocumentUri(uri, parentOf2);
            try {
                if (DocumentsContract.moveDocument(context.getContentResolver(), buildDocumentUri3, buildDocumentUri4, buildDocumentUri5) == null) {
                    return false;
                }
            } catch (FileNotFoundException e2) {
                Log.e("UriPermissionUtil", "movePath: 文件移动失败，找不到文件", e2);
                return false;
            }
        }
        // This is also reached when name and parent are both unchanged, and then no provider call
        // is made.
        return true;
    }
}
