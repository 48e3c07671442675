/*
 * Serves SearchDefaultFragment in two ways. A long press on a history item asks for confirmation
 * before deleting it. A list of picked URIs is forwarded to TextRecogActivity.
 * FilterDialogClickListener performs the deletion itself, receiving the fragment and the pressed
 * position.
 */
package app.file.ui;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import android.view.View;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.listener2.FilterDialogClickListener;
import app.resources2.StringResIds;

import com.elderex.scanner.activity.TextRecogActivity;
import com.elderex.scanner.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class HistoryActionListener implements BaseQuickAdapter.OnItemLongClickListener, ActivityResultCallback {
    public final SearchDefaultFragment host;

    public HistoryActionListener(SearchDefaultFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onLongClick(BaseQuickAdapter fragment, View view, int position) {
        int defaultValue = SearchDefaultFragment.DEFAULT_VALUE;
        androidx.fragment.app.Fragment hostFragment = host;
        hostFragment.getClass();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(hostFragment.getContext());
        builder.setTitle(StringResIds.prompt);
        builder.setMessage(StringResIds.message_delete_history);
        // A null listener means Cancel only closes the dialog.
        builder.setNegativeButton(StringResIds.cancel, null);
        // The position captured at the long press is the one passed on to the delete action.
        builder.setPositiveButton(StringResIds.delete, new FilterDialogClickListener(hostFragment, position, 2));
        builder.show();
        // Returns true so the long press counts as handled.
        return true;
    }

    @Override
    public final void onActivityResult(Object result) {
        List list = (List) result;
        int defaultValue = SearchDefaultFragment.DEFAULT_VALUE;
        androidx.fragment.app.Fragment hostFragment = host;
        hostFragment.getClass();
        // Nothing starts for an empty list; otherwise the URIs are copied into an ArrayList for
        // the intent.
        if (!CollectionUtils.isEmpty(list)) {
            hostFragment.startActivity(new Intent(hostFragment.requireContext(), TextRecogActivity.class)
                    .putParcelableArrayListExtra("UriList", new ArrayList<>(list)));
        }
    }
}
