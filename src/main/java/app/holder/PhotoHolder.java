/*
 * Holds a PhotoView for one item, looked up by the same iv_image id that the other image holders
 * use.
 */
package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import app.resources2.ViewIds;

public final class PhotoHolder extends RecyclerView.ViewHolder {

	public final PhotoView photoView;

	public PhotoHolder(View itemView) {
		super(itemView);
		photoView = (PhotoView) itemView.findViewById(ViewIds.iv_image);
	}
}
