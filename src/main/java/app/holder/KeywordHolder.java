/*
 * Holds the text view that shows one keyword in a RecyclerView row, looked up once by id.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

public final class KeywordHolder extends RecyclerView.ViewHolder {

	public final TextView keywordView;

	public KeywordHolder(View itemView) {
		super(itemView);
		keywordView = (TextView) itemView.findViewById(ViewIds.tv_keyword);
	}
}
