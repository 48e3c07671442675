/*
 * Displays folders as checkable list rows. Each row shows the folder name, the later of its create
 * and update times, and its file count, and the checkbox appears only while the adapter is
 * expanded. A FolderKeyProvider delegate holds the selection, keyed by folder uuid, and
 * onItemSelected and onItemDeselected copy that state into the checkbox and the row's selected
 * flag. Partial rebinds use Integer payloads: 128 rewrites the count text, and 134 and 135 show or
 * hide the checkbox. DiffCallback treats folders with the same class and uuid as the same item.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.elderex.scanner.base.SelectHelper;
import com.elderex.scanner.database.Folder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import adapter.BaseSectionAdapter;
import app.holder.CheckableItemHolder;
import app.resources2.LayoutRes;

/**
 * 文件夹适配器
 */
public final class FolderAdapter extends BaseSectionAdapter<Folder, CheckableItemHolder> {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Formats the row date as year-month-day hour:minute in the default locale. Every bind of this
     * adapter shares this one instance.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public final Folder parentFolder;
    public Folder currentFolder;

    public FolderAdapter(Folder parentFolder, Folder currentFolder) {
        super(new DiffCallback());
        this.parentFolder = parentFolder;
        this.currentFolder = currentFolder;
    }

    @Override
    public final void onItemSelected(CheckableItemHolder holder, Folder item) {
        MaterialCheckBox checkBox = holder.checkBox;
        // The listener is detached before setChecked so the programmatic change does not fire
        // holder.checkedListener as if the user had tapped. It is then reattached so real taps
        // still reach it.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(true);
        checkBox.setOnCheckedChangeListener(holder.checkedListener);
        holder.itemView.setSelected(true);
    }

    @Override
    public final void onItemDeselected(CheckableItemHolder holder, Folder item) {
        MaterialCheckBox checkBox = holder.checkBox;
        // Uses the same detach, set, reattach order as onItemSelected, here clearing the check.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(false);
        checkBox.setOnCheckedChangeListener(holder.checkedListener);
        holder.itemView.setSelected(false);
    }

    @Override
    public final CheckableItemHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.item_folder, parent, false);
        CheckableItemHolder holder = new CheckableItemHolder(itemView);
        FolderContextMenuListener menuListener = new FolderContextMenuListener(this, holder, context);
        itemView.setOnCreateContextMenuListener(menuListener);
        // The more button's popup menu runs the same actions, through the same listener.
        holder.moreMenu.setOnMenuItemClickListener(menuListener);
        // The listener is kept on the holder because onItemSelected and onItemDeselected reattach
        // this same instance after they change the check state.
        holder.checkedListener = new CheckChangeListener(3, holder, this);
        holder.checkBox.setOnCheckedChangeListener(holder.checkedListener);
        return holder;
    }

    @Override
    public final void onBindViewHolder(CheckableItemHolder holder, int position, Folder item) {
        // The selection delegate applies the row's selected or unselected state before the text
        // fields are filled.
        delegate.updateItemState(holder, item);
        String folderName = item.getFile().getName();
        final TextView titleView = holder.titleView;
        titleView.setText(folderName);
        titleView.setTextSize(16);
        // Shows whichever timestamp is larger. For example, createTime 1000 and updateTime 5000
        // format the instant 5000.
        String dateStr = dateFormat.format(new Date(Math.max(item.getCreateTime(), item.getUpdateTime())));
        final TextView dateView = holder.dateView;
        dateView.setText(dateStr);
        holder.groupView.setVisibility(View.VISIBLE);
        String countStr = String.valueOf(item.getFiles_count());
        final TextView countView = holder.countView;
        countView.setText(countStr);
        // expanded comes from the base adapter. When it is false, GONE removes the checkbox from
        // the layout instead of only hiding it.
        int visibility = expanded ? View.VISIBLE : View.GONE;
        final MaterialCheckBox checkboxView = holder.checkBox;
        checkboxView.setVisibility(visibility);
    }

    @Override
    public final void onBindViewHolder(CheckableItemHolder holder, int position,
                                   Folder item, List<?> payloads) {
        // The base call runs first, and the loop then applies each Integer payload on top.
        // Payloads of other types or other values are ignored.
        super.onBindViewHolder(holder, position, item, payloads);
        for (Object o : payloads) {
            if (o instanceof Integer) {
                switch ((Integer) o) {
                    // FilePresenter.refreshFilesCount sends payload 128 after it recounts, so only
                    // the count text changes here.
                    case 128:
                        String countStr = String.valueOf(item.getFiles_count());
                        holder.countView.setText(countStr);
                        break;
                    case 134:
                        holder.checkBox.setVisibility(View.VISIBLE);
                        break;
                    case 135:
                        holder.checkBox.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    @Override
    public final SelectHelper<Folder, CheckableItemHolder> createDelegate() {
        // The adapter is passed both as the list adapter and as the event callback.
        return new FolderKeyProvider(this, this);
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(Object newItem, Object oldItem) {
            Folder newFolder = (Folder) newItem;
            Folder oldFolder = (Folder) oldItem;
            // Contents match only when parent uuid, path, file and file count all agree, so a
            // change in count alone makes the row rebind.
            return TextUtils.equals(newFolder.getParent_uuid(), oldFolder.getParent_uuid()) &&
                    TextUtils.equals(newFolder.getPath(), oldFolder.getPath()) &&
                    Objects.equals(newFolder.getFile(), oldFolder.getFile()) &&
                    newFolder.getFiles_count() == oldFolder.getFiles_count();
        }

        @Override
        public final boolean areItemsTheSame(Object newItem, Object oldItem) {
            Folder newFolder = (Folder) newItem;
            Folder oldFolder = (Folder) oldItem;
            // TextUtils.equals treats two null uuids as equal, so two folders of the same class
            // with no uuid count as the same item.
            return newFolder.getClass().equals(oldFolder.getClass()) &&
                    TextUtils.equals(newFolder.getUuid(), oldFolder.getUuid());
        }

        @Override
        public final Object getChangePayload(Object newItem, Object oldItem) {
            Folder newFolder = (Folder) newItem;
            Folder oldFolder = (Folder) oldItem;
            // Returning null makes a changed item rebind without a payload, through the full
            // onBindViewHolder.
            return null;
        }
    }
}
