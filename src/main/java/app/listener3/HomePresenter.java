/*
 * Builds the home list from a header, a RecentPictureAdapter and a PlaceholderAdapter footer
 * chained in one ConcatAdapter. Taps go to ItemClickListener mode 0 and long presses to
 * CallbackDispatcher mode 2. Its selection listener counts the recent adapter's selectedItems
 * directly and posts TextOption events tagged "receiver_home". When the selection becomes empty it
 * posts a different TextOption instead.
 */
package app.listener3;

import android.os.Handler;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.scanner.base.SelectHelper;
import com.elderex.scanner.database.Files;

import com.chad.library.adapter4.loadState.LoadState;

import org.greenrobot.eventbus.EventBus;

import adapter.ItemGroup;
import app.adapter.CallbackDispatcher;
import app.adapter.HeaderHolder;
import app.adapter.PlaceholderAdapter;
import app.adapter.RecentPictureAdapter;
import app.event.TextOption;

/**
 * 首页最近文件的展示容器，承载近期图片适配器和头尾信息。
 *
 * @see RecentPictureAdapter
 */
public final class HomePresenter extends ItemGroup {
    public final Handler handler = new Handler();
    public final HeaderHolder adapter2;
    public final RecentPictureAdapter selectionTracker;  // 近期适配器
    public final PlaceholderAdapter selectionModel;  // 页脚适配器

    public HomePresenter(HeaderHolder header, SwipeRefreshLayout refreshLayout) {
        adapter2 = header;
        RecentPictureAdapter recentAdapter = new RecentPictureAdapter();
        selectionTracker = recentAdapter;
        recentAdapter.setOnItemClickListener(new ItemClickListener(this, 0));
        recentAdapter.setOnItemLongClickListener(new CallbackDispatcher( this, 2));

        // 选取监听器
        recentAdapter.delegate.listeners.add(new SelectHelper.SelectionListener() {
            // isAll compares the selected count with the recent adapter's item count. The count is
            // read after the helper has added the item.
            @Override
            public void onSelected(Object item) {
                Files f = (Files) item;
                RecentPictureAdapter a = selectionTracker;
                int count = a.delegate.selectedItems.size();
                boolean isAll = count == a.getItems().size();
                EventBus.getDefault().post(new TextOption("receiver_home", count, isAll));
            }

            @Override
            public void onUnselected(Object item) {
                Files f = (Files) item;
                RecentPictureAdapter a = selectionTracker;
                int count = a.delegate.selectedItems.size();
                boolean isAll = false;
                // When the last item is unselected, the count event is replaced by a TextOption
                // built from 1, an empty string and 0.
                if (count == 0) {
                    EventBus.getDefault().post(new TextOption(1, "", 0));
                } else {
                    // For example, 4 selected of 4 items posts isAll true, and 3 of 4 posts false.
                    int totalSelectable = selectionTracker.getItems().size();
                    if (count == totalSelectable) {
                        isAll = true;
                    }
                    EventBus.getDefault().post(new TextOption("receiver_home", count, isAll));
                }
            }
        });

        // The footer is put in the not-loading state before it is added to the concat adapter.
        selectionModel = new PlaceholderAdapter(false);
        selectionModel.setLoadState(new LoadState.NotLoading(false));

        PlaceholderAdapter footer = selectionModel;
        // Display order follows argument order: header, recent pictures, footer.
        adapter = new ConcatAdapter(adapter2, recentAdapter, footer);
    }
}
