/*
 * Shows search history keywords in a list that BaseDifferAdapter updates by diffing.
 * HistoryDiffCallback decides which rows are the same entry and which of them need rebinding.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.elderex.scanner.base.BaseTable;
import com.elderex.scanner.database.History_Search;

import com.chad.library.adapter4.BaseDifferAdapter;
import app.holder.KeywordHolder;
import app.resources2.LayoutRes;

public final class HistoryAdapter extends BaseDifferAdapter<History_Search, KeywordHolder> {

    public HistoryAdapter() {
        super(new HistoryDiffCallback());
    }

    @Override
    public void onBindViewHolder(KeywordHolder viewHolder, int i, History_Search obj) {
        KeywordHolder holder = (KeywordHolder) viewHolder;
        History_Search search = (History_Search) obj;

        if (search != null) {
            holder.keywordView.setText(search.getKeyword());
        }
    }

    @Override
    public KeywordHolder onCreateViewHolder(Context context, ViewGroup recyclerView, int i) {
        // Inflates item_history into a KeywordHolder without attaching it to the list.
        return new KeywordHolder(LayoutInflater.from(context).inflate(LayoutRes.item_history, recyclerView, false));
    }

    public static final class HistoryDiffCallback extends DiffUtil.ItemCallback<History_Search> {
        @Override
        public boolean areItemsTheSame(History_Search oldItem, History_Search newItem) {
            BaseTable oldSearch = (History_Search) oldItem;
            BaseTable newSearch = (History_Search) newItem;
            // Rows match by uuid; TextUtils.equals treats two null uuids as equal.
            return TextUtils.equals(oldSearch.getUuid(), newSearch.getUuid());
        }

        @Override
        public boolean areContentsTheSame(History_Search oldItem, History_Search newItem) {
            History_Search oldSearch = (History_Search) oldItem;
            History_Search newSearch = (History_Search) newItem;
            // Contents are compared by search time only, so a repeated search that updates the
            // time rebinds the row, while changes to other fields alone do not.
            return oldSearch.getSearchTime() == newSearch.getSearchTime();
        }
    }
}
