/*
 * BaseQuickAdapter version of BaseSectionAdapter's binding, used as the single adapter that
 * ItemGroup drives: it holds the expanded flag and hands payload binding to a FileUuidKeyer
 * delegate.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.base.ItemEventCallback;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FileUuidKeyer;
import app.adapter.RecentPictureAdapter;

import com.chad.library.adapter4.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

public abstract class SingleItemAdapter<T, VH extends RecyclerView.ViewHolder>
        extends BaseQuickAdapter<T, VH> implements ItemEventCallback<T, VH> {

    public final FileUuidKeyer delegate;
    public List<T> items = new ArrayList<>();
    public ArrayList changes = new ArrayList();
    public boolean expanded;

    public SingleItemAdapter() {
        // Only works when the subclass is a RecentPictureAdapter; any other subclass makes this
        // cast fail at construction.
        RecentPictureAdapter self = (RecentPictureAdapter) this;
        delegate = new FileUuidKeyer(self, self);
    }

    @Override
    public final void onDeselectAll() {
    }

    @Override
    public final void onSelectionEmpty() {
    }

    @Override
    public void onBindViewHolder(VH vh, int i, T t, List<?> list) {
        // Checks payloads for null, binds the item fully, then lets the delegate apply payloads
        // such as the expand and collapse codes that ItemGroup sends.
        Intrinsics.checkNotNullParameter(list, "payloads");
        onBindViewHolder(vh, i, t);
        delegate.updateItemWithPayloads(vh, t, list);
    }
}
