/*
 * Wraps MediaStore image work: deleting a row by id, copying a stream into a new image row, and
 * moving an existing row to a new path once permissions are checked. Places are given either as
 * file name plus a path relative to external storage, or as the absolute DATA path. Version checks
 * choose between them: isAndroid11OrLater for inserts and isAndroid10OrLater for moves.
 */
package com.elderex.scanner.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.elderex.scanner.util.FileUtils;
import app.scanner.MediaUris;
import app.permission.PermissionHelper;

public final class MediaStoreUtils {
    /**
     * True only when at least one row was removed; any exception is printed and gives false.
     */
    public static boolean deleteImage(Context context, long mediaStoreId) {
        try {
            Uri contentUri = ContentUris.withAppendedId(MediaUris.imageContentUri, mediaStoreId);
            int deletedRows = context.getContentResolver().delete(contentUri, null, null);
            return deletedRows > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存图片至 MediaStore.
     */
    public static Uri insertImage(Context context, String savePath, InputStream is) {
        Uri insertUri = null;
        final ContentResolver resolver = context.getContentResolver();
        final ContentValues values = new ContentValues();
        FileUtils.ensureParentExists(savePath);
        final File savePathFile = new File(savePath);
        if (AndroidVersionUtil.isAndroid11OrLater()) {
            values.put(MediaStore.Images.Media.DISPLAY_NAME, savePathFile.getName());
            values.put(MediaStore.Images.Media.RELATIVE_PATH, StorageUtils.getRelativePath(savePathFile.getParent()));
        } else {
            values.put(MediaStore.Images.Media.DATA, savePathFile.getPath());
        }
        // Pending rows stay hidden from other apps until IS_PENDING is set back to 0 after the
        // copy.
        if (AndroidVersionUtil.isAndroid10OrLater()) {
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }
        insertUri = resolver.insert(MediaUris.imageContentUri, values);

        if (insertUri != null) {
            try (OutputStream out = resolver.openOutputStream(insertUri)) {
                if (out != null) {
                    // 复制文件流
                    byte[] buffer = new byte[8192];
                    // Copies 8 KB at a time until read returns -1 at end of stream, or 0.
                    for (int n; (n = is.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                if (AndroidVersionUtil.isAndroid10OrLater()) {
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    resolver.update(insertUri, values, null, null);
                }
            } catch (IOException e) {
                e.printStackTrace();
                resolver.delete(insertUri, null, null);
                insertUri = null;
            }
        }
        return insertUri;
    }

    /**
     * 修改MediaStore中图片的路径
     *
     * @param context    上下文
     * @param path       图片路径
     * @param mediaStrId MediaStore中图片的id
     * @return 修改是否成功
     */
    public static boolean updateImagePath(Context context, String path, long mediaStrId) {
        boolean hasPermission;

        if (PermissionUtil.isScopedStorage()) {
            hasPermission = PermissionHelper.hasPermissions(context, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            hasPermission = PermissionHelper.hasPermissions(context, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (hasPermission) {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues cv = new ContentValues();
            if (AndroidVersionUtil.isAndroid10OrLater()) {
                cv.put(MediaStore.Images.Media.DISPLAY_NAME, FileUtils.getFileName(path));
                // getRelativePath returns null for a path outside external storage, and that null
                // goes into the values as the relative path.
                cv.put(MediaStore.Images.Media.RELATIVE_PATH, StorageUtils.getRelativePath(FileUtils.getParentPath(path)));
            } else {
                cv.put(MediaStore.Images.Media.DATA, path);
            }
            int updateCount;
            updateCount = contentResolver.update(ContentUris.withAppendedId(MediaUris.imageContentUri, mediaStrId), cv, null, null);
            return updateCount > 0;
        } else {
            Log.e("MediaUtil", "updateImagePath: 缺少读写权限");
            return false;
        }
    }


}
