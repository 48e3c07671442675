/*
 * Lets SearchDefaultFragment react to a tapped history entry and to a list of picked URIs. A tap
 * publishes the entry's keyword on the default EventBus. A non-empty URI list opens
 * ScanBrowseActivity.
 */
package app.file.ui;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import app.event.StringEvent;
import com.chad.library.adapter4.BaseQuickAdapter;
import org.greenrobot.eventbus.EventBus;

import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.database.History_Search;
import com.elderex.scanner.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class HistorySearchListener implements BaseQuickAdapter.OnItemClickListener, ActivityResultCallback {
    public final SearchDefaultFragment host;

    public HistorySearchListener(SearchDefaultFragment host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object result) {
        List list = (List) result;
        int defaultValue = SearchDefaultFragment.DEFAULT_VALUE;
        androidx.fragment.app.Fragment fragment = host;
        fragment.getClass();
        if (!CollectionUtils.isEmpty(list)) {
            // Uses the same extras as the type 0 result in ExportResultListener: CameraFlag 2 and
            // the copied URI list.
            fragment.startActivity(new Intent(fragment.requireContext(), ScanBrowseActivity.class).putExtra("CameraFlag", 2)
                    .putParcelableArrayListExtra("UriList", new ArrayList<>(list)));
        }
    }

    @Override
    public final void onClick(BaseQuickAdapter fragment, View view, int position) {
        // position indexes the host's historyAdapter, and its items must be History_Search entries
        // or the cast fails.
        String keyword = ((History_Search) host.historyAdapter.getItem(position)).getKeyword();
        // Subscribers to StringEvent receive the keyword together with code 2.
        EventBus.getDefault().post(new StringEvent(2, keyword));
    }
}
