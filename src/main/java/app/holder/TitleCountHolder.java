/*
 * Holds the title and count text views of one RecyclerView row, found once by id when the holder
 * is created.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

public final class TitleCountHolder extends RecyclerView.ViewHolder {

	public final TextView titleView;
	public final TextView countView;

	public TitleCountHolder(View itemView) {
		super(itemView);
		titleView = (TextView) itemView.findViewById(ViewIds.tv_title);
		countView = (TextView) itemView.findViewById(ViewIds.tv_count);
	}
}
