/*
 * Caches the views of a selectable list row: title, count, date, a count group, a checkbox and an
 * overflow button whose popup menu is built once per holder. Tapping the overflow button shows
 * that menu. Handling the menu items and the checkbox is left to the code that binds the holder.
 */
package app.holder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.resources2.MenuIds;
import app.resources2.ViewIds;


public final class CheckableItemHolder extends RecyclerView.ViewHolder {

	public final TextView titleView;
	public final TextView countView;
	public final TextView dateView;
	public final Group groupView;
	public final MaterialCheckBox checkBox;
	public final PopupMenu moreMenu;
	/**
	 * Never assigned in this class and not attached to checkBox here; it only keeps whatever
	 * listener outside code stores in it.
	 */
	public CompoundButton.OnCheckedChangeListener checkedListener;

	public CheckableItemHolder(View itemView) {
		super(itemView);
		titleView = (TextView) itemView.findViewById(ViewIds.tv_title);
		countView = (TextView) itemView.findViewById(ViewIds.tv_count);
		dateView = (TextView) itemView.findViewById(ViewIds.tv_date);
		groupView = (Group) itemView.findViewById(ViewIds.group_count);
		MaterialButton moreButton = (MaterialButton) itemView.findViewById(ViewIds.btn_more);
		checkBox = (MaterialCheckBox) itemView.findViewById(ViewIds.ck_select);
		// The popup is anchored to the overflow button, and inflating into it once here means each
		// bind reuses the same menu items.
		moreMenu = new PopupMenu(itemView.getContext(), moreButton);
		moreMenu.getMenuInflater().inflate(MenuIds.popmenu_folder, moreMenu.getMenu());
		moreButton.setOnClickListener(v -> moreMenu.show());
	}
}
