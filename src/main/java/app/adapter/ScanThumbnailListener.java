/*
 * Called when a thumbnail drawable has loaded, it moves the holder's delete button by the gap
 * between the image view's size and the drawable's intrinsic size.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import loader.LoadListener;
import app.util2.AppUtils;
import app.holder.DeletableImageHolder;

public final class ScanThumbnailListener implements LoadListener<Drawable>
{
    public final ScanAdapter adapter;
    public final DeletableImageHolder holder;

    public ScanThumbnailListener(final ScanAdapter adapter, final DeletableImageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    // Moves the delete button onto the corner of the image as actually drawn
    @Override
    public final void onResourceReady(final Object resource) {
        final Drawable drawable = (Drawable) resource;
        final DeletableImageHolder holder = this.holder;
        // The delete button must sit in a ConstraintLayout, or this cast fails.
        final ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.deleteButton.getLayoutParams();
        final View imageView = holder.imageView;
        // Half the spare height is the gap above a centred drawable, e.g. a 400-pixel view with a
        // 300-pixel drawable gives 50. Subtracting dpToPx of 16 shrinks the margin, and a drawable
        // larger than the view makes the margin negative.
        final float top = (imageView.getHeight() - drawable.getIntrinsicHeight()) / 2.0f;
        layoutParams.topMargin = (int)(top - AppUtils.dpToPx(this.adapter.host(), 16.0f));
        layoutParams.rightMargin = (int)((imageView.getWidth() - drawable.getIntrinsicWidth()) / 2.0f
                - AppUtils.dpToPx(this.adapter.host(), 16.0f));
        holder.deleteButton.setLayoutParams(layoutParams);
    }

    /**
     * A failed load leaves the button where it was.
     */
    @Override
    public final void onLoadFailed() {}
}
