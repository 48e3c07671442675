/*
 * Shows result images with one view type, fixed at construction, for every row. Type 3 inflates
 * the result layout and loads each photo's file with Glide. Any other type inflates the add layout
 * and binds nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import app.holder.AddImageHolder;
import com.bumptech.glide.signature.ObjectKey;
import app.photo.info.PhotoInfo;
import app.resources2.LayoutRes;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class ResultAdapter extends BaseQuickAdapter<PhotoInfo, AddImageHolder> {
    public final int viewType;

    public ResultAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    protected final int getItemViewType(int position, List<? extends PhotoInfo> list) {
        // Every position returns the same type, so one adapter never mixes the two layouts.
        return this.viewType;
    }

    @Override
    protected final AddImageHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        if (viewType == 3) {
            return new AddImageHolder(LayoutInflater.from(context).inflate(LayoutRes.item_result, parent, false));
        }
        return new AddImageHolder(LayoutInflater.from(context).inflate(LayoutRes.item_result_add, parent, false));
    }

    @Override
    protected final void onBindViewHolder(AddImageHolder addImageHolder, int position, PhotoInfo photoInfo) {

        final int viewType = this.viewType;
        if (viewType == 3) {
            RequestBuilder gifRequest = Glide.with(addImageHolder.itemView).load(photoInfo.getFile());
            // The file's last-modified time is the cache signature, so Glide reloads the image
            // after the file is rewritten instead of showing a cached copy.
            RequestBuilder gifRequest2 = (RequestBuilder) gifRequest.signature(new ObjectKey(photoInfo.getFile().lastModified()));
            gifRequest2.into(addImageHolder.imageView);
        }
    }
}
