package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import app.holder.AddImageHolder;
import app.imagekey.ModifiedTimeKey;
import app.photo.info.PhotoInfo;
import app.resources2.LayoutRes;
import app.viewcallbackhost.BaseFragment2;

public final class ResultAdapter extends BaseFragment2 {
    /**
     * The constructor value sets the span count. It also decides whether images are loaded, since
     * binding checks this field, not the holder's view type.
     */
    public final int viewType;

    public ResultAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final int getSpanCount(List list) {
        return this.viewType;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(Context context, RecyclerView parent, int viewType) {
        if (viewType == 3) {
            return new AddImageHolder(LayoutInflater.from(context).inflate(LayoutRes.item_result, parent, false));
        }
        return new AddImageHolder(LayoutInflater.from(context).inflate(LayoutRes.item_result_add, parent, false));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        AddImageHolder addImageHolder = (AddImageHolder) holder;
        PhotoInfo photoInfo = (PhotoInfo) item;

        final int viewType = this.viewType;
        if (viewType == 3) {
            RequestBuilder gifRequest = Glide.with(addImageHolder.itemView).load(photoInfo.getFile());
            // The file's last-modified time is used as the Glide signature, so a file rewritten at
            // the same path is loaded again rather than taken from the cache.
            RequestBuilder gifRequest2 = (RequestBuilder) gifRequest.signature(new ModifiedTimeKey(photoInfo.getFile().lastModified()));
            gifRequest2.into(addImageHolder.imageView);
        }
    }
}
