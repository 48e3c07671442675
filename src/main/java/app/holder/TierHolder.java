/*
 * Holds an arrow image and a tier text view for one RecyclerView row, both looked up by id once in
 * the constructor.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

public final class TierHolder extends RecyclerView.ViewHolder {

	public final ImageView arrowView;
	public final TextView tierView;

	public TierHolder(View view) {
		super(view);
		arrowView = (ImageView) view.findViewById(ViewIds.iv_arrow);
		tierView = (TextView) view.findViewById(ViewIds.tv_tier);
	}
}
