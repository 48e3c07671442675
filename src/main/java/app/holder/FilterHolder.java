/*
 * Holds the single filter button of one RecyclerView item, found once by id when the holder is
 * created.
 */
package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.resources2.ViewIds;

public final class FilterHolder extends RecyclerView.ViewHolder {

	public final MaterialButton filterButton;

	public FilterHolder(View itemView) {
		super(itemView);
		filterButton = (MaterialButton) itemView.findViewById(ViewIds.btn_filter);
	}

}
