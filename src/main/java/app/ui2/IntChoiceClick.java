/*
 * Handles a pick in the sort sheet. The picked item is a Pair2 whose first value is the sort type
 * as an Integer. That value is written into the file page's controller, and the page's current
 * folder is then reloaded.
 */
package app.ui2;

import com.elderex.scanner.base.BaseSelectableAdapter;

import app.listener3.ItemClickListener;

import app.file.ui.SortSheetClickListener;
import app.file.ui.FileFragment;

import pairs.Pair2;

/**
 * 选择适配器的监听器
 */
public final class IntChoiceClick extends BaseSelectableAdapter.SelectionListenerAdapter {
    public final SortSheet host;
    public IntChoiceClick(SortSheet host
    ) {
        this.host = host;
    }
    @Override
    public final void onSelected(Object item) {
        Pair2 choice = (Pair2) item;
        SortSheet.OnSortSelectedListener listener = host.listener;
        if (listener != null) {
            int sortType = (Integer) choice.first;
            // 将选中的排序方式写回文件页并重新加载
            FileFragment fragment = ((SortSheetClickListener) ((ItemClickListener) listener).target).fragment;
            fragment.fileController.lastPosition = sortType;
            fragment.loadFolder(fragment.currentFolder, null);
        }
        // The sheet is dismissed whether or not a listener is set.
        host.dismiss();
    }
}
