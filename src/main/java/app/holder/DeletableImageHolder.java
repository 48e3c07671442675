/*
 * Caches an image cell's views: the image, a delete button, a group wrapping the image part and an
 * add layout. Nothing is shown, hidden or wired here; visibility and clicks belong to the code
 * that binds the holder.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.resources2.ViewIds;

public final class DeletableImageHolder extends RecyclerView.ViewHolder {

	public final ImageView imageView;
	public final MaterialButton deleteButton;
	public final Group imageGroup;
	public final ConstraintLayout addLayout;

	public DeletableImageHolder(View view) {
		super(view);
		imageView = (ImageView) view.findViewById(ViewIds.iv_image);
		deleteButton = (MaterialButton) view.findViewById(ViewIds.btn_delete);
		imageGroup = (Group) view.findViewById(ViewIds.group_image);
		addLayout = (ConstraintLayout) view.findViewById(ViewIds.cl_add);
	}
}
