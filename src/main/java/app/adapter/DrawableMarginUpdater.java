/*
 * Listens to a Glide drawable request for a DeletableImageHolder and, once the drawable is ready,
 * sets the delete button's margins from the image view's size and the drawable's intrinsic size.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.holder.DeletableImageHolder;
import app.util2.AppUtils;

public final class DrawableMarginUpdater implements RequestListener<Drawable> {
    public final ScanAdapter adapter;
    public final DeletableImageHolder holder;

    public DrawableMarginUpdater(ScanAdapter scanAdapter, DeletableImageHolder deletableImageHolder) {
        this.adapter = scanAdapter;
        this.holder = deletableImageHolder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide, and the button keeps its current
        // margins.
        return false;
    }

    // Moves the delete button to the top-right corner of the centered drawable, 16dp further out
    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        DeletableImageHolder holder = this.holder;
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.deleteButton.getLayoutParams();
        View imageView = holder.imageView;
        // Half the gap between view and drawable is where a centered drawable's edge sits. A 1000
        // px tall view and a 600 px drawable give 200, minus 16 dp (48 px at density 3) = 152. A
        // drawable larger than the view yields negative margins.
        float topOffset = (imageView.getHeight() - drawable.getIntrinsicHeight()) / 2.0f;
        layoutParams.topMargin = (int) (topOffset - AppUtils.dpToPx(this.adapter.getContext(), 16.0f));
        layoutParams.rightMargin = (int) ((imageView.getWidth() - drawable.getIntrinsicWidth()) / 2.0f
                - AppUtils.dpToPx(this.adapter.getContext(), 16.0f));
        holder.deleteButton.setLayoutParams(layoutParams);
        // False lets Glide still place the drawable into its target.
        return false;
    }
}
