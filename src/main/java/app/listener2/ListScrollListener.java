/*
 * Keeps BrowseActivity's page indicator, title and selected file in step with its scrolling file
 * list.
 */
package app.listener2;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.activity.BrowseActivity;
import com.elderex.scanner.database.Files;

public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final BrowseActivity activity;

    public ListScrollListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        BrowseActivity a = activity;
        // Runs on every scroll delta, so both updates happen many times during one swipe.
        a.updatePageIndicator();
        a.updateTitle();
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The settling state is skipped. Selection follows when dragging starts and again once the
        // list is idle, and only for a position below the item count.
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING &&
                newState != RecyclerView.SCROLL_STATE_IDLE)
            return;
        BrowseActivity a = activity;
        int position = a.getCurrentPosition(true);
        if (position < a.filesAdapter.getItemCount()) {
            a.filesAdapter.select((Files) a.filesAdapter.getItem(position));
        }
    }
}
