/*
 * Captures a handwritten signature by drawing finger strokes into an offscreen bitmap and copying
 * that bitmap to the screen. onSizeChanged configures the paint and binds a new bitmap of the
 * view's size to the private canvas. onTouchEvent draws line segments into it and records down and
 * move points, onDraw blits the bitmap, and getBitmap crops it to the box of the recorded points.
 * onSizeChanged must have run before onDraw or getBitmap, since both read the bitmap.
 */
package com.elderex.scanner.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 手写签名控件
 */
public class SignatureView extends View {
    public final Canvas canvas;
    public final Paint paint;
    public Bitmap bitmap;
   
    // X轴和Y轴轨迹
    public final ArrayList xPoints, yPoints;
    
    public float lastX, lastY;
    /**
     * Static, so every instance shares it, and each constructor resets it to 3dp in pixels, e.g. 6
     * at density 2.
     */
    public static float strokeWidth;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();

        xPoints = new ArrayList();
        yPoints = new ArrayList();
        strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        
        canvas = new Canvas();
    }

    /**
     * Crops at the minimum recorded x and y. The width is (max − min) + 2·strokeWidth − 10 and the
     * height is (max − min) + 2·strokeWidth − 20. With strokeWidth 6 and x from 40 to 240, the
     * width is 200 + 12 − 10 = 202. At least one point must be recorded, since Collections.max and
     * min throw on an empty list, and the box must fit inside the bitmap for createBitmap to
     * accept it.
     */
    public Bitmap getBitmap() {
        float maxWidth = (Float) Collections.max(xPoints);
        float minWidth = (Float) Collections.min(xPoints);
        float maxHeight = (Float) Collections.max(yPoints);
        float minHeight = (Float) Collections.min(yPoints);
        Log.e("SignatureView", "getBitmap: bitmap--0 getWidth   " + bitmap.getWidth());
        Log.e("SignatureView", "getBitmap: bitmap--0  getHeight   " + bitmap.getHeight());

        Bitmap b_bitmap = Bitmap.createBitmap(
                bitmap, (int) minWidth, (int) minHeight, (int) ((int) (maxWidth - minWidth) +
                        (strokeWidth * 2) - 10), (int) ((strokeWidth * 2) + (int) (maxHeight - minHeight)) - 20);


        Log.e("SignatureView", "getBitmap: bitmap原 getWidth   " + b_bitmap.getWidth());
        Log.e("SignatureView", "getBitmap: bitmap原 getHeight   " + b_bitmap.getHeight());
        return b_bitmap;
    }

    @Override
    public final void onDraw(Canvas canvas2) {
        super.onDraw(canvas2);
        canvas2.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 抗锯齿
        paint.setAntiAlias(true);
        // 设置默认的笔宽
        paint.setStrokeWidth(strokeWidth);
        // 填充并描边
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // 设置圆形笔帽
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 设置斜接限制
        paint.setStrokeMiter(90);

        // Each resize replaces the bitmap with a fresh blank one, so strokes drawn before it are
        // no longer shown, while the point lists keep their coordinates.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A down event only sets the start point; nothing is drawn until the finger moves.
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                xPoints.add(lastX);
                yPoints.add(lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move joins the previous point to the current one, so a stroke is a chain of
                // round-capped segments.
                canvas.drawLine(lastX, lastY, event.getX(), event.getY(), paint);
                postInvalidate();

                lastX = event.getX();
                lastY = event.getY();
                xPoints.add(lastX);
                yPoints.add(lastY);
                break;
            
            case MotionEvent.ACTION_UP:
                canvas.drawLine(lastX, lastY, event.getX(), event.getY(), paint);
                postInvalidate();
                break;

        }
        // Returning true for every action, including down, keeps the later move and up events
        // coming to this view.
        return true;
    }

}
