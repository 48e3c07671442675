/*
 * Rounds the corners of both display images once, just before the watermark image is first drawn,
 * using a radius scaled to the watermark image's width.
 */
package app.listener2;

import android.view.ViewTreeObserver;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.elderex.scanner.activity.MergeFilterActivity;

public final class CornerRadiusPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final MergeFilterActivity activity;

    public CornerRadiusPreDrawListener(MergeFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        MergeFilterActivity activity = this.activity;
        // 设置圆角
        float v = (float) (activity.watermarkImage.getWidth() * 3.18 / 210);
        ShapeAppearanceModel appearanceModel = activity.firstDisplayImage.getShapeAppearanceModel();
        activity.firstDisplayImage.setShapeAppearanceModel(appearanceModel.withCornerSize(v));
        appearanceModel = activity.secondDisplayImage.getShapeAppearanceModel();
        activity.secondDisplayImage.setShapeAppearanceModel(appearanceModel.withCornerSize(v));
        // 取消监听
        activity.watermarkImage.getViewTreeObserver().removeOnPreDrawListener(this);
        // The listener was removed just before this, so the rounding runs once; returning true
        // lets the current frame draw.
        return true;
    }
}
