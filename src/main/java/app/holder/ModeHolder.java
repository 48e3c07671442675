/*
 * Holds the text view showing one mode entry in a RecyclerView row, found once by id.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

public final class ModeHolder extends RecyclerView.ViewHolder {

	public final TextView modeView;

	public ModeHolder(View itemView) {
		super(itemView);
		modeView = (TextView) itemView.findViewById(ViewIds.tv_mode);
	}
}
