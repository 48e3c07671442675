/*
 * Composes up to two photos from the merge state onto a white A4 page bitmap at 400 dpi, stores it
 * as the merge's new origin, and then makes a watermarked copy. buildCollage draws a single photo
 * at its own size, or two photos scaled to card size with rounded corners and stacked vertically.
 * It then deletes the old origin and saves the page as a timestamped JPEG. Next it rewrites the
 * origin size, the URI and the element list in the shared MergePhotoInfo, and finally calls
 * applyWatermark with the page still in memory. applyWatermark reads originWH and originUri, so it
 * depends on those being updated first.
 */
package app.imageops;

import com.elderex.scanner.util.CollectionUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.elderex.scanner.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


import com.elderex.scanner.util.FileUtils;

import app.resources2.AttrResourceIds;

import app.photo.info.MergePhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.photo.info.WidthHeight;

import app.scanner.StoragePaths;

import watermark.TextWatermark;
import watermark.WatermarkBuilder;

import app.storage.FileExtensions;

import app.util.CommonUtils;

public final class MergeManager {

    public final Context context;
    /**
     * Changed in place by both methods; callers see the new origin and watermark through this
     * object.
     */
    public final MergePhotoInfo mergeState;

    public MergeManager(Context context, MergePhotoInfo mergeState) {
        this.context = context;
        this.mergeState = mergeState;
    }

    public final void buildCollage() {
        MergePhotoInfo mergePhotoInfo = this.mergeState;
        List<SinglePhotoInfo> list = mergePhotoInfo.elementPhotoInfos;
        // With no element photos nothing is drawn and the state stays as it is.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // A4 page with ID-card sized slots, sizes in inches scaled to 400 dpi
        float wd = (float) (8.26771653543307d * 400.0d);
        float hi = (float) (11.69291338582677d * 400.0d);
        // Numeric values: page about 3307.09 by 4677.17 px, card about 1348.03 by 850.39 px,
        // corner radius about 50.08 px.
        float widm = (float) (3.3700787401574805d * 400.0d);
        float heim = (float) (2.125984251968504d * 400.0d);
        float ridm = (float) (0.1251968503937008d * 400.0d);
        ArrayList<SinglePhotoInfo> arrayList = new ArrayList<>(2);
        // Photos beyond the second are ignored and are dropped from elementPhotoInfos when the
        // list is replaced at the end.
        int min = Math.min(2, CollectionUtils.sizeOf(list));
        float left = (wd - widm) / 2.0f;
        // Vertical spacing unit: for one photo (4677.17 - 850.39) / 2 ≈ 1913.39; for two, (4677.17
        // - 1700.79) / 4 ≈ 744.09.
        float top = (hi - (min * heim)) / (min * 2.0f);
        Paint paint = new Paint();
        // -1 is opaque white as an ARGB int, which is also the page background.
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        int width = (int) wd;
        Bitmap bitmap = Bitmap.createBitmap(width, (int) hi, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(-1);
        if (min == 1) {
            try {
                SinglePhotoInfo photo = list.get(0);
                Bitmap source = MediaStore.Images.Media.getBitmap(this.context.getContentResolver(), Uri.fromFile(photo.getOriginFile()));
                // The single photo is not scaled; its top-left corner sits at (979.53, 1913.39),
                // whatever its size.
                canvas.drawBitmap(source, left, top, paint);
                source.recycle();
                arrayList.add(photo);
            } catch (IOException e) {
                Log.e("MergeManager", "handleMerge: 图片读取失败", e);
                // Returning here saves no file and leaves mergeState unchanged.
                return;
            }
        } else if (min == 2) {
            try {
                SinglePhotoInfo firstPhoto = list.get(0);
                Bitmap firstSource = MediaStore.Images.Media.getBitmap(this.context.getContentResolver(), Uri.fromFile(firstPhoto.getOriginFile()));
                int cardWidth = (int) widm;
                int cardHeight = (int) heim;
                Bitmap firstScaled = Bitmap.createScaledBitmap(firstSource, cardWidth, cardHeight, true);
                Bitmap firstRounded = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(firstRounded);
                Paint paint2 = new Paint();
                // The rounded rectangle acts as a mask: with SRC_IN, the scaled photo is kept only
                // where the rectangle was drawn, which gives the corners their rounding.
                canvas2.drawRoundRect(0.0f, 0.0f, cardWidth, cardHeight, ridm, ridm, paint2);
                paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas2.drawBitmap(firstScaled, 0.0f, 0.0f, paint2);
                // First card at y = top × 1.5 ≈ 1116.13; it ends at about 1966.52.
                canvas.drawBitmap(firstRounded, left, top * 1.5f, paint);
                firstSource.recycle();
                arrayList.add(firstPhoto);
                SinglePhotoInfo secondPhoto = list.get(1);
                Bitmap secondSource = MediaStore.Images.Media.getBitmap(this.context.getContentResolver(), Uri.fromFile(secondPhoto.getOriginFile()));
                Bitmap secondScaled = Bitmap.createScaledBitmap(secondSource, cardWidth, cardHeight, true);
                Bitmap secondRounded = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas3 = new Canvas(secondRounded);
                Paint paint3 = new Paint();
                canvas3.drawRoundRect(0.0f, 0.0f, cardWidth, cardHeight, ridm, ridm, paint3);
                paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas3.drawBitmap(secondScaled, 0.0f, 0.0f, paint3);
                // Second card at y = heim + top × 2.5 ≈ 2710.61, leaving a gap of exactly one top
                // (about 744.09) between the cards.
                canvas.drawBitmap(secondRounded, left, (heim * 1.0f) + (top * 2.5f), paint);
                secondSource.recycle();
                arrayList.add(secondPhoto);
            } catch (IOException e) {
                Log.e("MergeManager", "handleMerge: 图片读取失败", e);
                return;
            }
        }
        MergePhotoInfo mergePhotoInfo2 = mergePhotoInfo;
        // Called before originUri is replaced, so it acts on the previous origin.
        mergePhotoInfo2.deleteOrigin();
        File mergedFile = FileUtils.createFile(StoragePaths.mergeArtworkDir, System.currentTimeMillis() + ".jpg");
        ImageUtils.saveBitmap(bitmap, mergedFile);
        mergePhotoInfo2.originWH = new WidthHeight(width, (int) hi);
        mergePhotoInfo2.originUri = Uri.fromFile(mergedFile);
        mergePhotoInfo2.elementPhotoInfos = arrayList;
        // The in-memory page is passed in, so applyWatermark does not decode the file it just
        // saved.
        applyWatermark(mergePhotoInfo2.waterMarkText, bitmap);
    }

    public final void applyWatermark(String text, Bitmap bitmap) {
        // Empty or null text removes the watermark file and clears both watermark fields.
        if (TextUtils.isEmpty(text)) {
            FileUtils.deleteFile(this.mergeState.waterMarkFile);
            this.mergeState.waterMarkText = null;
            this.mergeState.waterMarkFile = null;
            return;
        }
        TextWatermark textWatermark = new TextWatermark(text);
        textWatermark.color = CommonUtils.resolveAttrValue(this.context, AttrResourceIds.grey12, -7829368);
        textWatermark.alpha = 150;
        textWatermark.layout.angle = -30.0d;
        MergePhotoInfo mergePhotoInfo = this.mergeState;
        // Text size is min(width, height) converted to dp, plus 0.5, then divided by 20; for the
        // 3307 × 4677 page at density 2.0 that is (1653.5 + 0.5) / 20 = 82.7.
        textWatermark.textSize = ((Math.min(mergePhotoInfo.originWH.width, mergePhotoInfo.originWH.height) / this.context.getResources().getDisplayMetrics().density) + 0.5f) / 20.0f;
        try {
            // With no bitmap given, the origin image is decoded from originUri.
            WatermarkBuilder processor = WatermarkBuilder.create(this.context, bitmap == null ? MediaStore.Images.Media.getBitmap(this.context.getContentResolver(), this.mergeState.originUri) : bitmap);
            processor.textWatermark = textWatermark;
            processor.textEnabled = true;
            Bitmap watermarked = processor.build().bitmap;
            String watermarkDir = StoragePaths.mergeWatermarkDir;
            // The file name is built from the origin's base name, an underscore, the watermark
            // text with path separators replaced by underscores, and the origin's extension.
            File watermarkFile = FileUtils.createFile(watermarkDir, FileUtils.getBaseName(this.mergeState.originUri.getPath()) + "_" + text.replace('/', '_').replace('\\', '_') + "." + FileExtensions.getExtension(this.mergeState.originUri.getPath()));
            // The previous watermark file is deleted only after the new path has been built, right
            // before the new image is saved.
            FileUtils.deleteFile(this.mergeState.waterMarkFile);
            ImageUtils.saveBitmap(watermarked, watermarkFile);
            MergePhotoInfo mergePhotoInfo2 = this.mergeState;
            mergePhotoInfo2.waterMarkText = text;
            mergePhotoInfo2.waterMarkFile = watermarkFile;
        } catch (IOException e) {
            // On failure the previous watermark text and file fields are left as they were.
            Log.e("MergeManager", "handleWaterMark: 图片读取失败", e);
        }
    }
}
