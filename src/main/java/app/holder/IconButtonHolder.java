/*
 * Holds the icon button of one RecyclerView item; the lookup by id happens once, in the
 * constructor.
 */
package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.resources2.ViewIds;

public final class IconButtonHolder extends RecyclerView.ViewHolder {

	public final MaterialButton iconButton;

	public IconButtonHolder(View itemView) {
		super(itemView);
		iconButton = (MaterialButton) itemView.findViewById(ViewIds.btn_icon);
	}
}
