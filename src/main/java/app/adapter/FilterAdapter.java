/*
 * Binds SinglePhotoInfo items to image thumbnails in a selectable RecyclerView list, and selecting
 * an item smooth-scrolls the list to that item. A full bind loads the item's file through Glide.
 * It also sets the view's rotation from the rotationDegrees map on the FilterActivity's
 * filterEditor, which it reaches through the listener field. Partial binds read Integer payloads:
 * 129 reloads the image, and 131 animates the view from its current rotation to the stored one
 * while it resizes the view. The listener must be an ActivityCallbacks whose target is a
 * FilterActivity before any bind, or the casts fail.
 */
package app.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.signature.ObjectKey;
import app.camera2.ActivityCallbacks;
import app.photo.info.SinglePhotoInfo;
import app.photo.info.WidthHeight;
import app.resources2.LayoutRes;
import app.holder.PlainImageHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elderex.scanner.activity.FilterActivity;
import com.elderex.scanner.base.BaseSelectableAdapter;
import com.elderex.scanner.util.ImageUtils;
import com.elderex.scanner.util.MapUtils;

import java.util.List;

public final class FilterAdapter extends BaseSelectableAdapter<SinglePhotoInfo, PlainImageHolder>
{
    public static final int INITIAL_OFFSET;
    /**
     * Declared as the empty Callback type, but every bind casts it to ActivityCallbacks and casts
     * its target to FilterActivity, so a null or differently typed listener makes binding throw.
     */
    public Callback listener;

    static {
        INITIAL_OFFSET = 0;
    }

    public FilterAdapter() {
        super(true, true);

        // The scroll position comes from indexOf on getItems(), which finds the selected item by
        // equals.
        this.addListener(new BaseSelectableAdapter.SelectionListenerAdapter<SinglePhotoInfo>() {
            @Override
            public void onSelected(final SinglePhotoInfo photoInfo) {
                final FilterAdapter adapter = FilterAdapter.this;
                adapter.getRecyclerView().smoothScrollToPosition(adapter.getItems().indexOf(photoInfo));
            }
        });
    }

    @Override
    public final void onBindViewHolder(final PlainImageHolder holder, final int position, final SinglePhotoInfo singlePhotoInfo) {
        super.onBindViewHolder(holder, position, singlePhotoInfo);
        final Callback listener = this.listener;
        final String uuid = singlePhotoInfo.uuid;
        // Rotation is looked up by uuid with 0 as the default given to MapUtils, then turned from
        // int into float, e.g. a stored 90 sets the view to 90.0 degrees.
        final float rotation = ((Integer) MapUtils.getOrDefaultValue(((FilterActivity) ((ActivityCallbacks) listener).target).filterEditor.rotationDegrees,
                uuid, 0)).intValue();
        final ImageView imageView = holder.imageView;
        imageView.setRotation(rotation);
        // Keying the Glide request on the file's lastModified time means a rewritten file gets a
        // new key and is loaded fresh, instead of reusing the cached image for the same path.
        Glide.with(imageView).load(singlePhotoInfo.getFile())
                .signature(new ObjectKey(singlePhotoInfo.getFile().lastModified())).into(imageView);
    }

    @Override
    public final void onBindViewHolder(final PlainImageHolder holder, final int index, final SinglePhotoInfo singlePhotoInfo, final List<?> payloads) {
        super.onBindViewHolder(holder, index, singlePhotoInfo, payloads);
        // Payloads are handled in list order; non-Integer payloads and Integers other than 129 and
        // 131 are ignored.
        for (int i = 0; i < payloads.size(); ++i) {
            final Object object = payloads.get(i);
            if (object instanceof Integer) {
                final Integer value = (Integer)object;
                final ImageView imageView = holder.imageView;
                // 129: reload the image
                if (value == 129) {
                    Glide.with(imageView).load(singlePhotoInfo.getFile())
                            .signature(new ObjectKey(singlePhotoInfo.getFile().lastModified())).into(imageView);
                    continue;
                }
                // 131: animate to the stored rotation while resizing the view to fit
                if (value == 131) {
                    final Callback listener = this.listener;
                    final String uuid = singlePhotoInfo.uuid;
                    // The target comes from the same map and default as the full bind, so after
                    // the animation the view shows what a full rebind would show.
                    final float targetRotation = ((Integer) MapUtils.getOrDefaultValue(((FilterActivity) ((ActivityCallbacks) listener).target).filterEditor.rotationDegrees,
                            uuid, 0)).intValue();
                    // Start values are the view's current rotation and laid-out size; the size
                    // branches below test this starting rotation, not the target.
                    final float rotation = imageView.getRotation();
                    final int height = imageView.getHeight();
                    final int width = imageView.getWidth();
                    // The drawable currently shown must be a BitmapDrawable, or this cast throws
                    // ClassCastException.
                    final Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
                    final Context host = this.getContext();
                    WidthHeight widthHeight = singlePhotoInfo.editWH;
                    // editWH is filled lazily: when it is missing or has a zero side, it is
                    // measured from editFile and stored on the item, so later 131 payloads reuse
                    // it.
                    if (widthHeight == null || widthHeight.width == 0 || widthHeight.height == 0) {
                        widthHeight = ImageUtils.getImageSize(host, Uri.fromFile(singlePhotoInfo.editFile));
                        singlePhotoInfo.editWH = widthHeight;
                    }
                    ValueAnimator valueAnimator;
                    // Bitmaps at least as tall as they are wide, square ones included, animate the
                    // view height; wider ones animate the width.
                    if (bitmap.getHeight() >= bitmap.getWidth()) {
                        int targetHeight;
                        // A starting rotation that is not a multiple of 180, such as 90 or 270,
                        // picks editWH.height; 0 or 180 picks the view's current width, e.g. a
                        // 600-pixel-wide view animates its height to 600.
                        if (rotation % 180.0f != 0.0f) {
                            targetHeight = widthHeight.height;
                        }
                        else {
                            targetHeight = width;
                        }
                        valueAnimator = ValueAnimator.ofInt(height, targetHeight);
                        // Each frame writes the animated int into the layout params and sets them
                        // again, which requests a new layout pass.
                        valueAnimator.addUpdateListener(animation -> {
                            android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.height = (Integer) animation.getAnimatedValue();
                            imageView.setLayoutParams(params);
                        });
                    }
                    else {
                        int targetWidth;
                        // (90 + rotation) % 180 is 0 only for odd multiples of 90, e.g. 90 + 90 =
                        // 180 and 180 % 180 = 0, so a sideways start fills the screen width.
                        // Otherwise the width follows the bitmap's aspect ratio: a 400x300 bitmap
                        // on a 1080-pixel screen gives 400 * 1080 / 300 = 1440, multiplied before
                        // dividing in int arithmetic.
                        if ((90.0f + rotation) % 180.0f == 0.0f) {
                            targetWidth = this.getContext().getResources().getDisplayMetrics().widthPixels;
                        }
                        else {
                            targetWidth = bitmap.getWidth() * this.getContext().getResources().getDisplayMetrics().widthPixels / bitmap.getHeight();
                        }
                        valueAnimator = ValueAnimator.ofInt(width, targetWidth);
                        valueAnimator.addUpdateListener(animation -> {
                            android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.width = (Integer) animation.getAnimatedValue();
                            imageView.setLayoutParams(params);
                        });
                    }
                    // Rotation and size run together for 150 ms with an accelerate interpolator,
                    // so the view turns and resizes in one motion.
                    final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, "rotation", new float[] { rotation, targetRotation });
                    final AnimatorSet set = new AnimatorSet();
                    set.playTogether(ofFloat, valueAnimator);
                    set.setDuration(150L);
                    set.setInterpolator(new AccelerateInterpolator());
                    set.start();
                }
            }
        }
    }

    @Override
    protected final PlainImageHolder onCreateViewHolder(final Context context, final ViewGroup recyclerView, final int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to itself.
        return new PlainImageHolder(LayoutInflater.from(context).inflate(LayoutRes.item_browse_filter, recyclerView, false));
    }

    @Override
    public final String getItemKey(final SinglePhotoInfo item) {
        // The uuid is also the key used to look up each item's rotation.
        return item.uuid;
    }

    public interface Callback
    {
    }
}
