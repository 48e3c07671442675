package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.base.BaseTable;
import com.elderex.scanner.database.History_Search;

import app.base.DiffListAdapter;
import app.holder.KeywordHolder;
import app.resources2.LayoutRes;

/**
 * Keyword history list updated by diffing with HistoryDiffCallback.
 */
public final class HistoryAdapter extends DiffListAdapter {
    public final androidx.appcompat.app.o0Oo0oo cache = new androidx.appcompat.app.o0Oo0oo(8);

    public HistoryAdapter() {
        super(new HistoryDiffCallback());
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
        KeywordHolder holder = (KeywordHolder) viewHolder;
        History_Search search = (History_Search) obj;

        // A null item leaves the recycled view's previous text in place.
        if (search != null) {
            holder.keywordView.setText(search.getKeyword());
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, RecyclerView recyclerView, int i) {
        return new KeywordHolder(LayoutInflater.from(context).inflate(LayoutRes.item_history, recyclerView, false));
    }

    /**
     * One check matches rows by uuid; the other compares only search time, so the keyword is never
     * compared.
     */
    public static final class HistoryDiffCallback extends androidx.recyclerview.widget.o00O0O_2.OooO_2 {
        @Override
        public boolean OooO0O0(Object oldItem, Object newItem) {
            BaseTable oldSearch = (History_Search) oldItem;
            BaseTable newSearch = (History_Search) newItem;
            // TextUtils.equals treats two null uuids as equal.
            return TextUtils.equals(oldSearch.getUuid(), newSearch.getUuid());
        }

        @Override
        public boolean OooO00o(Object oldItem, Object newItem) {
            History_Search oldSearch = (History_Search) oldItem;
            History_Search newSearch = (History_Search) newItem;
            return oldSearch.getSearchTime() == newSearch.getSearchTime();
        }
    }
}
