/*
 * Accepts files whose extension is msdb; a directory or null gives a null extension, which never
 * equals msdb.
 */
package com.elderex.scanner.backup;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;

import app.storage.FileExtensions;

public final class DbFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        String extension;
        if (file == null || file.isDirectory()) {
            extension = null;
        } else {
            extension = FileExtensions.getExtension(file.getName());
        }
        return TextUtils.equals("msdb", extension);
    }
}
