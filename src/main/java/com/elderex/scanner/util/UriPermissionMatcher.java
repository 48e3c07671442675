/*
 * Predicate over UriPermission entries that accepts an entry only when it grants both read and
 * write on a URI equal to the one given at construction. DocumentFileUtil.hasPersistedPermission
 * uses it as its check.
 */
package com.elderex.scanner.util;

import android.content.UriPermission;
import android.net.Uri;

import java.util.function.Predicate;

public final class UriPermissionMatcher implements Predicate {
    public final Uri uri;

    public UriPermissionMatcher(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean test(Object obj) {
        Uri uri = this.uri;
        // Anything other than a UriPermission throws ClassCastException here.
        UriPermission permission = (UriPermission) obj;
        return permission.isReadPermission() && permission.isWritePermission() && permission.getUri().equals(uri);
    }
}
