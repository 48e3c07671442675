/*
 * Draws over the camera preview and turns touches into camera actions. onDraw paints optional
 * rule-of-thirds lines, then either the ID-card frame with its dimmed surround and hint (maskType
 * 1) or the detected document outline from detectedPoints. setScanPoints may be called off the
 * main thread, while the handler's message 102 clears the outline on the main thread. A pinch
 * changes the CameraX zoom ratio and a tap starts focus and metering at the touched point; both
 * need a Camera from setCamera.
 */
package com.elderex.scanner.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.core.ZoomState;

/**
 * 相机预览上层：参考线、识别到的文档角点、证件框与提示文字；点按对焦，双指缩放
 */
public class CameraOverlayView extends View {

    /** Tap on the overlay. */
    public interface OverlayListener {
        void onOverlayTap();
    }

    /** Marks the focus listener handed in by the camera screen. */
    public interface OverlayMenuListener {
    }

    /** 0 plain preview, 1 ID card frame. */
    public int maskType;
    /**
     * Drawn only when maskType is 1, below the frame.
     */
    public String hintText;
    public boolean detected;
    public float[] detectedPoints;
    public boolean suppressDelayedMessage;
    public boolean gridlines;
    public int targetRotation;
    /**
     * Null until setCamera; while null, pinch zoom and tap-to-focus do nothing.
     */
    public Camera camera;
    public OverlayMenuListener focusListener;
    public OverlayListener zoomListener;
    // 消息 102：识别状态超时，清除角点
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 102) {
                detected = false;
                detectedPoints = null;
                invalidate();
            }
        }
    };

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;

    public CameraOverlayView(Context context) {
        this(context, null);
    }

    public CameraOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0x80FFFFFF);
        linePaint.setStrokeWidth(2f);
        linePaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(Color.GREEN);
        pointPaint.setStrokeWidth(4f);
        pointPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setColor(0x99000000);
        textPaint.setColor(Color.WHITE);
        // 16 is multiplied by scaledDensity so the hint follows the user's font-size setting, e.g.
        // 32 px at a factor of 2.
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (camera == null) {
                    return false;
                }
                ZoomState zoom = camera.getCameraInfo().getZoomState().getValue();
                // A missing zoom state counts as 1x. The new ratio is the current one times this
                // step's scale factor, e.g. 2.0 × 1.1 = 2.2.
                float ratio = zoom == null ? 1f : zoom.getZoomRatio();
                camera.getCameraControl().setZoomRatio(ratio * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
        invalidate();
    }

    public void setGridlines(boolean gridlines) {
        this.gridlines = gridlines;
        invalidate();
    }

    public void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
        invalidate();
    }

    /** Corner points in view coordinates (x,y pairs), null to clear; may come from any thread. */
    public void setScanPoints(float[] points) {
        this.detectedPoints = points;
        this.detected = points != null;
        // postInvalidate queues the redraw on the main thread, which a plain invalidate from
        // another thread would not.
        postInvalidate();
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setFocusListener(OverlayMenuListener listener) {
        this.focusListener = listener;
    }

    public void setZoomListener(OverlayListener listener) {
        this.zoomListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the scale detector first, so a pinch is tracked even when it ends in
        // ACTION_UP.
        scaleDetector.onTouchEvent(event);
        // A lift counts as a tap only when no pinch is in progress, so ending a zoom does not also
        // refocus.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !scaleDetector.isInProgress()) {
            if (camera != null && getWidth() > 0 && getHeight() > 0) {
                // The factory normalizes by the view's size, which is why a zero width or height
                // is excluded just above.
                MeteringPoint point = new SurfaceOrientedMeteringPointFactory(getWidth(), getHeight())
                        .createPoint(event.getX(), event.getY());
                camera.getCameraControl().startFocusAndMetering(new FocusMeteringAction.Builder(point).build());
            }
            if (zoomListener != null) {
                zoomListener.onOverlayTap();
            }
            performClick();
        }
        // Claiming every event keeps the whole gesture, including ACTION_UP, coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (gridlines) {
            // i = 1 and 2 give lines at one and two thirds, e.g. x = 300 and 600 on a 900-wide
            // view.
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(w * i / 3f, 0, w * i / 3f, h, linePaint);
                canvas.drawLine(0, h * i / 3f, w, h * i / 3f, linePaint);
            }
        }
        if (maskType == 1) {
            // 证件框：按身份证长宽比 85.6 x 54 居中
            float frameW = w * 0.8f;
            // On a 1000-wide view the frame is 800 wide and 800 × 54 / 85.6 ≈ 504.7 tall.
            float frameH = frameW * 54f / 85.6f;
            RectF frame = new RectF((w - frameW) / 2, (h - frameH) / 2, (w + frameW) / 2, (h + frameH) / 2);
            // Four strips, above, below, left and right of the frame, dim everything outside it
            // without covering it.
            canvas.drawRect(0, 0, w, frame.top, maskPaint);
            canvas.drawRect(0, frame.bottom, w, h, maskPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
            canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
            canvas.drawRect(frame, pointPaint);
            if (hintText != null) {
                canvas.save();
                // Rotates the text by −90° per step of targetRotation about the view centre, e.g.
                // 1 gives −90°.
                canvas.rotate(-90f * targetRotation, w / 2f, h / 2f);
                canvas.drawText(hintText, w / 2f, frame.bottom + textPaint.getTextSize() * 2, textPaint);
                canvas.restore();
            }
        } else if (detected && detectedPoints != null && detectedPoints.length >= 8) {
            float[] p = detectedPoints;
            Path path = new Path();
            path.moveTo(p[0], p[1]);
            path.lineTo(p[2], p[3]);
            path.lineTo(p[4], p[5]);
            path.lineTo(p[6], p[7]);
            path.close();
            canvas.drawPath(path, pointPaint);
        }
    }
}
