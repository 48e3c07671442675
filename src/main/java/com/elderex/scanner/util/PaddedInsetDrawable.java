/*
 * Insets a drawable on the left and right and reports its width as its height plus padding on each
 * side: height 24 with padding 8 gives width 40.
 */
package com.elderex.scanner.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * @Description 填充的内嵌图片
 */
public final class PaddedInsetDrawable extends InsetDrawable {
    public final int padding;

    public PaddedInsetDrawable(Drawable drawable, int insetLeft, int insetRight, int padding) {
        super(drawable, insetLeft, 0, insetRight, 0);
        this.padding = padding;
    }

    @Override
    public int getIntrinsicWidth() {
        return getIntrinsicHeight() + padding + padding;
    }

}
