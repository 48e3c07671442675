/*
 * Shows text-recognition thumbnails loaded from their uri and marks selected items with a 2 dp
 * stroke around the image. The constructor routes item clicks through CallbackDispatcher case 0,
 * which selects the clicked item. The selection callbacks then set or clear the stroke on the
 * visible holder. Items are keyed by their uri string.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import app.holder.ImageHolder;
import app.photo.info.TextRecogInfo;
import app.resources2.LayoutRes;
import app.util2.AppUtils;
import com.elderex.scanner.base.BaseSelectableAdapter;

public final class ThumbnailAdapter extends BaseSelectableAdapter {
    public ThumbnailAdapter() {
        super(true, true);

        // Case 0 of CallbackDispatcher casts its target back to ThumbnailAdapter and calls select
        // on the clicked item.
        setOnItemClickListener(new CallbackDispatcher(this, 0));
    }

    @Override
    public final void onItemSelected(RecyclerView.ViewHolder holder, Object item) {
        ImageHolder imageHolder = (ImageHolder) holder;
        TextRecogInfo recogInfo = (TextRecogInfo) item;
        Context context = getContext();
        float borderDp = 2f;
        // The stroke width is set in pixels, derived from 2 dp through AppUtils.dpToPx with this
        // adapter's context.
        float widthPixels = AppUtils.dpToPx(context, borderDp);
        imageHolder.imageView.setStrokeWidth(widthPixels);
    }

    @Override
    public final void onItemDeselected(RecyclerView.ViewHolder holder, Object item) {
        ImageHolder imageHolder = (ImageHolder) holder;
        TextRecogInfo recogInfo = (TextRecogInfo) item;
        imageHolder.imageView.setStrokeWidth(0.0F);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater namecardAdapter = LayoutInflater.from(getContext());
        int item_thumbnaail1 = LayoutRes.item_thumbnaail;
        View inflate = namecardAdapter.inflate(item_thumbnaail1, parent, false);
        ImageHolder holder = new ImageHolder(inflate);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item, List list) {
        ImageHolder imageHolder = (ImageHolder) holder;
        TextRecogInfo recogInfo = (TextRecogInfo) item;

        // Payload binding is passed to the base class unchanged.
        super.onBindViewHolder(imageHolder, position, recogInfo, list);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        ImageHolder imageHolder = (ImageHolder) holder;
        TextRecogInfo recogInfo = (TextRecogInfo) item;

        super.onBindViewHolder(imageHolder, position, recogInfo);
        ShapeableImageView imageView = imageHolder.imageView;
        RequestManager imageViewRes = Glide.with(imageView);

        RequestBuilder<Drawable> imageReq = imageViewRes.load(recogInfo.uri);
        imageReq.into(imageView);
        float width;
        float borderDp = 2.0F;

        // The stroke is recomputed on every full bind because holders are recycled. Without this,
        // a reused holder could keep the previous item's border.
        if (this.isSelected(recogInfo)) {
            Context context = getContext();
            width = (float) AppUtils.dpToPx(context, borderDp);
        } else {
            width = 0.0F;
        }

        imageView.setStrokeWidth(width);
    }

    @Override
    public final String getItemKey(Object item) {
        TextRecogInfo recogInfo = (TextRecogInfo) item;
        // Keyed by uri string, so two items with the same uri count as one for selection.
        return recogInfo.uri.toString();
    }
}
