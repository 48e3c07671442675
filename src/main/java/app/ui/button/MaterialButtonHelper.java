/*
 * Builds and updates the layered background of a MaterialButton from a shape model, tints, stroke
 * settings, insets and a ripple color. createBackground stacks two shape drawables, with a
 * stroke-only lower layer under the tinted main shape, and wraps them in an inset and a ripple. It
 * stores the result in layerDrawable and hands it to the button, and getShapeDrawable and
 * getBorderDrawable later pull layers back out by index. Fields are read when the background is
 * built, while updateTint pushes only stroke width and colors into layers that already exist.
 */
package app.ui.button;

import tint.DrawableTints;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import app.util.CommonUtils;

import app.resources.ids.AttrIds;

import ripple.RippleMaskDrawable;
import ripple.GlSurfaceProcessor;

import shape.PathPickerTask;
import shape.RequestCodeMap;
import shape.RippleDrawable2;

import viewcompat.ViewRegistry;
import viewcompat.ViewCompatHolder;

public final class MaterialButtonHelper {

    public static final boolean SDK_AT_LEAST_LOLLIPOP = true;

    /**
     * True on API 22 and below; there a new shape model rebuilds the whole background instead of
     * updating the existing layers.
     */
    public static final boolean isLegacyApi = Build.VERSION.SDK_INT <= 22;

    public final MaterialButton button;

    public PathPickerTask shapeAppearanceModel;

    public PorterDuff.Mode backgroundTintMode;

    public ColorStateList backgroundTint;

    public ColorStateList strokeColor;

    public ColorStateList rippleColor;

    public boolean checkable;

    public int insetLeft;

    public int insetRight;

    public int insetTop;

    public int insetBottom;

    public int cornerRadius;

    public int strokeWidth;

    /**
     * When true, updateInsets and the legacy path of setShapeAppearanceModel skip rebuilding the
     * background.
     */
    public boolean shapeSet = false;

    public boolean toggleChecked = false;

    public boolean shouldDrawBorder = true;

    /**
     * Outer drawable set by createBackground; until then it is null and both layer getters return
     * null.
     */
    public LayerDrawable layerDrawable;

    public int elevation;

    /**
     * Mask layer of the ripple, built from the same shape model so the ripple follows the button
     * outline.
     */
    public Drawable rippleMask;

    // The border sits on top of the shape layers: index 2 when a third layer exists, else index 1.
    public final RequestCodeMap getBorderDrawable() {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (layerDrawable.getNumberOfLayers() > 2) {
                return (RequestCodeMap) layerDrawable.getDrawable(2);
            } else {
                return (RequestCodeMap) layerDrawable.getDrawable(1);
            }
        }
        return null;
    }

    // With ripples the shapes live in the layer list wrapped by the ripple's inset first layer.
    public final RippleDrawable2 getShapeDrawable(boolean toggleChecked) {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            if (SDK_AT_LEAST_LOLLIPOP) {
                // An argument of true selects index 0, the transparent-fill layer whose stroke
                // uses the surface color. False selects index 1, the tinted main shape, matching
                // the order built in createBackground.
                return (RippleDrawable2) ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!toggleChecked ? 1 : 0);
            } else {
                return (RippleDrawable2) layerDrawable.getDrawable(!toggleChecked ? 1 : 0);
            }
        }
        return null;
    }

    /**
     * Chooses colorSurface over transparent for the lower layer's stroke; both createBackground
     * and updateTint read it.
     */
    public boolean useSurfaceColor = false;

    public final void setShapeAppearanceModel(PathPickerTask shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        // Padding is read before createBackground and reapplied after it, so swapping in the new
        // background leaves the button's padding unchanged.
        if (isLegacyApi && !this.shapeSet) {
            WeakHashMap<View, ViewCompatHolder> map = ViewRegistry.holders;
            int paddingStart = button.getPaddingStart();
            int paddingTop = button.getPaddingTop();
            int paddingEnd = button.getPaddingEnd();
            int paddingBottom = button.getPaddingBottom();
            createBackground();
            button.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        } else {
            // Otherwise the model is pushed into each existing layer, and any layer not yet built
            // is skipped.
            if (getShapeDrawable(false) != null) {
                getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (getShapeDrawable(true) != null) {
                getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (getBorderDrawable() != null) {
                getBorderDrawable().setShapeAppearanceModel(shapeAppearanceModel);
            }
        }
    }

    public MaterialButtonHelper(MaterialButton button, PathPickerTask shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public final void updateInsets(int insetTop, int insetBottom) {
        WeakHashMap<View, ViewCompatHolder> map = ViewRegistry.holders;
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        // Padding absorbs the change in inset, keeping the gap between the inset edge and the
        // content. With top padding 10, old insetTop 4 and new insetTop 6, the top padding becomes
        // 10 + 6 - 4 = 12.
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;
        // New insets reach the drawable only through a rebuild, so while shapeSet is true only the
        // padding moves.
        if (!shapeSet) {
            createBackground();
        }
        button.setPaddingRelative(
                paddingStart,
                paddingTop + insetTop - oldTop,
                paddingEnd,
                paddingBottom + insetBottom - oldBottom);
    }

    /**
     * Refreshes stroke width and color without rebuilding and leaves fill tints as they were; the
     * lower layer is touched only when the main layer exists.
     */
    public final void updateTint() {
        RippleDrawable2 materialShapeDrawable = getShapeDrawable(false);
        RippleDrawable2 effectiveBackground = getShapeDrawable(true);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setStrokeWidth(strokeWidth);
            materialShapeDrawable.setStrokeColor(strokeColor);
            if (effectiveBackground != null) {
                int color = useSurfaceColor ? CommonUtils.resolveViewColor(button, AttrIds.colorSurface) : Color.TRANSPARENT;
                effectiveBackground.setStrokeWidth(strokeWidth);
                effectiveBackground.setStrokeColor(ColorStateList.valueOf(color));
            }
        }
    }

    public final void createBackground() {
        // Both shapes share one model. The lower one gets a transparent fill and the
        // surface-or-transparent stroke, and the upper one gets the background tint and the
        // configured stroke.
        RippleDrawable2 materialShapeDrawable = new RippleDrawable2(shapeAppearanceModel);
        RippleDrawable2 effectiveBackground = new RippleDrawable2(shapeAppearanceModel);
        materialShapeDrawable.attachContext(button.getContext());
        DrawableTints.Impl.setTintList(materialShapeDrawable, backgroundTint);
        PorterDuff.Mode tintMode = backgroundTintMode;
        // A null mode keeps the drawable's default tint mode.
        if (tintMode != null) {
            DrawableTints.Impl.setTintMode(materialShapeDrawable, tintMode);
        }
        materialShapeDrawable.setStrokeWidth(strokeWidth);
        materialShapeDrawable.setStrokeColor(strokeColor);
        effectiveBackground.setTint(Color.TRANSPARENT);
        int color = useSurfaceColor ? CommonUtils.resolveViewColor(button, AttrIds.colorSurface) : Color.TRANSPARENT;
        effectiveBackground.setStrokeWidth(strokeWidth);
        effectiveBackground.setStrokeColor(ColorStateList.valueOf(color));
        Drawable backgroundDrawable;
        if (SDK_AT_LEAST_LOLLIPOP) {
            rippleMask = new RippleDrawable2(shapeAppearanceModel);
            // -1 is opaque white as an ARGB int, which gives the mask a solid fill across the
            // whole shape.
            DrawableTints.Impl.setTint(rippleMask, -1);
            ColorStateList maskColorStateList = GlSurfaceProcessor.toRippleColor(rippleColor);
            // Order matters: index 0 is drawn first, so the main shape paints over the lower
            // layer.
            LayerDrawable shapeLayers = new LayerDrawable(new Drawable[]{effectiveBackground, materialShapeDrawable});
            // Insets wrap the shapes inside the ripple, so the ripple itself still spans the full
            // view bounds.
            RippleDrawable rippleDrawable = new RippleDrawable(maskColorStateList, new InsetDrawable(shapeLayers, insetLeft, insetTop, insetRight, insetBottom), rippleMask);
            // The ripple itself is kept as the outer layer drawable.
            layerDrawable = rippleDrawable;
            backgroundDrawable = rippleDrawable;
        } else {
            rippleMask = new RippleMaskDrawable(shapeAppearanceModel);
            DrawableTints.Impl.setTintList(rippleMask, GlSurfaceProcessor.toRippleColor(rippleColor));
            layerDrawable = new LayerDrawable(new Drawable[] {effectiveBackground, materialShapeDrawable, rippleMask});
            backgroundDrawable = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
        }
        button.setInternalBackground(backgroundDrawable);
        // The main shape gets elevation and the current drawable state after it is attached, so a
        // freshly built background shows the right pressed or checked look at once.
        RippleDrawable2 currentBackgroundDrawable = getShapeDrawable(false);
        if (currentBackgroundDrawable != null) {
            currentBackgroundDrawable.setElevation(elevation);
            currentBackgroundDrawable.setState(button.getDrawableState());
        }
    }
}
