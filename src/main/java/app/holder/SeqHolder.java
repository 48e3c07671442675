/*
 * Keeps the image and sequence-number text of one item, looked up by id once at construction so
 * binding can fill them directly.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

public final class SeqHolder extends RecyclerView.ViewHolder {

	public final ImageView imageView;
	public final TextView seqView;

	public SeqHolder(View view) {
		super(view);
		ImageView deleteView = (ImageView) view.findViewById(ViewIds.btn_delete);
		imageView = (ImageView) view.findViewById(ViewIds.iv_image);
		seqView = (TextView) view.findViewById(ViewIds.tv_seq);
	}
}
