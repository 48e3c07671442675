/*
 * Keeps three chips of one item layout: a label chip, an add chip and a manage chip, each found by
 * id when the holder is created.
 */
package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import app.resources2.ViewIds;

public final class ChipHolder extends RecyclerView.ViewHolder {

	public final Chip labelChip;
	public final Chip addChip;
	public final Chip manageChip;

	public ChipHolder(View itemView) {
		super(itemView);
		labelChip = (Chip) itemView.findViewById(ViewIds.chip_label);
		addChip = (Chip) itemView.findViewById(ViewIds.chip_label_add);
		manageChip = (Chip) itemView.findViewById(ViewIds.chip_label_manage);
	}
}
