/*
 * Draws a dashed line along the bottom padding edge of a TextView, under its text. The constructor
 * reads the dash switch, color, stroke width, dash length and gap from XML attributes into one
 * stroke paint. onDraw lets the text draw first, then, if the dash is enabled, strokes a path from
 * the left edge to the width of the widest laid-out line.
 */
package com.elderex.scanner.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.util2.AppUtils;

import app.resources2.StyleableIds;

/**
 * 在文字底部绘制虚线的TextView
 */
public class BottomDashTextView extends AppCompatTextView {
    /**
     * Read once from the dash attribute, defaulting to true, and fixed after construction.
     */
    public final boolean dashEnabled;
    public final Paint dashPaint;

    public BottomDashTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.BottomDashTextView);
        try {
            dashEnabled = a.getBoolean(StyleableIds.BottomDashTextView_dash, true);
            int dashColor = a.getColor(StyleableIds.BottomDashTextView_dashColor, Color.parseColor("#E8E8E8"));
            dashPaint.setColor(dashColor);

            // Fallbacks when an attribute is absent are a 1dp stroke, a 2dp dash and a 2dp gap.
            float strokeWidth = a.getDimension(StyleableIds.BottomDashTextView_dashStrokeWidth, AppUtils.dpToPx(getContext(), 1));
            dashPaint.setStrokeWidth(strokeWidth);
            float dashWidth = a.getDimension(StyleableIds.BottomDashTextView_dashWidth, AppUtils.dpToPx(getContext(), 2));
            float dashGap = a.getDimension(StyleableIds.BottomDashTextView_dashGap, AppUtils.dpToPx(getContext(), 2));
            float[] intervals = new float[]{dashWidth, dashGap};
            // The intervals alternate on and off lengths, and phase 0 starts each line with a full
            // dash.
            DashPathEffect effect = new DashPathEffect(intervals, 0);
            dashPaint.setPathEffect(effect);
        } finally {
            // The finally block hands the TypedArray back even if a read throws.
            a.recycle();
        }
    }

    /**
     * Returns the widest line's width in pixels, e.g. lines of 120 and 80 px give 120. With no
     * lines the result is 0; with lines it relies on getLayout() being set.
     */
    public float getTextWidth() {
        float maxOfLineWidth = 0;
        int lineCount = getLineCount();
        for (int i = 0 ; i < lineCount; i++) {
            maxOfLineWidth = Math.max(maxOfLineWidth, getLayout().getLineWidth(i));
        }
        return maxOfLineWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (dashEnabled) {
            Path path = new Path();
            // The line sits where the bottom padding begins and starts at x 0, not at the left
            // padding.
            float bottomLine = getHeight() - getPaddingBottom();
            path.moveTo(0, bottomLine);
            path.lineTo(getTextWidth(), bottomLine);
            canvas.drawPath(path, dashPaint);
        }
    }
}
