/*
 * A debounced tap on the filter screen calls the activity's saveAllPhotos and does nothing else.
 * No view, position or photo is read here.
 */
package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.FilterActivity;

public final class FilterRefreshClickListener extends click.DebouncedClickListener {
    public final FilterActivity activity;

    public FilterRefreshClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        FilterActivity filterActivity = this.activity;
        filterActivity.saveAllPhotos();
    }
}
