/*
 * Image helpers: reading an image's upright size from EXIF tags or decoded bounds, rotating a
 * bitmap, and saving a bitmap as a quality-100 JPEG. The save goes either to a plain file or
 * through MediaStore. The MediaStore save marks the new row pending during the write when
 * isAndroid10OrLater holds, and clears the mark afterwards.
 */
package com.elderex.scanner.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import androidx.exifinterface.media.ExifInterface;
import app.photo.info.WidthHeight;
import app.scanner.MediaUris;

/**
 * @Description 图片相关工具类
 */
public final class ImageUtils {


    private static final String TAG = "ImageUtils";


    /**
     * 这里返回的是分辨率，横屏是宽大于高的。
     *
     * @param context 上下文
     * @param uri     图片uri
     * @return 宽高
     */
    public static WidthHeight getImageSize(Context context, Uri uri) {
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            // A null stream or an IOException gives 0×0.
            if (is == null) {
                return new WidthHeight(0, 0);
            }
            ExifInterface exifReader = new ExifInterface(is);
            int orientation = exifReader.getAttributeInt("Orientation", 0);
            int rotation = 0;
            // EXIF 方向值：3 = 180°，6 = 90°，8 = 270°
            switch (orientation) {
                case 6:
                    rotation = 90;
                    break;
                case 3:
                    rotation = 180;
                    break;
                case 8:
                    rotation = 270;
                    break;
            }
            int width = exifReader.getAttributeInt("ImageWidth", 0);
            int height = exifReader.getAttributeInt("ImageLength", 0);
            // When EXIF holds no size, only the bounds are decoded, from a second stream because
            // ExifInterface has already read the first. This size is not swapped for orientation.
            if (width == 0 && height == 0) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                try (InputStream boundsIs = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(boundsIs, null, opts);
                }
                return new WidthHeight(opts.outWidth, opts.outHeight);
            } else {
                // 90 or 270 degrees swap the sides: EXIF 4000×3000 with orientation 6 gives
                // 3000×4000, while 180 keeps 4000×3000.
                boolean needSwap = rotation / 90 % 2 == 1;
                return new WidthHeight(needSwap ? height : width, needSwap ? width : height);
            }
        } catch (IOException e) {
            Log.e(TAG, "getWHByUri: 图片宽高获取失败", e);
        }
        return new WidthHeight(0, 0);
    }


    /**
     * 旋转bitmap
     *
     * @param bitmap 资源图片
     * @param degree 角度
     * @return 目标图片
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degree);
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can hand back the source itself, so the source is recycled only when a new
        // bitmap was made. In that case the caller must not use the bitmap it passed in.
        if (resultBitmap != bitmap) {
            bitmap.recycle();
        }
        return resultBitmap;
    }


    /**
     * Returns the new row's URI, or null when the insert fails. An IOException during the write is
     * only logged, and the URI is still returned.
     */
    public static Uri saveBitmapToMediaStore(ContentResolver resolver, Bitmap bitmap, File file) {
        Uri insertUri = null;
        ContentValues values = new ContentValues();
        // When isAndroid11OrLater holds, the row is placed by file name and a path relative to
        // external storage; otherwise by the absolute path in DATA.
        if (AndroidVersionUtil.isAndroid11OrLater()) {
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.RELATIVE_PATH, StorageUtils.getRelativePath(file.getParent()));
        } else {
            values.put(MediaStore.Images.Media.DATA, file.getPath());
        }
        if (AndroidVersionUtil.isAndroid10OrLater()) {
            // Pending rows are hidden from other apps until IS_PENDING is set back to 0 once the
            // bytes are written.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }
        insertUri = resolver.insert(MediaUris.imageContentUri, values);
        if (insertUri != null) {
            try (OutputStream out = resolver.openOutputStream(insertUri)) {
                if (out != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                if (AndroidVersionUtil.isAndroid10OrLater()) {
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    resolver.update(insertUri, values, null, null);
                }
            } catch (IOException e) {
                Log.e(TAG, "saveBitmap: 图片保存失败", e);
            }
        }
        return insertUri;
    }


    public static void saveBitmap(Bitmap bitmap, File file) {
        try {
            File targetDir = file.getParentFile();
            // Missing parent folders are created first, logging whether mkdirs succeeded. A failed
            // write is only logged, so callers get no signal.
            if (targetDir != null && !targetDir.exists()) {
                Log.i(TAG, "saveBitmap: 创建结果为" + targetDir.mkdirs());
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap: 图片保存失败", e);
        }
    }

}
