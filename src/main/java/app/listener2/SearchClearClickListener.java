/*
 * Clears the search activity's input and posts a StringEvent with code 1 and a null keyword on the
 * default EventBus, the same code SearchKeyListener posts on Enter.
 */
package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.SearchActivity;

import app.event.StringEvent;
import org.greenrobot.eventbus.EventBus;
import click.DebouncedClickListener;

/**
 * 搜索框清除点击监听器
 */
public final class SearchClearClickListener extends DebouncedClickListener {
    private final SearchActivity activity;

    public SearchClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        activity.searchInput.setText("");
        EventBus.getDefault().post(new StringEvent(1, null));
    }
}
