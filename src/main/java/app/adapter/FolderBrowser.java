/*
 * Shows filter types as integer items, each labelled by its entry in filterLabels. The base
 * adapter's selection hooks become the button's checked state. Because the button takes the touch
 * itself, its clicks are forwarded as item clicks at the holder's current position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elderex.scanner.base.BaseSelectableAdapter;

import app.camera2.ActivityCallbacks;
import app.holder.FilterHolder;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;

/**
 * 滤镜选择条：条目为滤镜类型 0-4（原图、黑白、去摩尔纹、增亮、灰度），单选
 */
public final class FolderBrowser extends BaseSelectableAdapter<Integer, FilterHolder> {
    /**
     * The first filter type, labelled artwork.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Indexed by filter type.
     */
    public static final int[] filterLabels = {
            StringResIds.artwork,
            StringResIds.black_white,
            StringResIds.demoire,
            StringResIds.brighten,
            StringResIds.gray
    };

    public FolderBrowser() {
        super(true, true);
        setOnItemClickListener(new ActivityCallbacks(this, 28));
    }

    /**
     * Selection is by the type value itself, not by its position in the list.
     */
    public final void selectItem(Integer type) {
        select(type);
    }

    @Override
    public String getItemKey(Integer item) {
        // The key is the type as text, so 2 gives "2"; selection therefore follows the type value.
        return item.toString();
    }

    @Override
    protected FilterHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(context).inflate(LayoutRes.item_image_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position, Integer item) {
        super.onBindViewHolder(holder, position, item);
        // Items serve as indexes into filterLabels here, so only types 0 to 4 are valid; any other
        // value throws.
        holder.filterButton.setText(filterLabels[item]);
        // The button takes the touch, so it hands the tap to the item click listener.
        holder.filterButton.setOnClickListener(v -> onItemClick(v, holder.getBindingAdapterPosition()));
    }

    @Override
    public void onItemSelected(FilterHolder holder, Integer item) {
        holder.filterButton.setChecked(true);
    }

    @Override
    public void onItemDeselected(FilterHolder holder, Integer item) {
        holder.filterButton.setChecked(false);
    }
}
