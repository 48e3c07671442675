/*
 * Keeps the shapeable image view of one RecyclerView item so binding code can set its picture
 * without searching the view tree again.
 */
package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources2.ViewIds;

public final class ImageHolder extends RecyclerView.ViewHolder {

	public final ShapeableImageView imageView;

	public ImageHolder(View itemView) {
		super(itemView);
		imageView = (ShapeableImageView) itemView.findViewById(ViewIds.iv_image);
	}
}
