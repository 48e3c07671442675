/*
 * Keeps the search screen in step with its query field: after each edit it shows or hides the
 * clear button and posts the full text on EventBus.
 */
package app.listener2;

import android.text.Editable;
import android.text.TextUtils;

import app.event.StringEvent;
import org.greenrobot.eventbus.EventBus;
import com.google.android.material.internal.TextWatcherAdapter;
import com.elderex.scanner.activity.SearchActivity;

/**
 * Only afterTextChanged is overridden here.
 */
public final class SearchTextWatcher extends TextWatcherAdapter {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        SearchActivity searchActivity = this.activity;
        // 8 is View.GONE and 0 is View.VISIBLE, so the clear button is removed whenever the field
        // is empty.
        searchActivity.clearButton.setVisibility(TextUtils.isEmpty(editable) ? 8 : 0);
        // Fires on every change, including the edit that empties the field, which posts an empty
        // string with code 1.
        EventBus.getDefault().post(new StringEvent(1, editable.toString()));
    }
}
