/*
 * Applies one photo's pending edits, chosen by a flag byte, and counts down a shared latch when
 * done so that a waiting caller can go on. If the crop bit is set, it reloads the original image,
 * undoes its EXIF orientation, crops and rotates it, and rebuilds the edit, filter and watermark
 * files. On success it stores the flags without the crop bit in the shared pending map and reruns
 * filter and watermark through FilterManager; on failure it adds the index to the manager's failed
 * list. Otherwise it rotates the existing edit file by the manager's stored per-item rotation and
 * refreshes the derived files as the other bits require.
 */
package app.imageops;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.elderex.scanner.util.ImageUtils;
import com.elderex.scanner.util.MapUtils;
import com.elderex.scanner.util.ScanUtil;
import com.elderex.scanner.util.DocumentUriBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.storage.FileExtensions;

import app.photo.info.SinglePhotoInfo;

import androidx.exifinterface.media.ExifInterface;

import app.scanner.StoragePaths;

import scanengine.PermissionChecker;

import com.elderex.scanner.util.FileUtils;

public final class FilterTask implements Runnable {

    public final FilterManager filterManager;
    /**
     * Bit mask of the edits to apply; it is unboxed once in run().
     */
    public final Byte flags;
    public final SinglePhotoInfo item;
    /**
     * Shared map keyed by item uuid that receives the flags still to apply after a successful
     * crop.
     */
    public final Map pendingFlags;
    /**
     * Position of this item; it is added to the manager's failed list when the crop cannot be
     * completed.
     */
    public final int index;
    /**
     * Counted down in the finally block, so a caller waiting on it is released on every path.
     */
    public final CountDownLatch doneLatch;

    public FilterTask(FilterManager filterManager, Byte flags, SinglePhotoInfo item, Map pendingFlags, int index, CountDownLatch doneLatch) {
        this.filterManager = filterManager;
        this.flags = flags;
        this.item = item;
        this.pendingFlags = pendingFlags;
        this.index = index;
        this.doneLatch = doneLatch;
    }

    @Override
    public final void run() {
        try {
        FilterManager filterManager = this.filterManager;
        // Flag bits: 1 rotate, 2 crop, 4 filter, 8 watermark
        byte flags = this.flags.byteValue();
        // Per-uuid rotation in degrees, read with noRotation (0) as the default when the uuid has
        // no entry.
        HashMap map = filterManager.rotationDegrees;
        Integer noRotation = 0;
        SinglePhotoInfo item = this.item;
        Context context = filterManager.context;
        // The crop path rebuilds every derived file from the original, so it does not run the
        // rotate-only path below.
        if ((flags & 2) != 0) {
            boolean cropped = false;
            try {
                Uri uri = item.originUri;
                ExifInterface imageInfo;
                try {
                    // Try-with-resources closes the stream; a null stream leaves imageInfo null,
                    // which is read as orientation 0.
                    try (InputStream openInputStream = context.getContentResolver().openInputStream(uri)) {
                    if (openInputStream != null) {
                        imageInfo = new ExifInterface(openInputStream);
                    } else {
                        imageInfo = null;
                    }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    imageInfo = null;
                }
                int orientation = imageInfo != null ? imageInfo.getAttributeInt("Orientation", 0) : 0;
                // Maps the EXIF orientation to a rotation using the standard ExifInterface values:
                // 3 gives 180, 6 gives 90, 8 gives 270, and any other value (including mirrored
                // ones) gives 0.
                int degrees = orientation != 3 ? orientation != 6 ? orientation != 8 ? 0 : 270 : 90 : 180;
                Bitmap rotated = ImageUtils.rotateBitmap(MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri), degrees);
                PermissionChecker.forDirectory(context.getCacheDir().getAbsolutePath());
                float[] cropCoords = item.editCoords;
                Bitmap croppedBitmap = PermissionChecker.applyCrop(rotated, cropCoords);
                // A null crop result leaves cropped false, so the item is reported as failed
                // below.
                if (croppedBitmap != null) {
                    Bitmap editBitmap = ImageUtils.rotateBitmap(croppedBitmap, item.editRotation);
                    // Old derived files are removed before new ones are written, so no stale
                    // output survives the re-crop.
                    FileUtils.deleteFile(item.editFile);
                    FileUtils.deleteFile(item.filterFile);
                    FileUtils.deleteFile(item.waterMarkFile);
                    Uri documentsUri = DocumentUriBuilder.DOCUMENTS_URI;
                    // For a file URI the original file name is kept; otherwise the last path
                    // segment plus ".jpg" is used, e.g. a URI ending in 42 gives 42.jpg.
                    File editFile = TextUtils.equals(uri.getScheme(), "file") ? FileUtils.createFile(StoragePaths.cacheEditDir, FileUtils.getFileName(uri.getPath())) : FileUtils.createFile(StoragePaths.cacheEditDir, uri.getLastPathSegment() + ".jpg");
                    ImageUtils.saveBitmap(editBitmap, editFile);
                    item.editFile = editFile;
                    int filterType = item.filterType;
                    // With filterType 0 the filter file is the edit file itself and no second
                    // image is written.
                    if (filterType == 0) {
                        item.filterFile = editFile;
                    } else {
                        Bitmap filtered = PermissionChecker.applyFilter(editBitmap, ScanUtil.toFilterMode(filterType));
                        String filterDir = StoragePaths.cacheFilterDir;
                        File savedEditFile = item.editFile;
                        CharSequence[] extensions = FileExtensions.EXTENSIONS;
                        // The filter copy has the same name as the edit file, but in the filter
                        // directory.
                        File filterFile = FileUtils.createFile(filterDir, savedEditFile != null ? savedEditFile.getName() : null);
                        ImageUtils.saveBitmap(filtered, filterFile);
                        item.filterFile = filterFile;
                    }
                    if (!TextUtils.isEmpty(item.waterMarkText)) {
                        filterManager.applyWatermark(item, item.waterMarkText, null, false);
                    }
                    cropped = true;
                }
            } catch (IOException e) {
                Log.e("FilterManager", "handleCrop: 图片读取失败", e);
            }
            if (cropped) {
                // AND with -3 clears bit 2 only: flags 6 (crop and filter) becomes 4.
                this.pendingFlags.put(item.uuid, Byte.valueOf((byte) (flags & (-3))));
                try {
                    ((Integer) MapUtils.getOrDefaultValue(map, item.uuid, noRotation)).intValue();
                    // Reloads the edit file just saved so that the filter and watermark start from
                    // the cropped image.
                    Bitmap editBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(item.editFile));
                    Bitmap filtered = filterManager.applyFilter(item, item.filterType, editBitmap, true);
                    filterManager.applyWatermark(item, item.waterMarkText, filtered, true);
                } catch (IOException e) {
                    Log.e("FilterManager", "handle: 图片读取失败", e);
                }
            } else {
                // Reached both when decoding throws IOException and when the crop returns null.
                filterManager.failedItems.add(this.index);
            }
        } else {
            boolean rotate = (flags & 1) != 0;
            Bitmap result = null;
            try {
                Integer rotation = (Integer) MapUtils.getOrDefaultValue(map, item.uuid, noRotation);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(item.editFile));
                if (rotate) {
                    // The stored rotation is baked into the edit file.
                    bitmap = ImageUtils.rotateBitmap(bitmap, rotation.intValue());
                    ImageUtils.saveBitmap(bitmap, item.editFile);
                    // Resetting to 0 after saving stops a later run from rotating the same file
                    // again.
                    map.put(item.uuid, noRotation);
                }
                boolean refilter = (flags & 4) != 0;
                if (refilter) {
                    result = filterManager.applyFilter(item, item.filterType, bitmap, true);
                } else if (rotate && item.filterType != 0) {
                    result = ImageUtils.rotateBitmap(MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(item.filterFile)), rotation.intValue());
                    ImageUtils.saveBitmap(result, item.filterFile);
                }
                // When only bit 8 is set, result stays null and applyWatermark receives no bitmap.
                if (refilter || (flags & 8) != 0) {
                    filterManager.applyWatermark(item, item.waterMarkText, result, true);
                } else if (rotate && item.waterMarkFile != null) {
                    ImageUtils.saveBitmap(ImageUtils.rotateBitmap(MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(item.waterMarkFile)), rotation.intValue()), item.waterMarkFile);
                }
            } catch (IOException e) {
                Log.e("FilterManager", "handle: 图片读取失败", e);
            }
        }
        } finally {
        // Reached on both branches, also after any exception.
        this.doneLatch.countDown();
        }
    }
}
