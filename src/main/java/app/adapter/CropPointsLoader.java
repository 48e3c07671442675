package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import androidx.annotation.Nullable;

import com.elderex.scanner.customview.CropImageView;

import app.holder.CropHolder;
import app.image.BitmapViewTarget;
import app.photo.info.CropInfo;
import app.photo.info.ImageSize;

/**
 * Once the bitmap arrives, it sets the crop points and rotation on the holder's crop view. A null
 * bitmap leaves the crop view untouched.
 */
public final class CropPointsLoader
        extends BitmapViewTarget {

    public final CropAdapter owner;
    public final CropHolder holder;
    public final CropInfo cropInfo;

    public CropPointsLoader(CropAdapter owner, CropImageView imageView, CropHolder holder, CropInfo cropInfo) {
        super(imageView);
        this.owner = owner;
        this.holder = holder;
        this.cropInfo = cropInfo;
    }

    @Override
    public final void onBitmapLoaded(@Nullable Bitmap bitmap) {
        super.onBitmapLoaded(bitmap);
        if (bitmap != null) {
            ImageSize imageSize = new ImageSize(bitmap.getWidth(), bitmap.getHeight());
            CropImageView cropView = holder.cropView;
            Context context = owner.getContext();
            Point[] points = cropInfo.cropPoints;
            // Saved crop points take priority. Without them, points are derived from the loaded
            // bitmap's width and height. Rotation is applied after the points are set.
            cropView.setCropPoints(points == null ? cropInfo.getScalePoints(context, imageSize) : points);
            CropAdapter.applyCropRotation(holder, cropInfo, false);
        }
    }
}
