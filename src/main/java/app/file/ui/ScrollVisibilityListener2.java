/*
 * Shows the fragment's top element only once the recent document list has scrolled away from its
 * top.
 */
package app.file.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollVisibilityListener2 extends RecyclerView.OnScrollListener {
    public final HomeFragment host;

    public ScrollVisibilityListener2(HomeFragment host) {
        super();
        this.host = host;
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        HomeFragment home = host;
        // An offset of 0 means the list is at its top, which gives GONE (8); any other offset
        // gives VISIBLE (0).
        home.topElement.setVisibility(home.recentDocList.computeVerticalScrollOffset() == 0 ? 8 : 0);
    }
}
