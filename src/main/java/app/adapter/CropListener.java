/*
 * Keeps a photo record in step with the crop view inside a RecyclerView row. When a drag starts,
 * the list is told not to intercept touches. When the drag finishes, the crop corners are stored,
 * flattened, mapped through a matrix built from the shown bitmap and original image sizes, and
 * reported to the adapter's callback, and then interception is turned back on.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.customview.CropImageView;
import com.elderex.scanner.customview.CropRecyclerView;
import com.elderex.scanner.util.ImageUtils;
import com.elderex.scanner.util.ScanUtil;

import app.camera2.ActivityCallbacks;
import app.holder.CropHolder;
import app.photo.info.SinglePhotoInfo;

/**
 * 裁剪View内部状态改变监听
 */
public final class CropListener implements CropImageView.OnCropListener {
    public final CropAdapter adapter;
    public final CropHolder holder;
    public final Context context;

    public CropListener(CropAdapter adapter, CropHolder viewHolder, Context context) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.context = context;
    }


    @Override
    public void onCropStart() {
        RecyclerView recyclerView = adapter.getRecyclerView();
        if (recyclerView instanceof CropRecyclerView) {
            ((CropRecyclerView) recyclerView).setAllowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onCropFinish() {
        // The row's current position picks the SinglePhotoInfo that the new crop points are
        // written to.
        int position = holder.getBindingAdapterPosition();
        SinglePhotoInfo singlePhotoInfo = adapter.getItem(position);
        //更新标记点位置
        singlePhotoInfo.scalePoints = holder.cropView.getCropPoints();

        //更新调整后原图标记点位置
        Point[] pt = holder.cropView.getCropPoints();
        // The four corner points are flattened into x,y pairs: an even index i takes pt[i / 2].x
        // and an odd one takes pt[i / 2].y, so i = 5 reads pt[2].y. This is the interleaved layout
        // that Matrix.mapPoints expects.
        float[] scalePoints = new float[8];

        for (int i = 0; i < 8; i++) {
            if (i % 2 == 0) {
                scalePoints[i] = pt[i / 2].x;
            } else {
                scalePoints[i] = pt[i / 2].y;
            }
        }

        //先判断是否有原图大小，没有就重新获取。
        if (singlePhotoInfo.originWH == null || singlePhotoInfo.originWH.width == 0 || singlePhotoInfo.originWH.height == 0) {
            singlePhotoInfo.originWH = ImageUtils.getImageSize(context, singlePhotoInfo.originUri);
        }

        // The matrix is built from the bounds of the bitmap the crop view shows and of the
        // original image. mapPoints rewrites the float array in place, so editCoords receives the
        // mapped values while scalePoints keeps the view's Point array.
        Matrix matrix = ScanUtil.buildCropMatrix(0,
                new Rect(0, 0, holder.cropView.getBitmap().getWidth(), holder.cropView.getBitmap().getHeight()),
                new Rect(0, 0, singlePhotoInfo.originWH.width, singlePhotoInfo.originWH.height));
        matrix.mapPoints(scalePoints);

        //更新标记点位置
        singlePhotoInfo.editCoords = scalePoints;

        //修改裁剪状态
        CropAdapter.CropCallback cropApplyListener = adapter.cropCallback;
        // The callback is cast to ActivityCallbacks, so any CropCallback set on the adapter must
        // also be of that type.
        if (cropApplyListener != null) {
            ((ActivityCallbacks) cropApplyListener).setCropFlag(singlePhotoInfo);
        }

        // Re-enables the touch interception turned off in onCropStart. Both calls act only when
        // the list is a CropRecyclerView.
        RecyclerView recyclerView = adapter.getRecyclerView();
        if (recyclerView instanceof CropRecyclerView) {
            ((CropRecyclerView) recyclerView).setAllowInterceptTouchEvent(true);
        }
    }
}
