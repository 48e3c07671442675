/*
 * Shows labels as chips followed by a manage chip, and marks selection by checking a chip and
 * swapping its icon for a check mark. getLabelsWithAddButton appends a placeholder label with uuid
 * "---" to the stored labels. Binding recognizes that uuid and shows the manage chip instead of a
 * label chip. Items are keyed by uuid. selectPosition records the uuid and position in
 * selectedItem before selecting.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.elderex.scanner.base.BaseSelectableAdapter;
import com.elderex.scanner.database.Label;

import java.util.List;

import app.data2.LabelLookup;
import app.listener2.ItemClickListener;
import app.listener2.ItemClickListener2;
import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import app.holder.ChipHolder;
import app.scanner.LabelIconMapper;
import pairs.Pair2;

public final class LabelTabAdapter extends BaseSelectableAdapter {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final LabelLookup selection = new LabelLookup();
    /**
     * Uuid and position of the label last chosen through selectPosition; cleared by onLabelChanged
     * when that label is no longer in the list.
     */
    public Pair2<String, Integer> selectedItem;

    public LabelTabAdapter() {
        super(false, false);

        // Clicks on a label chip and on the manage chip go to separate listeners, both given this
        // adapter.
        addOnItemChildClickListener(ViewIds.chip_label, new ItemClickListener2(this, 4));
        addOnItemChildClickListener(ViewIds.chip_label_manage, new ItemClickListener(this, 2));
    }

    @Override
    public final void onItemSelected(RecyclerView.ViewHolder holder, Object item) {
        ChipHolder chipHolder = (ChipHolder) holder;
        Label label = (Label) item;
        chipHolder.labelChip.setChecked(true);
        chipHolder.labelChip.setChipIconResource(DrawableRes.ic_check);
    }

    @Override
    public final void onItemDeselected(RecyclerView.ViewHolder holder, Object item) {
        ChipHolder chipHolder = (ChipHolder) holder;
        Label label = (Label) item;
        chipHolder.labelChip.setChecked(false);
        // Deselecting restores the label's own icon from its icon type.
        int iconId = LabelIconMapper.getIconId(label.getIconType());
        chipHolder.labelChip.setChipIconResource(iconId);
    }

    public final List<Label> getLabelsWithAddButton() {
        // The list from findAll is extended in place, so the placeholder is always its last entry.
        List<Label> all = selection.findAll();
        int size = all.size();
        // Placeholder entry that is shown as the manage chip
        Label label = new Label();
        label.setId(0L);
        // "---" is the marker onBindViewHolder and getItemKey rely on; the other fields are zero,
        // false or null because the placeholder holds no label data.
        label.setUuid("---");
        label.setCreateTime(0L);
        label.setUpdateTime(0L);
        label.setDel(false);
        label.setDeleteTime(0L);
        label.setName(null);
        label.setSeq(0);
        label.setIconType(0);
        all.add(size, label);
        return all;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        ChipHolder chipHolder = (ChipHolder) holder;
        Label label = (Label) item;
        super.onBindViewHolder(chipHolder, position, label);
        boolean equals = TextUtils.equals(label.getUuid(), "---");
        View manageChip = chipHolder.manageChip;
        Chip labelChip = chipHolder.labelChip;

        if (equals) {
            labelChip.setVisibility(View.GONE);
            manageChip.setVisibility(View.VISIBLE);
        } else {
            labelChip.setVisibility(View.VISIBLE);
            // The icon follows the chip's checked state, so a selected label keeps its check mark
            // when rebound.
            labelChip.setChipIconResource(labelChip.isChecked()
                    ? DrawableRes.ic_check : LabelIconMapper.getIconId(label.getIconType()));
            manageChip.setVisibility(View.GONE);
            labelChip.setText(label.getName());
        }
    }

    public final void onLabelChanged(Label label) {
        int index = itemIndexOfFirst(label);
        // A label not found in the list cannot be reselected. If it was the recorded selection,
        // selectedItem is cleared; otherwise the change is ignored.
        if (index == -1) {
            if (selectedItem != null && TextUtils.equals(label.getUuid(), selectedItem.first)) {
                selectedItem = null;
            }
            return;
        }
        // Found labels are reselected at their current index, which also refreshes the recorded
        // position.
        selectPosition(index);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ChipHolder(LayoutInflater.from(context).inflate(LayoutRes.item_label_tab, parent, false));
    }

    @Override
    public final String getItemKey(Object item) {
        return ((Label) item).getUuid();
    }

    public final void selectPosition(int position) {
        Label item = (Label) getItem(position);
        String uuid = item.getUuid();
        selectedItem = new Pair2<>(uuid, position);
        select(item);
    }
}
