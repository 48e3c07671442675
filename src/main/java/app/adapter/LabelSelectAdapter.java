/*
 * Lists the stored labels as chips, followed by a sentinel label with uuid "---" that shows the
 * add chip instead. Labels are keyed by uuid, so the selection set by updateLabels and the chips'
 * checked states all follow uuids. updateLabel keeps new labels ahead of the sentinel so the add
 * chip stays last.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elderex.scanner.base.BaseSelectableAdapter;
import com.elderex.scanner.database.Label;

import java.util.HashMap;
import java.util.List;

import app.data2.LabelLookup;
import app.holder.ChipHolder;
import app.listener2.ItemClickListener;
import app.listener2.ItemClickListener2;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import app.scanner.LabelIconMapper;

/**
 * Labels to pick for files, keyed by uuid. The list ends with a "---" entry that adds a new label.
 */
public final class LabelSelectAdapter extends BaseSelectableAdapter<Label, ChipHolder> {
    public static final int DEFAULT_INDEX = 0;
    public final LabelLookup labelLookup = new LabelLookup();
    /**
     * This is the same map object as the base adapter's selection, keyed by uuid, not a copy.
     */
    public final HashMap<String, Label> labelMap = selectedItems;

    public LabelSelectAdapter() {
        super(false, false);
        setOnItemClickListener(new ItemClickListener(this, 1));
        // Taps on the add chip go to their own listener, apart from taps on label items.
        addOnItemChildClickListener(ViewIds.chip_label_add, new ItemClickListener2(this, 3));
    }

    public final Context getHostContext() {
        return getContext();
    }

    /**
     * Every stored label, then the "---" entry.
     */
    public final List<Label> getAllLabels() {
        // The list from findAll is appended to, so it must be mutable.
        List<Label> all = labelLookup.findAll();
        Label label = new Label();
        label.setUuid("---");
        all.add(label);
        return all;
    }

    /**
     * Replaces the listed label with the given one, matched by uuid; a new label goes in before
     * the "---" entry.
     */
    public final void updateLabel(Label label) {
        int index = itemIndexOfFirst(label);
        if (index >= 0) {
            set(index, label);
        } else {
            // New labels go before the last item, the sentinel: with [A, B, ---] the size is 3, so
            // the label lands at 2, giving [A, B, new, ---]; an empty list gives max(-1, 0) = 0.
            add(Math.max(getItems().size() - 1, 0), label);
        }
    }

    /**
     * The given labels become the whole selection.
     */
    public final void updateLabels(List<Label> labels) {
        // Clearing first drops every label not in the given list from the selection.
        deselectAll();
        for (Label label : labels) {
            select(label);
        }
    }

    @Override
    public final String getItemKey(Label item) {
        return item.getUuid();
    }

    @Override
    public final void onItemSelected(ChipHolder holder, Label item) {
        holder.labelChip.setChecked(true);
    }

    @Override
    public final void onItemDeselected(ChipHolder holder, Label item) {
        holder.labelChip.setChecked(false);
    }

    @Override
    public final void onBindViewHolder(ChipHolder holder, int position, Label label) {
        // The base bind runs first, then visibility is set: the sentinel shows only the add chip,
        // and the icon and name are set only for real labels.
        super.onBindViewHolder(holder, position, label);
        boolean isAdd = TextUtils.equals(label.getUuid(), "---");
        holder.labelChip.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        holder.addChip.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        if (!isAdd) {
            holder.labelChip.setChipIconResource(LabelIconMapper.getIconId(label.getIconType()));
            holder.labelChip.setText(label.getName());
        }
    }

    @Override
    public final ChipHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ChipHolder(LayoutInflater.from(context).inflate(LayoutRes.item_label_select, parent, false));
    }
}
