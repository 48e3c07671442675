/*
 * Base for a diffing RecyclerView adapter that can take items out of its list and later put them
 * back where they were. deleteItems removes the requested items from the displayed list and
 * records each one with its position in pendingChanges, keeping the requested list in items.
 * restoreChanges, given that same list, reinserts the recorded items and clears both fields. A
 * bind with payloads first runs the plain bind, then lets the SelectHelper delegate apply the
 * payloads.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.elderex.scanner.base.ItemEventCallback;
import com.elderex.scanner.base.SelectHelper;
import com.elderex.scanner.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import app.photo.info.IndexedValue;

import com.chad.library.adapter4.BaseDifferAdapter;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSectionAdapter<T, VH extends RecyclerView.ViewHolder>
        extends BaseDifferAdapter<T, VH> implements ItemEventCallback<T, VH> {

    /**
     * Built by createDelegate from this constructor, which runs before subclass field
     * initializers, so createDelegate must not depend on subclass fields.
     */
    public final SelectHelper<T, VH> delegate;
    public List<T> items = new ArrayList<>();
    public ArrayList pendingChanges = new ArrayList();
    public boolean expanded;

    public abstract SelectHelper<T, VH> createDelegate();

    public BaseSectionAdapter(DiffUtil.ItemCallback<T> callback) {
        super(callback);
        delegate = createDelegate();
    }

    public final void clear() {
        items = new ArrayList<>();
        pendingChanges = new ArrayList();
    }

    public void deleteItems(List<T> list, Runnable runnable) {
        // Acts when nothing is pending or the list differs from the last deleted one; a repeat
        // call with the same list while changes are pending only empties items, and then neither
        // submits nor runs runnable.
        if (CollectionUtils.isEmpty(pendingChanges) || !CollectionUtils.sameItems(items, list)) {
            items = list;
            // An empty list clears pendingChanges and runs the runnable directly, without
            // submitList.
            if (!CollectionUtils.isEmpty(list)) {
                List<T> targetList = new LinkedList<>(list);
                int matchedCount = CollectionUtils.sizeOf(targetList);
                pendingChanges = new ArrayList(matchedCount);
                // Works on a LinkedList copy of the displayed items so matches can be removed
                // mid-iteration; the outer loop stops once every requested item has been matched.
                List<T> currentList = new LinkedList<>(getItems());
                ListIterator<T> iterator = currentList.listIterator();

                while (iterator.hasNext() && pendingChanges.size() != matchedCount) {
                    int index = iterator.nextIndex();
                    T item = iterator.next();
                    Iterator<T> targetIterator = targetList.iterator();

                    while (targetIterator.hasNext()) {
                        T targetItem = targetIterator.next();
                        if (targetItem.equals(item)) {
                            iterator.remove();
                            targetIterator.remove();
                            // The index is taken after earlier removals: deleting B and D from
                            // [A,B,C,D] records (1,B), then (2,D), and leaves [A,C].
                            pendingChanges.add(new IndexedValue(index, item));
                        }
                    }
                }

                submitList(currentList, runnable);
            } else {
                pendingChanges = new ArrayList();
                runnable.run();
            }
        } else {
            items = new ArrayList<>();
        }
    }

    public void restoreChanges(List<T> list, Runnable runnable) {
        // Only the list that was passed to deleteItems restores anything; any other list leaves
        // the adapter unchanged and runnable is not run.
        if (CollectionUtils.sameItems(list, items)) {
            ArrayList mergedList = new ArrayList<>(getItems());
            // Reinserting in reverse makes the recorded indexes line up: [A,C] gets D at 2, then B
            // at 1, giving [A,B,C,D], while forward order would give [A,B,D,C].
            for (int i = pendingChanges.size() - 1; i >= 0; i--) {
                IndexedValue change = (IndexedValue) pendingChanges.get(i);
                mergedList.add(change.index, change.value);
            }
            submitList(mergedList, runnable);
            items = new ArrayList<>();
            pendingChanges = new ArrayList();
        }
    }

    @Override
    public final void onDeselectAll() {
    }

    @Override
    public final void onSelectionEmpty() {
    }

    @Override
    public void onBindViewHolder(VH vh, int i, T t, List<?> list) {
        Intrinsics.checkNotNullParameter(list, "payloads");
        onBindViewHolder(vh, i, t);
        delegate.updateItemWithPayloads(vh, t, list);
    }
}
