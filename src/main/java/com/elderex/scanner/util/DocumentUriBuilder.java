/*
 * Maps filesystem paths on primary external storage to document and tree URIs of the
 * external-storage documents provider. Each builder appends "document" or "tree". If the path lies
 * under the external storage root, it then strips that root and appends "primary:" plus the
 * relative path, encoded as one segment. A path outside the root gives the bare ".../document" or
 * ".../tree" URI.
 */
package com.elderex.scanner.util;

import android.net.Uri;
import android.os.Environment;


public final class DocumentUriBuilder {
    public static final Uri DOCUMENTS_URI = Uri.parse("content://com.android.externalstorage.documents");

    /**
     * Builds under a caller-supplied base URI. Example: with root /storage/emulated/0, the path
     * /storage/emulated/0/Scans/a.jpg becomes primary:Scans/a.jpg, appended as
     * primary%3AScans%2Fa.jpg because Uri.encode escapes ':' and '/'.
     */
    public static Uri buildDocumentUri(Uri authority, String physicalPath) {
        Uri.Builder appendPath = authority.buildUpon().appendPath("document");
        String path = Environment.getExternalStorageDirectory().getPath();
        if (physicalPath.startsWith(path)) {
            String replaceFirst = physicalPath.replaceFirst(path, "");
            String str = "primary:" + (replaceFirst.startsWith("/") ? replaceFirst.replaceFirst("/", "") : replaceFirst);
            appendPath.appendEncodedPath(Uri.encode(str));
        }
        return appendPath.build();
    }

    /**
     * The prefix here includes the trailing slash, so the root path itself, given without a slash,
     * gives the bare document URI.
     */
    public static Uri buildExternalDocumentUri(String physicalPath) {
        Uri.Builder appendPath = DOCUMENTS_URI.buildUpon().appendPath("document");
        String str = Environment.getExternalStorageDirectory().getPath() + "/";
        if (physicalPath.startsWith(str)) {
            String str2 = "primary:" + physicalPath.replaceFirst(str, "");
            appendPath.appendEncodedPath(Uri.encode(str2));
        }
        return appendPath.build();
    }

    /**
     * Same mapping as buildExternalDocumentUri, but under "tree" for use as a tree URI.
     */
    public static Uri buildTreeUri(String physicalPath) {
        Uri.Builder appendPath = DOCUMENTS_URI.buildUpon().appendPath("tree");
        String str = Environment.getExternalStorageDirectory().getPath() + "/";
        if (physicalPath.startsWith(str)) {
            String str2 = "primary:" + physicalPath.replaceFirst(str, "");
            appendPath.appendEncodedPath(Uri.encode(str2));
        }
        return appendPath.build();
    }
}
