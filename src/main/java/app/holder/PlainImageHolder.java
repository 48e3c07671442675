/*
 * Holds a plain ImageView of one RecyclerView item, found by the iv_image id when the holder is
 * built.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

public final class PlainImageHolder extends RecyclerView.ViewHolder {

	public final ImageView imageView;

	public PlainImageHolder(View view) {
		super(view);
		imageView = (ImageView) view.findViewById(ViewIds.iv_image);
	}
}
