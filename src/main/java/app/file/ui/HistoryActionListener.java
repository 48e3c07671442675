package app.file.ui;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import app.alert.MessageDialogBuilder;
import app.listener2.FilterDialogClickListener;
import app.resources2.StringResIds;

import com.elderex.scanner.activity.TextRecogActivity;
import com.elderex.scanner.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles delete requests on search history items and the picked-image result for text
 * recognition, both for the host fragment.
 */
public final class HistoryActionListener implements ViewCallbackHost.BaseFragment2.DeleteRequestListener, ActivityResultCallback {
    public final SearchDefaultFragment host;

    public HistoryActionListener(SearchDefaultFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onDeleteRequested(ViewCallbackHost.BaseFragment2 fragment, int position) {
        int defaultValue = SearchDefaultFragment.DEFAULT_VALUE;
        androidx.fragment.app.Fragment hostFragment = host;
        hostFragment.getClass();
        MessageDialogBuilder builder = new MessageDialogBuilder(hostFragment.OooO0o());
        builder.setTitle(StringResIds.prompt);
        builder.setMessage(StringResIds.message_delete_history);
        builder.setNegativeButton(StringResIds.cancel, null);
        // Deletion is done by this listener, which receives the clicked position and mode 2;
        // Cancel only closes the dialog.
        builder.setPositiveButton(StringResIds.delete, new FilterDialogClickListener(hostFragment, position, 2));
        builder.show();
        return true;
    }

    @Override
    public final void onActivityResult(Object result) {
        List list = (List) result;
        int defaultValue = SearchDefaultFragment.DEFAULT_VALUE;
        androidx.fragment.app.Fragment hostFragment = host;
        hostFragment.getClass();
        // An empty selection starts nothing.
        if (!CollectionUtils.isEmpty(list)) {
            // The list is copied because putParcelableArrayListExtra takes an ArrayList.
            hostFragment.startActivity(new Intent(hostFragment.Oooo0OO(), TextRecogActivity.class)
                    .putParcelableArrayListExtra("UriList", new ArrayList<>(list)));
        }
    }
}
