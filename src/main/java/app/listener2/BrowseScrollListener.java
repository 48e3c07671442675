package app.listener2;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.activity.ScanBrowseActivity;

import app.photo.info.PhotoInfo;

public final class BrowseScrollListener extends RecyclerView.OnScrollListener {
    public final ScanBrowseActivity activity;

    public BrowseScrollListener(ScanBrowseActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 滚动监听
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // This runs on every scroll callback, so the page info and buttons follow the visible
        // page.
        activity.updatePageInfo();
        activity.updateButtonStates();
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 滚动状态为 1 或 0 时，加载当前位置的图片
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
            int index = activity.getCurrentPosition();
            // A negative index, or one equal to or past size(), is skipped, e.g. any index on an
            // empty adapter.
            if (index >= 0 && index < activity.contentAdapter.getItemCount()) {
                activity.contentAdapter.select((PhotoInfo) activity.contentAdapter.getItem(index));
            }
        }
    }
}
