/*
 * Glide target for a crop image view: after the loaded bitmap is shown, it gives the crop view its
 * corner points and then applies the stored rotation through CropAdapter. Points saved on the
 * photo info are reused as they are; only when none are saved are they derived from the bitmap's
 * pixel size.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import androidx.annotation.Nullable;

import com.elderex.scanner.customview.CropImageView;

import app.holder.CropHolder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import app.photo.info.SinglePhotoInfo;
import app.photo.info.WidthHeight;

public final class CropPointsLoader
        extends BitmapImageViewTarget {

    public final CropAdapter owner;
    public final CropHolder holder;
    public final SinglePhotoInfo cropInfo;

    public CropPointsLoader(CropAdapter owner, CropImageView imageView, CropHolder holder, SinglePhotoInfo cropInfo) {
        super(imageView);
        this.owner = owner;
        this.holder = holder;
        this.cropInfo = cropInfo;
    }

    @Override
    protected final void setResource(@Nullable Bitmap bitmap) {
        super.setResource(bitmap);
        if (bitmap != null) {
            WidthHeight imageSize = new WidthHeight(bitmap.getWidth(), bitmap.getHeight());
            CropImageView cropView = holder.cropView;
            Context context = owner.getContext();
            Point[] points = cropInfo.scalePoints;
            // A null scalePoints means none have been kept yet, so mapScalePoints derives them
            // from the real bitmap width and height.
            cropView.setCropPoints(points == null ? cropInfo.mapScalePoints(context, imageSize) : points);
            CropAdapter.applyCropRotation(holder, cropInfo, false);
        }
    }
}
