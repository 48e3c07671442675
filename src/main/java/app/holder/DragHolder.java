/*
 * Caches the views of a row with a drag handle, an icon, content text and an overflow button, and
 * builds that button's popup menu once per holder.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.resources2.MenuIds;
import app.resources2.ViewIds;

import android.view.MenuInflater;

public final class DragHolder extends RecyclerView.ViewHolder {

	public final ImageView dragView;
	public final ImageView iconView;
	public final TextView contentView;
	public final MaterialButton moreButton;
	public final PopupMenu moreMenu;

	public DragHolder(View itemView) {
		super(itemView);
		dragView = (ImageView) itemView.findViewById(ViewIds.iv_drag);
		iconView = (ImageView) itemView.findViewById(ViewIds.iv_icon);
		contentView = (TextView) itemView.findViewById(ViewIds.tv_content);
		moreButton = (MaterialButton) itemView.findViewById(ViewIds.btn_more);
		// The menu is filled through a new MenuInflater on the item's context. No click listener
		// is set on moreButton here, so calling moreMenu.show() is up to the binding code.
		moreMenu = new PopupMenu(itemView.getContext(), moreButton);
		new MenuInflater(itemView.getContext())
				.inflate(MenuIds.popmenu_label, moreMenu.getMenu());
	}
}
