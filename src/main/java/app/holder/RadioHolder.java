/*
 * Caches the views of a single-choice row: a radio button plus title, money and info text views.
 * Checking the radio button and keeping only one choice active are not handled here.
 */
package app.holder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

public final class RadioHolder extends RecyclerView.ViewHolder {

	public final RadioButton radioButton;
	public final TextView titleView;
	public final TextView moneyView;
	public final TextView infoView;

	public RadioHolder(View itemView) {
		super(itemView);
		radioButton = (RadioButton) itemView.findViewById(ViewIds.radioButton);
		titleView = (TextView) itemView.findViewById(ViewIds.tv_title);
		moneyView = (TextView) itemView.findViewById(ViewIds.tv_money);
		infoView = (TextView) itemView.findViewById(ViewIds.tv_info);
	}
}
