package app.listener2;

import android.text.Editable;
import android.text.TextUtils;

import app.event.StringEvent;
import app.webdav2.EventBus;
import com.google.android.material.internal.o00oO0o_2;
import com.elderex.scanner.activity.SearchActivity;

/**
 * The base class is built with 1; only afterTextChanged is overridden here.
 */
public final class SearchTextWatcher extends o00oO0o_2 {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity searchActivity) {
        super(1);
        this.activity = searchActivity;
    }

    @Override // com.google.android.material.internal.o00oO0o_2, android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        SearchActivity searchActivity = this.activity;
        // The clear button is GONE (8) while the field is empty and VISIBLE (0) otherwise.
        searchActivity.clearButton.setVisibility(TextUtils.isEmpty(editable) ? 8 : 0);
        // Every change is posted, including clearing to an empty string.
        EventBus.getDefault().post(new StringEvent(1, editable.toString()));
    }
}
