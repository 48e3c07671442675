package app.listener2;

import com.elderex.scanner.activity.FilterActivity;
import com.elderex.scanner.base.BaseSelectableAdapter;

import app.photo.info.SinglePhotoInfo;

/**
 * When a page becomes the current one, the filter strip shows that page's filter.
 */
public final class FilterResultCallback extends BaseSelectableAdapter.SelectionListenerAdapter<SinglePhotoInfo> {
    public final FilterActivity activity;

    public FilterResultCallback(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(SinglePhotoInfo item) {
        activity.filterAdapter.select(item.filterType);
    }
}
