/*
 * Shows an image with a draggable outline of crop points kept in bitmap pixels. toView maps those
 * points through the image matrix plus padding for drawing and hit-testing. A drag inverts that
 * matrix, so the moved point is written back in bitmap pixels and clamped to the bitmap. Listeners
 * hear onCropStart when a drag picks a point and onCropFinish when it ends. setCropPoints keeps
 * the caller's array, and dragging replaces its elements in place.
 */
package com.elderex.scanner.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.elderex.scanner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 裁剪视图：在图片上显示四个可拖动的角点，角点坐标以位图像素为单位
 */
public class CropImageView extends AppCompatImageView {

    public interface OnCropListener {
        void onCropStart();

        void onCropFinish();
    }

    /**
     * Notified in list order; callers add and remove entries directly on this list.
     */
    public final List<OnCropListener> listeners = new ArrayList<>();
    public Point[] cropPoints;
    /**
     * Index into cropPoints of the point being dragged, -1 when none.
     */
    private int draggingIndex = -1;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pointRadius;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Colours and widths come from the CropImageView styleable, defaulting to blue 0x2F80ED
        // and 2 dp; the TypedArray is recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CropImageView);
        linePaint.setColor(a.getColor(R.styleable.CropImageView_civLineColor, Color.rgb(0x2F, 0x80, 0xED)));
        linePaint.setStrokeWidth(a.getDimension(R.styleable.CropImageView_civLineWidth, 2 * density));
        linePaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(a.getColor(R.styleable.CropImageView_civPointColor, Color.rgb(0x2F, 0x80, 0xED)));
        pointPaint.setStrokeWidth(a.getDimension(R.styleable.CropImageView_civPointWidth, 2 * density));
        pointPaint.setStyle(Paint.Style.STROKE);
        a.recycle();
        pointRadius = 12 * density;
    }

    public Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        // Null for any non-bitmap drawable, which turns dragging off in onTouchEvent.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** Four points, clockwise from top-left, in bitmap pixels. */
    public void setCropPoints(Point[] points) {
        this.cropPoints = points;
        invalidate();
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    /**
     * Maps bitmap pixels to view coordinates. The image matrix applies the drawable's scale and
     * offset, then padding is added because that matrix works inside the padded content area.
     */
    private float[] toView(Point[] points) {
        float[] pts = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            pts[i * 2] = points[i].x;
            pts[i * 2 + 1] = points[i].y;
        }
        getImageMatrix().mapPoints(pts);
        for (int i = 0; i < points.length; i++) {
            pts[i * 2] += getPaddingLeft();
            pts[i * 2 + 1] += getPaddingTop();
        }
        return pts;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Bitmap bitmap = getBitmap();
        if (cropPoints == null || bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] pts = toView(cropPoints);
                draggingIndex = -1;
                // Only a point within three radii (36 dp) of the touch can be picked, and the
                // nearest one wins.
                float best = pointRadius * 3;
                for (int i = 0; i < cropPoints.length; i++) {
                    float d = (float) Math.hypot(pts[i * 2] - event.getX(), pts[i * 2 + 1] - event.getY());
                    if (d < best) {
                        best = d;
                        draggingIndex = i;
                    }
                }
                // Returning false on ACTION_DOWN means the rest of this gesture is not delivered
                // here.
                if (draggingIndex < 0) {
                    return false;
                }
                for (OnCropListener listener : listeners) {
                    listener.onCropStart();
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (draggingIndex >= 0) {
                    Matrix inverse = new Matrix();
                    // The inverse matrix undoes toView: padding is removed first, then view space
                    // maps back to bitmap pixels.
                    getImageMatrix().invert(inverse);
                    float[] p = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
                    inverse.mapPoints(p);
                    // Clamped to 0..width inclusive, e.g. 1012.4 on a 1000-wide bitmap gives 1000.
                    int x = Math.max(0, Math.min(bitmap.getWidth(), Math.round(p[0])));
                    int y = Math.max(0, Math.min(bitmap.getHeight(), Math.round(p[1])));
                    cropPoints[draggingIndex] = new Point(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onCropFinish fires only if a drag started, so each onCropStart gets one finish,
                // on ACTION_CANCEL as well.
                if (draggingIndex >= 0) {
                    draggingIndex = -1;
                    for (OnCropListener listener : listeners) {
                        listener.onCropFinish();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At least four points are needed; the outline joins all of them in order and closes back
        // to the first.
        if (cropPoints == null || cropPoints.length < 4 || getDrawable() == null) {
            return;
        }
        float[] pts = toView(cropPoints);
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 1; i < cropPoints.length; i++) {
            path.lineTo(pts[i * 2], pts[i * 2 + 1]);
        }
        path.close();
        canvas.drawPath(path, linePaint);
        for (int i = 0; i < cropPoints.length; i++) {
            canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], pointRadius, pointPaint);
        }
    }
}
