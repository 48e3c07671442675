/*
 * Wraps one Drawable so it can stand in for that drawable. Most queries and settings, such as
 * size, state, padding, opacity, level, bounds, alpha, filters, tint and drawing, are passed to
 * the wrapped drawable. The wrapper registers itself as that drawable's callback, so the inner
 * drawable's invalidate and scheduling requests come back through the wrapper's own invalidate and
 * schedule methods. The forwarding methods need a non-null wrapped drawable.
 */
package app.image;

import app.drawable.DrawableHelper;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

/** Forwards drawing, state and callbacks to the wrapped drawable. */
public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Public and reassignable, but the wrapper becomes the drawable's callback only in the
     * constructor.
     */
    public Drawable drawable;

    public DrawableWrapper(Drawable drawable) {
        Drawable drawable2 = this.drawable;
        if (drawable2 != null) {
            drawable2.setCallback(null);
        }
        this.drawable = drawable;
        if (drawable != null) {
            // Registering the wrapper as callback sends the inner drawable's redraw and animation
            // requests to invalidateDrawable and scheduleDrawable, and from there to whatever
            // holds the wrapper.
            drawable.setCallback(this);
        }
    }

    @Override
    public final int[] getState() {
        return this.drawable.getState();
    }

    @Override
    public final int getMinimumHeight() {
        return this.drawable.getMinimumHeight();
    }

    @Override
    public final Region getTransparentRegion() {
        return this.drawable.getTransparentRegion();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    public final int getChangingConfigurations() {
        return this.drawable.getChangingConfigurations();
    }

    @Override
    public final int getMinimumWidth() {
        return this.drawable.getMinimumWidth();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public final Drawable getCurrent() {
        return this.drawable.getCurrent();
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        // The argument is ignored; the host only knows the wrapper, so the wrapper invalidates
        // itself.
        invalidateSelf();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // Called when the wrapper's bounds are set; copying them keeps the inner drawable drawn in
        // the same rectangle.
        this.drawable.setBounds(bounds);
    }

    @Override
    public final boolean onLevelChange(int level) {
        // The inner drawable's result tells the caller whether the new level changed its look and
        // needs a redraw.
        return this.drawable.setLevel(level);
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Re-issued under the wrapper's own callback; the originating drawable is dropped.
        scheduleSelf(what, when);
    }

    @Override
    public final void setFilterBitmap(boolean filter) {
        this.drawable.setFilterBitmap(filter);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    public final void setAutoMirrored(boolean mirrored) {
        this.drawable.setAutoMirrored(mirrored);
    }

    @Override
    public void setHotspot(float x, float y) {
        // Hotspot and tint calls go through DrawableHelper.IMPL instead of calling the wrapped
        // drawable directly.
        DrawableHelper.IMPL.setHotspot(this.drawable, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableHelper.IMPL.setHotspotBounds(this.drawable, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return this.drawable.setState(stateSet);
    }

    @Override
    public final void setTint(int tintColor) {
        DrawableHelper.IMPL.setTint(this.drawable, tintColor);
    }

    @Override
    public final void setTintList(ColorStateList tint) {
        DrawableHelper.IMPL.setTintList(this.drawable, tint);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode tintMode) {
        DrawableHelper.IMPL.setTintMode(this.drawable, tintMode);
    }

    @Override
    public void draw(Canvas canvas) {
        this.drawable.draw(canvas);
    }

    @Override
    public final boolean getPadding(Rect padding) {
        return this.drawable.getPadding(padding);
    }

    @Override
    public final boolean isStateful() {
        return this.drawable.isStateful();
    }

    @Override
    public final void jumpToCurrentState() {
        this.drawable.jumpToCurrentState();
    }

    @Override
    public final boolean isAutoMirrored() {
        return this.drawable.isAutoMirrored();
    }

    @Override
    public final void setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
    }

    @Override
    public final void setChangingConfigurations(int configs) {
        this.drawable.setChangingConfigurations(configs);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    @Override
    public final void setDither(boolean dither) {
        this.drawable.setDither(dither);
    }

    @Override
    public final int getOpacity() {
        return this.drawable.getOpacity();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The wrapper's own visibility is recorded first; because of the short-circuit, a change
        // reported by super skips the inner call. For example, hiding a visible wrapper returns
        // true from super, so the wrapped drawable's setVisible is never called.
        return super.setVisible(visible, restart) || this.drawable.setVisible(visible, restart);
    }
}
