package app.resources2;

import android.view.View;

import app.event.TextOption;
import app.file.ui.FileFragment;
import app.file.ui.HomeFragment;
import app.file.ui.SearchResultFragment;
import app.webdav2.EventHub;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.SearchActivity;

/**
 * Every index from 0 to 6 posts the same TextOption(1, "", 0) to the shared EventHub. Any other
 * index makes a click do nothing.
 */
public final class IndexedClickListener implements View.OnClickListener {
    
    /**
     * This is set once by the caller, and only 0 through 6 have any effect.
     */
    public final int index;
    
    public IndexedClickListener(int i) {
        this.index = i;
    }
    
    @Override
    public final void onClick(View view) {
        // The index is fixed at construction, so one instance always takes the same branch.
        switch (index) {
            case 0:
                int i0 = MainActivity.INITIAL_STATE;
                EventHub.getInstance().post(new TextOption(1, "", 0));
                return;
            case 1:
                int i1 = SearchActivity.INITIAL_TAB;
                EventHub.getInstance().post(new TextOption(1, "", 0));
                return;
            case 2:
                int i2 = FileFragment.REQUEST_CODE_NONE;
                EventHub.getInstance().post(new TextOption(1, "", 0));
                return;
            case 3:
                int i3 = HomeFragment.DEFAULT_VALUE;
                EventHub.getInstance().post(new TextOption(1, "", 0));
                return;
            case 4:
                int i4 = HomeFragment.DEFAULT_VALUE;
                EventHub.getInstance().post(new TextOption(1, "", 0));
                return;
            case 5:
                int i5 = SearchResultFragment.DEFAULT_VALUE;
                EventHub.getInstance().post(new TextOption(1, "", 0));
                return;
            case 6:
                int i6 = SearchResultFragment.DEFAULT_VALUE;
                EventHub.getInstance().post(new TextOption(1, "", 0));
                return;
        }
    }
}
