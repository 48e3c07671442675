package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cache.CacheKey;
import app.photo.info.PhotoInfo;
import app.resources2.LayoutRes;
import app.holder.DeletableImageHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elderex.scanner.base.BaseSelectableAdapter;

/**
 * List of scanned pages plus an add placeholder item named "--".
 */
public final class ScanAdapter extends BaseSelectableAdapter {
    public ScanAdapter() {
        super(true, true);

        this.setSelectionListener(new BaseSelectableAdapter.SelectionListenerAdapter() {
            @Override
            public void onSelected(final Object data) {
                final PhotoInfo photoInfo = (PhotoInfo) data;
                final ScanAdapter adapter = ScanAdapter.this;
                // The cast runs before the null check. A manager that is not a LinearLayoutManager
                // throws here, while a missing manager just skips the scroll.
                final RecyclerView.LayoutManager layoutManager = (LinearLayoutManager) adapter.getRecyclerView().getLayoutManager();
                if (layoutManager != null) {
                    final RecyclerView.SmoothScroller scroller = new SlowSmoothScroller(adapter.host());
                    // The position is looked up when the item is selected, not taken from the last
                    // bind.
                    scroller.OooO00o = adapter.getItemPosition(photoInfo);
                    layoutManager.startSmoothScroll(scroller);
                }
            }
        });
    }

    @Override
    public final void bindItem(final RecyclerView.ViewHolder viewHolder, final int position, final Object item) {
        final DeletableImageHolder deletableImageHolder = (DeletableImageHolder) viewHolder;
        final PhotoInfo photoInfo = (PhotoInfo) item;
        super.bindItem(deletableImageHolder, position, photoInfo);
        // An item named "--" shows the add layout instead of an image
        final boolean equals = TextUtils.equals(photoInfo.name, "--");
        final View addLayout = deletableImageHolder.addLayout;
        final Group imageGroup = deletableImageHolder.imageGroup;
        if (equals) {
            // 8 is View.GONE, so the hidden part takes no space. No image load is issued for the
            // placeholder.
            imageGroup.setVisibility(8);
            addLayout.setVisibility(View.VISIBLE);
        }
        else {
            imageGroup.setVisibility(View.VISIBLE);
            addLayout.setVisibility(8);
            // A null file gets a fixed key of 0, because reading lastModified on null would throw.
            final ImageView imageView = deletableImageHolder.imageView;
            ((RequestBuilder) Glide.with(imageView).load(photoInfo.getFile())
                    .OooOOO((photoInfo.getFile() == null) ? new CacheKey(Integer.valueOf(0))
                    : new CacheKey(Long.valueOf(photoInfo.getFile().lastModified()))))
                    .OooOo00(new DrawableMarginUpdater(this, deletableImageHolder)).into(imageView);
        }
    }

    @Override
    public final void bindItemPayloads(final RecyclerView.ViewHolder viewHolder, final int position, final Object item, final List list) {
        final DeletableImageHolder deletableImageHolder = (DeletableImageHolder) viewHolder;
        final PhotoInfo photoInfo = (PhotoInfo) item;
        super.bindItemPayloads(deletableImageHolder, position, photoInfo, list);
        for (int i = 0; i < list.size(); ++i) {
            final Object o = list.get(i);
            if (o instanceof Integer) {
                final Integer payload = (Integer)o;
                // 129: reload the image
                if (payload == 129) {
                    // This only reloads the image and leaves visibility as bindItem set it. A 129
                    // on the "--" item therefore loads into the hidden group.
                    final ImageView imageView = deletableImageHolder.imageView;
                    ((RequestBuilder) Glide.with(imageView).load(photoInfo.getFile())
                            .OooOOO((photoInfo.getFile() == null) ? new CacheKey(Integer.valueOf(0))
                            : new CacheKey(Long.valueOf(photoInfo.getFile().lastModified()))))
                            .OooOo00(new ScanThumbnailListener(this, deletableImageHolder)).into(imageView);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(final Context context, final RecyclerView recyclerView, final int viewType) {
        return new DeletableImageHolder(LayoutInflater.from(context).inflate(LayoutRes.item_browse_scan, recyclerView, false));
    }

    @Override
    public final String getItemKey(final Object item) {
        // Keyed by name, which is also how the "--" placeholder is recognised.
        return ((PhotoInfo) item).name;
    }
}
