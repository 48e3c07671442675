package com.elderex.scanner.shadows;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Host fidelity: the device's media store (authority "media"; Robolectric's own moves no file on an
 * update). TestApplication installs it for every test; the app and the media scanner shadow insert
 * picture rows. As on a device: an inserted picture's file lies where its relative path and name say; a row is named by
 * its uri's id or by a selection "_id in (..)", "_data = ?" or "_data like 'dir/%'"; an update of
 * the name or relative path moves the file; a delete removes the row and its file; the version and
 * generation calls answer.
 */
public class FakeMediaProvider extends ContentProvider {
    /** Row i has the id i + 1; a deleted row stays as null, so ids are never reused. */
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, rows.size() + 1L);
        if (!row.containsKey(MediaStore.MediaColumns.DATA)) {
            // as a device's media store: the file lies at <external storage>/<relative path>/<name>
            row.put(MediaStore.MediaColumns.DATA, new File(Environment.getExternalStorageDirectory() + "/"
                    + values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
        }
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(row.getAsString(MediaStore.MediaColumns.DATA)).getName());
        rows.add(row);
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    /** The live rows that the uri's id or the selection names. */
    private List<ContentValues> named(Uri uri, String selection, String[] selectionArgs) {
        String last = uri.getLastPathSegment();
        List<ContentValues> named = new ArrayList<>();
        for (ContentValues row : rows) {
            if (row == null || (last.matches("\\d+") && !last.equals(row.getAsString(MediaStore.MediaColumns._ID)))) {
                continue;
            }
            String data = row.getAsString(MediaStore.MediaColumns.DATA);
            if (selection != null && selection.startsWith("_id in (")) {
                List<String> ids = Arrays.asList(selection.substring(8, selection.indexOf(')')).split(",\\s*"));
                if (!ids.contains(row.getAsString(MediaStore.MediaColumns._ID))) continue;
            } else if (selectionArgs != null && selectionArgs.length > 0) {
                String arg = selectionArgs[0];
                if (arg.endsWith("%") ? !data.startsWith(arg.replace("%", "")) : !data.equals(arg)) continue;
            }
            named.add(row);
        }
        return named;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : named(uri, selection, selectionArgs)) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<ContentValues> named = named(uri, null, null);
        if (named.isEmpty()) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(named.get(0).getAsString(MediaStore.MediaColumns.DATA));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putString(Intent.EXTRA_TEXT, "1");
        out.putLong(Intent.EXTRA_INDEX, rows.size());
        return out;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> named = named(uri, selection, selectionArgs);
        for (ContentValues row : named) {
            new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
            rows.set(rows.indexOf(row), null);
        }
        return named.size();
    }

    /** A new name, relative path or path moves the row's file there, as a device does. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> named = named(uri, selection, selectionArgs);
        for (ContentValues row : named) {
            File from = new File(row.getAsString(MediaStore.MediaColumns.DATA));
            File to = values.containsKey(MediaStore.MediaColumns.DATA) ? new File(values.getAsString(MediaStore.MediaColumns.DATA))
                    : new File(values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH) ? new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)) : from.getParentFile(),
                    values.containsKey(MediaStore.MediaColumns.DISPLAY_NAME) ? values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) : from.getName());
            to.getParentFile().mkdirs();
            if (!to.equals(from) && !from.renameTo(to)) {
                return 0;
            }
            row.putAll(values);
            row.put(MediaStore.MediaColumns.DATA, to.getPath());
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, to.getName());
        }
        return named.size();
    }
}
