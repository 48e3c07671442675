/*
 * Shows each photo in a CropImageView. Glide loads the item's original URI as a bitmap into a
 * CropPointsLoader target, and a CropListener added when the holder is created handles the view's
 * events. Partial rebinds with Integer payloads either push crop points into the view (130) or
 * animate it to the item's edit rotation through applyCropRotation (131). Selecting an item
 * scrolls the list to it, and the Parcelable side carries no state.
 */
package app.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elderex.scanner.base.BaseSelectableAdapter;
import com.elderex.scanner.customview.CropImageView;

import java.util.List;

import app.holder.CropHolder;
import app.photo.info.SinglePhotoInfo;
import app.photo.info.WidthHeight;
import app.resources2.LayoutRes;

public final class CropAdapter extends BaseSelectableAdapter<SinglePhotoInfo, CropHolder> implements Parcelable {
    public CropCallback cropCallback;

    
        /**
         * Ignores the parcel's contents and returns a new adapter from the no-argument
         * constructor, matching writeToParcel, which writes nothing.
         */
        public static final Parcelable.Creator<CropAdapter> CREATOR = new Parcelable.Creator<CropAdapter>() {
            @Override
            public CropAdapter createFromParcel(Parcel parcel) {
                return new CropAdapter();
            }

            @Override
            public CropAdapter[] newArray(int i) {
                return new CropAdapter[i];
            }
        };

    public CropAdapter() {
        super(true, true);
        // On each selection, the item is looked up by equality in the current list and the list
        // smooth-scrolls to that position; without a layout manager nothing scrolls.
        addListener(new SelectionListenerAdapter<SinglePhotoInfo>() {
            @Override public void onSelected(SinglePhotoInfo item) {
                CropAdapter fragment = CropAdapter.this;
                RecyclerView.LayoutManager layoutManager = (LinearLayoutManager) fragment.getRecyclerView().getLayoutManager();
                if (layoutManager != null) {
                    RecyclerView.SmoothScroller scroller = new FastSmoothScroller(fragment.getContext());
                    scroller.setTargetPosition(fragment.getItems().indexOf(item));
                    layoutManager.startSmoothScroll(scroller);
                }
            }
        });
    }

    // Fits the crop view into the item for the current rotation, optionally animated
    public static void applyCropRotation(CropHolder holder, SinglePhotoInfo item, boolean animate) {
        // Without a bitmap there is no aspect ratio to fit, so the view is left untouched.
        Bitmap bitmap = holder.cropView.getBitmap();
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        View itemView = holder.itemView;
        // size starts as the item's width and ends as the one dimension written to the crop view.
        int size = itemView.getWidth();
        int itemHeight = itemView.getHeight();
        View cropView = holder.cropView;
        if (animate) {
            ValueAnimator sizeAnimator;
            // Portrait or square bitmaps size the crop view's height. At 0 or 180 degrees the
            // height is fitted to the item: a 1000x2000 bitmap (ratio 0.5) in a 600x800 item is
            // narrower than 0.75, so height = 800, while a 900x1000 bitmap (0.9) gets 600 / 0.9 =
            // 666. At 90 or 270 degrees the height stays at the item width, because a quarter turn
            // lays it across the item.
            if (bitmap.getHeight() >= bitmap.getWidth()) {
                if (item.editRotation % 180 == 0) {
                    double ratio = width * 1.0 / height;
                    double itemWidth = size;
                    if (ratio < 1.0 * itemWidth / itemHeight) {
                        size = itemHeight;
                    } else {
                        size = (int) (itemWidth / ratio);
                    }
                }
                sizeAnimator = ValueAnimator.ofInt(cropView.getHeight(), size);
                sizeAnimator.addUpdateListener(animation -> {
                    ViewGroup.LayoutParams params = cropView.getLayoutParams();
                    params.height = (Integer) animation.getAnimatedValue();
                    cropView.setLayoutParams(params);
                });
            } else {
                // Landscape bitmaps size the width instead. At 90 or 270 degrees the turned width
                // must fit the item's height: a 2000x1000 bitmap gives 1 / 2 = 0.5 < 0.75 in a
                // 600x800 item, so width = 800, while a 1200x1000 bitmap gives 0.83, so width =
                // 1.2 x 600 = 720. At 0 or 180 degrees the width stays at the item width.
                if (item.editRotation % 180 != 0) {
                    double ratio = width * 1.0 / height;
                    double itemWidth = size;
                    if (1.0 / ratio < 1.0 * itemWidth / itemHeight) {
                        size = itemHeight;
                    } else {
                        size = (int) (ratio * itemWidth);
                    }
                }
                sizeAnimator = ValueAnimator.ofInt(cropView.getWidth(), size);
                sizeAnimator.addUpdateListener(animation -> {
                    ViewGroup.LayoutParams params = cropView.getLayoutParams();
                    params.width = (Integer) animation.getAnimatedValue();
                    cropView.setLayoutParams(params);
                });
            }
            // Rotation runs from the view's current angle to editRotation together with the size
            // change, over 150 ms on an accelerating curve, so both finish at the same moment.
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(cropView, "rotation", cropView.getRotation(), (float) item.editRotation);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(rotationAnimator, sizeAnimator);
            animatorSet.setDuration(150L);
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.start();
        } else {
            // Same sizing rules as the animated branch, written at once and followed by an
            // immediate rotation.
            if (bitmap.getHeight() >= bitmap.getWidth()) {
                if (item.editRotation % 180 == 0) {
                    double ratio = width * 1.0 / height;
                    double itemWidth = size;
                    if (ratio < 1.0 * itemWidth / itemHeight) {
                        size = itemHeight;
                    } else {
                        size = (int) (itemWidth / ratio);
                    }
                }
                ViewGroup.LayoutParams layoutParams = cropView.getLayoutParams();
                layoutParams.height = size;
                cropView.setLayoutParams(layoutParams);
            } else {
                if (item.editRotation % 180 != 0) {
                    double ratio = width * 1.0 / height;
                    double itemWidth = size;
                    if (1.0 / ratio < 1.0 * itemWidth / itemHeight) {
                        size = itemHeight;
                    } else {
                        size = (int) (ratio * itemWidth);
                    }
                }
                ViewGroup.LayoutParams layoutParams2 = cropView.getLayoutParams();
                layoutParams2.width = size;
                cropView.setLayoutParams(layoutParams2);
            }
            cropView.setRotation(item.editRotation);
        }
    }

    @Override 
    public int describeContents() {
        return 0;
    }

    @Override
    public void onBindViewHolder(CropHolder holder, int i, SinglePhotoInfo item) {
        super.onBindViewHolder(holder, i, item);
        CropImageView cropView = holder.cropView;

        // Each call starts a new bitmap load for the item's original URI, and the target receives
        // the adapter, holder and item.
        RequestBuilder<Bitmap> request = Glide.with(cropView).asBitmap();
        Uri uri = item.originUri;
        request.load(uri).into(new CropPointsLoader(this, cropView, holder, item));
    }

    @Override 
    public void onBindViewHolder(CropHolder holder, int i, SinglePhotoInfo item, List<?> payloads) {
        super.onBindViewHolder(holder, i, item, payloads);
        // Non-Integer payloads and other Integer values are ignored; both handled cases need a
        // bitmap already in the crop view.
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                int msg = (Integer) payload;
                if (msg == 130) {
                    CropImageView cropView = holder.cropView;
                    Bitmap bitmap = cropView.getBitmap();
                    if (bitmap != null) {
                        WidthHeight size = new WidthHeight(bitmap.getWidth(), bitmap.getHeight());
                        Context context = getContext();
                        Point[] points = item.scalePoints;
                        // Stored scalePoints take precedence; otherwise points are mapped from the
                        // bitmap's width and height.
                        if (points == null) {
                            points = item.mapScalePoints(context, size);
                        }
                        cropView.setCropPoints(points);
                    }
                } else if (msg == 131) {
                    applyCropRotation(holder, item, true);
                }
            }
        }
    }

    @Override
    protected CropHolder onCreateViewHolder(Context context, ViewGroup recyclerView, int i) {
        CropHolder holder = new CropHolder(LayoutInflater.from(context).inflate(LayoutRes.item_crop, recyclerView, false));

        // Added once per holder at creation, so rebinding the holder to other items does not stack
        // listeners.
        CropListener callback = new CropListener(this, holder, context);
        holder.cropView.listeners.add(callback);

        return holder;
    }

    @Override 
    public String getItemKey(SinglePhotoInfo item) {
        return item.uuid;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }

    public interface CropCallback {

    }
}
