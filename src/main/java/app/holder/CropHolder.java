/*
 * Holds the crop image view of one RecyclerView item, looked up by id once at construction so
 * binding skips repeated searches.
 */
package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.customview.CropImageView;

import app.resources2.ViewIds;

public final class CropHolder extends RecyclerView.ViewHolder {

	public final CropImageView cropView;

	public CropHolder(View itemView) {
		super(itemView);
		cropView = (CropImageView) itemView.findViewById(ViewIds.iv_crop);
	}
}
