/*
 * Holds the image view of one RecyclerView item; it is looked up by id once, when the holder is
 * built, so binding code can reuse it.
 */
package app.holder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources2.ViewIds;

public final class AddImageHolder extends RecyclerView.ViewHolder {

	public final ShapeableImageView imageView;

	public AddImageHolder(View itemView) {
		super(itemView);
		imageView = (ShapeableImageView) itemView.findViewById(ViewIds.iv_image);
		ConstraintLayout addLayout = (ConstraintLayout) itemView.findViewById(ViewIds.cl_add);
	}
}
