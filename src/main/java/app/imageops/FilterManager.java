/*
 * Tracks per-image edits (rotation, filter, text watermark) for a list of photos, then processes
 * the pending ones in parallel. rotate, applyFilter and applyWatermark each record their change in
 * a per-uuid bit mask in stateFlags (1 for rotation, 4 for filter, 8 for watermark). On the first
 * filter or watermark change they also save the prior result, so choosing it again restores it and
 * clears the bit. applyWatermark reads info.filterFile when no bitmap is passed and names its
 * output after it, so the filter should be settled before the watermark is drawn. runAll hands
 * each item whose mask is non-zero to a FilterTask on the given executor and blocks on a latch.
 */
package app.imageops;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.elderex.scanner.util.FileUtils;
import scanengine.PermissionChecker;
import app.photo.info.IntStringPair;
import app.photo.info.SinglePhotoInfo;
import app.photo.info.WaterMarkInfo;
import app.photo.info.WidthHeight;
import app.resources2.AttrResourceIds;
import app.scanner.StoragePaths;
import app.storage.FileExtensions;
import app.util.CommonUtils;
import watermark.TextWatermark;
import watermark.WatermarkBuilder;

import com.elderex.scanner.util.ImageUtils;
import com.elderex.scanner.util.MapUtils;
import com.elderex.scanner.util.ScanUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import pairs.Pair2;

public final class FilterManager {
    public final Context context;
    public final List<SinglePhotoInfo> items;
    /**
     * Total degrees added by rotate per uuid, growing by 90 each call without wrapping; readers
     * take it modulo 360.
     */
    public final HashMap rotationDegrees = new HashMap();
    /**
     * Per uuid, the filter type and file path as they were before the first filter change; present
     * only while a filter change is pending.
     */
    public final HashMap filterResults = new HashMap();
    /**
     * Per uuid, the watermark state (filter type, text, file path) from before the first watermark
     * change, used to restore it when the same settings are chosen again.
     */
    public final HashMap watermarkResults = new HashMap();
    /**
     * Per-uuid edit mask with bit 1 for rotation, 4 for filter and 8 for watermark. Entries are
     * removed rather than kept at zero, and runAll skips uuids with no entry or a zero entry.
     */
    public final HashMap stateFlags = new HashMap();
    /**
     * runAll reports success only when this set is empty after the latch wait.
     */
    public final LinkedHashSet failedItems = new LinkedHashSet();

    public FilterManager(Context context, List<SinglePhotoInfo> items) {
        new Handler();
        this.context = context;
        this.items = items;
    }

    /**
     * The latch starts at the item count, and items with nothing pending take their count off at
     * once, so the remaining counts belong to the submitted tasks. If the wait is interrupted, the
     * stack trace is printed and the result reflects whatever failedItems holds at that moment.
     */
    public final boolean runAll(ThreadPoolExecutor executor) {
        // This synchronized view is passed to the tasks, which run on executor threads.
        Map syncMap = Collections.synchronizedMap(this.stateFlags);
        CountDownLatch latch = new CountDownLatch(this.items.size());
        for (int i = 0; i < this.items.size(); i++) {
            SinglePhotoInfo item = this.items.get(i);
            Byte stateFlag = (Byte) syncMap.get(item.uuid);
            if (stateFlag == null || stateFlag.byteValue() == 0) {
                latch.countDown();
            } else {
                executor.execute(new FilterTask(this, stateFlag, item, syncMap, i, latch));
            }
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return this.failedItems.isEmpty();
    }

    /**
     * Each call adds a quarter turn. After four calls the total is 360, and 360 % 360 == 0 clears
     * bit 1, dropping the entry if no other bit remains. At 90, 180 or 270 bit 1 is set.
     * info.editRotation grows on every call regardless.
     */
    public final void rotate(SinglePhotoInfo info) {
        String uuid = info.uuid;
        int deg = ((Integer) MapUtils.getOrDefaultValue(this.rotationDegrees, uuid, 0)).intValue() + 90;
        this.rotationDegrees.put(uuid, deg);
        if (deg % 360 == 0) {
            byte stateFlag = (byte) (((Byte) MapUtils.getOrDefaultValue(this.stateFlags, uuid, (byte) 0)).byteValue() & 254);
            if (stateFlag == 0) {
                this.stateFlags.remove(uuid);
            } else {
                this.stateFlags.put(uuid, Byte.valueOf(stateFlag));
            }
        } else {
            this.stateFlags.put(uuid, Byte.valueOf((byte) (((Byte) MapUtils.getOrDefaultValue(this.stateFlags, uuid, (byte) 0)).byteValue() | 1)));
        }
        info.editRotation += 90;
    }

    /**
     * Returns the filtered bitmap, the given bitmap for mode 0, or null when nothing new was
     * produced: mode unchanged, original restored, or a read failure. refresh forces a rebuild
     * even for the current mode.
     */
    public final Bitmap applyFilter(SinglePhotoInfo info, int mode, Bitmap bitmap, boolean refresh) {
        if (!refresh && mode == info.filterType) {
            return null;
        }
        byte stateFlag = ((Byte) MapUtils.getOrDefaultValue(this.stateFlags, info.uuid, (byte) 0)).byteValue();
        this.stateFlags.put(info.uuid, Byte.valueOf((byte) (stateFlag | 4)));
        Pair2 previous = (IntStringPair) this.filterResults.get(info.uuid);
        // Only the first change since the last restore saves the original type and path, so later
        // changes can still return to it.
        if (previous == null) {
            this.filterResults.put(info.uuid, new IntStringPair(info.filterType, info.filterFile.getPath()));
        } else {
            // The earlier filter output is a cache file and is discarded; the edit file itself is
            // not deleted here.
            if (!info.filterFile.equals(info.editFile)) {
                FileUtils.deleteFile(info.filterFile);
            }
            if (!refresh) {
                Integer previousType = (Integer) previous.first;
                // the requested filter is the one saved before editing: restore it
                if (previousType.intValue() == mode) {
                    byte flags2 = (byte) (((Byte) MapUtils.getOrDefaultValue(this.stateFlags, info.uuid, (byte) 0)).byteValue() & (-5));
                    if (flags2 == 0) {
                        this.stateFlags.remove(info.uuid);
                    } else {
                        this.stateFlags.put(info.uuid, Byte.valueOf(flags2));
                    }
                    this.filterResults.remove(info.uuid);
                    info.filterType = previousType;
                    info.filterFile = new File((String) previous.second);
                    return null;
                }
            }
        }
        // Mode 0 uses the edit file directly and writes nothing.
        if (mode == 0) {
            info.filterType = mode;
            info.filterFile = info.editFile;
            return bitmap;
        }
        PermissionChecker checker = PermissionChecker.forPath(this.context.getCacheDir().getAbsolutePath());
        try {
            // The output name is the edit file's base name, the mode and the same extension; for
            // example, page1.jpg with mode 3 becomes page1_3.jpg in the filter cache directory.
            File filterFile = FileUtils.createFile(StoragePaths.cacheFilterDir, FileUtils.getBaseName(info.editFile.getPath()) + "_" + mode + "." + FileExtensions.getExtension(info.editFile.getPath()));
            if (bitmap == null) {
                bitmap = MediaStore.Images.Media.getBitmap(this.context.getContentResolver(), Uri.fromFile(info.editFile));
            }
            bitmap = checker.applyFilterMode(bitmap, ScanUtil.toFilterMode(mode));
            ImageUtils.saveBitmap(bitmap, filterFile);
            info.filterType = mode;
            info.filterFile = filterFile;
            return bitmap;
        } catch (IOException e) {
            Log.e("FilterManager", "updateFilter: 图片读取失败", e);
            // When an earlier filter file was just deleted, info falls back to the unfiltered edit
            // file so it does not keep pointing at the deleted file.
            if (previous != null) {
                info.filterType = 0;
                info.filterFile = info.editFile;
            }
            return null;
        }
    }

    /**
     * Uses the same save-and-restore scheme as applyFilter, on bit 8 and watermarkResults. A
     * refresh, a changed text, or a filter type different from the saved one forces regeneration.
     * Otherwise the saved text and file are restored and the bit is cleared.
     */
    public final void applyWatermark(SinglePhotoInfo info, String text, Bitmap bitmap, boolean refresh) {
        WaterMarkInfo previous = (WaterMarkInfo) this.watermarkResults.get(info.uuid);
        byte stateFlag = ((Byte) MapUtils.getOrDefaultValue(this.stateFlags, info.uuid, (byte) 0)).byteValue();
        this.stateFlags.put(info.uuid, Byte.valueOf((byte) (stateFlag | 8)));
        if (previous == null) {
            Pair2 filterPair = (IntStringPair) this.filterResults.get(info.uuid);
            // The saved filter type comes from filterResults when a filter change is pending, so
            // it is the type from before editing.
            this.watermarkResults.put(info.uuid, new WaterMarkInfo(filterPair != null ? ((Integer) filterPair.first).intValue() : info.filterType, info.waterMarkText, info.waterMarkFile != null ? info.waterMarkFile.getPath() : null));
        } else {
            // Texts count as equal when TextUtils.equals matches or both are empty, so null versus
            // "" does not trigger a rebuild.
            if (refresh || info.filterType != previous.filterType || (!TextUtils.equals(text, previous.waterMarkText) && (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(previous.waterMarkText)))) {
                FileUtils.deleteFile(info.waterMarkFile);
            } else {
                byte flags2 = (byte) (stateFlag & (-9));
                if (flags2 == 0) {
                    this.stateFlags.remove(info.uuid);
                } else {
                    this.stateFlags.put(info.uuid, Byte.valueOf(flags2));
                }
                this.watermarkResults.remove(info.uuid);
                info.waterMarkText = previous.waterMarkText;
                info.waterMarkFile = FileUtils.toFile(previous.waterMarkPath);
                return;
            }
        }
        // Empty or null text removes the watermark. Bit 8 stays set, so runAll still processes the
        // item.
        if (TextUtils.isEmpty(text)) {
            info.waterMarkText = null;
            info.waterMarkFile = null;
            return;
        }
        try {
            WidthHeight editWH = info.editWH;
            Context context = this.context;
            // The size is read from the edit file when unknown or zero, and cached on info for
            // later calls.
            if (editWH == null || editWH.width == 0 || editWH.height == 0) {
                editWH = ImageUtils.getImageSize(context, Uri.fromFile(info.editFile));
                info.editWH = editWH;
            }
            if (bitmap == null) {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(info.filterFile));
            }
            // Only the rotation modulo 360 matters; for example, a total of 450 gives 90.
            int angle = ((Integer) MapUtils.getOrDefaultValue(this.rotationDegrees, info.uuid, 0)).intValue() % 360;
            Bitmap bitmap2 = ImageUtils.rotateBitmap(bitmap, 0.0f);
            TextWatermark options = new TextWatermark(text);
            options.color = CommonUtils.resolveAttrValue(context, AttrResourceIds.grey12, -7829368);
            options.alpha = 150;
            // Tilts the text by -30 degrees and subtracts the pending rotation; for example, an
            // angle of 90 gives -120.
            options.layout.angle = -30 - angle;
            // text size follows the shorter image side in dp
            options.textSize = (Math.min(editWH.width, editWH.height) / context.getResources().getDisplayMetrics().density + 0.5f) / 20.0f;
            WatermarkBuilder watermarkBuilder = WatermarkBuilder.create(context, bitmap2);
            watermarkBuilder.textWatermark = options;
            watermarkBuilder.textEnabled = true;
            Bitmap bitmap3 = ImageUtils.rotateBitmap(watermarkBuilder.build().bitmap, 0.0f);
            // The name joins the filter file's base name, the text, and the angle. Path
            // separators, reserved characters and control characters in the text become '_'. So
            // "a/b" at 90 on page1_3.jpg gives page1_3_a_b_90.jpg.
            File waterMarkFile = FileUtils.createFile(StoragePaths.cacheWatermarkDir, FileUtils.getBaseName(info.filterFile.getPath()) + "_" + text.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_") + "_" + angle + "." + FileExtensions.getExtension(info.filterFile.getPath()));
            ImageUtils.saveBitmap(bitmap3, waterMarkFile);
            info.waterMarkText = text;
            info.waterMarkFile = waterMarkFile;
        } catch (IOException e) {
            Log.e("FilterManager", "generateWaterMarkFile: 图片读取失败", e);
            // As in applyFilter, a failure after an earlier watermark was deleted leaves no
            // watermark set rather than a reference to the deleted file.
            if (previous != null) {
                info.waterMarkText = null;
                info.waterMarkFile = null;
            }
        }
    }
}
