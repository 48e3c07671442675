/*
 * Debounced button that resets the current crop page's edited corner points to the automatically
 * detected ones. It acts only when the two arrays differ; then it marks the page as modified
 * through the adapter's callback and copies the detected points into the edit points. When the
 * page bitmap is loaded it rescales the points to that bitmap's size, then asks the adapter to
 * rebind that page with a partial-update payload.
 */
package app.listener2;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import app.adapter.CropAdapter;
import app.camera2.ActivityCallbacks;
import click.DebouncedClickListener;
import app.holder.CropHolder;
import app.photo.info.SinglePhotoInfo;
import app.photo.info.WidthHeight;

import com.elderex.scanner.activity.CropActivity;

import java.util.Arrays;

public final class SmartPointsClickListener extends DebouncedClickListener {public final CropActivity activity;

    public SmartPointsClickListener(final CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        final CropAdapter cropAdapter = activity.cropAdapter;
        final int currentPosition = activity.getCurrentPosition();
        final SinglePhotoInfo currentItem = cropAdapter.getItem(currentPosition);
        // Arrays.equals compares values, so when the page already uses the detected points the
        // click changes nothing and triggers no redraw.
        if (!Arrays.equals(currentItem.editCoords, currentItem.smartCoords)) {
            // 尝试标记该图片为已修改

                // 记录修改
                final CropAdapter.CropCallback callback = cropAdapter.cropCallback;
                if (callback != null) {
                    ((ActivityCallbacks) callback).setCropFlag(currentItem);
                }
            // 替换相关参数
            final float[] smartPoints = currentItem.smartCoords;
            // A copy is stored so later dragging of the edit points does not also change the
            // detected points.
            currentItem.editCoords = Arrays.copyOf(smartPoints, smartPoints.length);
            CropHolder holder = (CropHolder) cropAdapter.getRecyclerView().findViewHolderForAdapterPosition(currentPosition);

            Log.i("CropRVAdapter", "useSmartPoints: 视图宽高" + holder.cropView.getWidth() + "," + holder.cropView.getHeight());
            Bitmap bitmap = holder.cropView.getBitmap();
            Log.i("CropRVAdapter", "useSmartPoints: 图像宽高"
                    + (bitmap != null ? bitmap.getWidth() + "," + bitmap.getHeight() : "null"));
            WidthHeight preSize;
            // Rescaling needs the loaded bitmap's width and height; with no bitmap yet the points
            // are copied but not scaled.
            if (bitmap != null) {
                preSize = new WidthHeight(bitmap.getWidth(), bitmap.getHeight());
                currentItem.mapScalePoints(cropAdapter.getContext(),preSize);
            }
            // Payload 130 requests a partial rebind of just this position rather than a full one.
            cropAdapter.notifyItemChanged(currentPosition, 130);
        }

    }
}
