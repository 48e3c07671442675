/*
 * Caches the views of one file row: thumbnail, title, modification time, label, selection checkbox
 * and an overflow button, and builds the overflow popup menu once per holder. The holder only
 * stores views; binding, clicks and selection happen in other code.
 */
package app.holder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources2.MenuIds;
import app.resources2.ViewIds;


public final class FileItemHolder extends RecyclerView.ViewHolder {

	public final ShapeableImageView imageView;
	public final TextView titleView;
	public final TextView lastModifiedView;
	public final TextView labelView;
	public final MaterialButton moreButton;
	public final PopupMenu moreMenu;
	public final MaterialCheckBox checkBox;
	/**
	 * Mutable and never set here; this class does not register it on checkBox.
	 */
	public CompoundButton.OnCheckedChangeListener checkedListener;

	public FileItemHolder(View itemView) {
		super(itemView);
		imageView = (ShapeableImageView) itemView.findViewById(ViewIds.iv_image);
		titleView = (TextView) itemView.findViewById(ViewIds.tv_title);
		lastModifiedView = (TextView) itemView.findViewById(ViewIds.tv_lastModified);
		labelView = (TextView) itemView.findViewById(ViewIds.tv_label);
		moreButton = (MaterialButton) itemView.findViewById(ViewIds.btn_more);
		// Anchored to moreButton, but unlike CheckableItemHolder no listener opens it here, so the
		// binding code must call show().
		moreMenu = new PopupMenu(itemView.getContext(), moreButton);
		moreMenu.getMenuInflater()
				.inflate(MenuIds.popmenu_files, moreMenu.getMenu());
		checkBox = (MaterialCheckBox) itemView.findViewById(ViewIds.ck_select);
	}
}
