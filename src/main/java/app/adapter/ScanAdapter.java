/*
 * Binds PhotoInfo items to deletable image cells in a selectable RecyclerView list. Selecting an
 * item scrolls the list to it with a SlowSmoothScroller through the list's LinearLayoutManager. A
 * full bind either shows the add layout for the item whose uuid is "--", or loads the item's file
 * with Glide, keyed on its modification time and given a DrawableMarginUpdater listener. A 129
 * payload repeats only the image load.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.bumptech.glide.signature.ObjectKey;
import app.photo.info.PhotoInfo;
import app.resources2.LayoutRes;
import app.holder.DeletableImageHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elderex.scanner.base.BaseSelectableAdapter;

public final class ScanAdapter extends BaseSelectableAdapter<PhotoInfo, DeletableImageHolder> {
    public ScanAdapter() {
        super(true, true);

        this.addListener(new BaseSelectableAdapter.SelectionListenerAdapter<PhotoInfo>() {
            @Override
            public void onSelected(final PhotoInfo photoInfo) {
                final ScanAdapter adapter = ScanAdapter.this;
                // The cast requires a LinearLayoutManager or none; when there is no layout
                // manager, selection does not scroll.
                final RecyclerView.LayoutManager layoutManager = (LinearLayoutManager) adapter.getRecyclerView().getLayoutManager();
                if (layoutManager != null) {
                    // A new scroller is made for each selection and aimed at the item's index in
                    // getItems(), found by equals.
                    final RecyclerView.SmoothScroller scroller = new SlowSmoothScroller(adapter.getContext());
                    scroller.setTargetPosition(adapter.getItems().indexOf(photoInfo));
                    layoutManager.startSmoothScroll(scroller);
                }
            }
        });
    }

    @Override
    public final void onBindViewHolder(final DeletableImageHolder deletableImageHolder, final int position, final PhotoInfo photoInfo) {
        super.onBindViewHolder(deletableImageHolder, position, photoInfo);
        // An item named "--" shows the add layout instead of an image
        final boolean equals = TextUtils.equals(photoInfo.uuid, "--");
        final View addLayout = deletableImageHolder.addLayout;
        final Group imageGroup = deletableImageHolder.imageGroup;
        if (equals) {
            imageGroup.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);
        }
        else {
            imageGroup.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            final ImageView imageView = deletableImageHolder.imageView;
            // A null file gets the fixed key 0, while an existing file is keyed on lastModified,
            // so re-saving the file changes the key and forces a reload. Each load gets a new
            // DrawableMarginUpdater built from this adapter and this holder.
            Glide.with(imageView).load(photoInfo.getFile())
                    .signature((photoInfo.getFile() == null) ? new ObjectKey(Integer.valueOf(0))
                    : new ObjectKey(Long.valueOf(photoInfo.getFile().lastModified())))
                    .listener(new DrawableMarginUpdater(this, deletableImageHolder)).into(imageView);
        }
    }

    @Override
    public final void onBindViewHolder(final DeletableImageHolder deletableImageHolder, final int position, final PhotoInfo photoInfo, final List<?> list) {
        super.onBindViewHolder(deletableImageHolder, position, photoInfo, list);
        // Only an Integer 129 is acted on. It reloads the image without changing whether the image
        // group or the add layout is visible, so both keep the state set by the last full bind.
        for (int i = 0; i < list.size(); ++i) {
            final Object o = list.get(i);
            if (o instanceof Integer) {
                final Integer payload = (Integer)o;
                // 129: reload the image
                if (payload == 129) {
                    final ImageView imageView = deletableImageHolder.imageView;
                    Glide.with(imageView).load(photoInfo.getFile())
                            .signature((photoInfo.getFile() == null) ? new ObjectKey(Integer.valueOf(0))
                            : new ObjectKey(Long.valueOf(photoInfo.getFile().lastModified())))
                            .listener(new DrawableMarginUpdater(this, deletableImageHolder)).into(imageView);
                }
            }
        }
    }

    @Override
    protected final DeletableImageHolder onCreateViewHolder(final Context context, final ViewGroup recyclerView, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to itself.
        return new DeletableImageHolder(LayoutInflater.from(context).inflate(LayoutRes.item_browse_scan, recyclerView, false));
    }

    @Override
    public final String getItemKey(final PhotoInfo item) {
        // Keyed by uuid, which is also how the "--" placeholder is recognised.
        return item.uuid;
    }
}
