/*
 * Lists image files in the item_picture_recent layout. Each row shows its base name, last-modified
 * time, a thumbnail with a file fallback and its label names, plus either a check box or a more
 * button depending on the expanded flag. Integer payloads 134 and 135 switch those two controls
 * without a full bind, and selecting a row checks its box without firing the box's listener.
 * loadRecentFiles builds a filter, an order and a limit for a query on the FilesDataSource created
 * in the constructor. It returns the result to the caller and leaves the adapter's items
 * unchanged.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.util.CollectionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import adapter.SingleItemAdapter;
import app.data2.FilesDataSource;
import app.filter.FilesFilter;
import app.filter.FilesOrder;
import app.holder.FileItemHolder;
import app.preview.FileMenuHandler;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import com.elderex.scanner.util.FileUtils;
import pairs.Pair2;

public final class RecentPictureAdapter extends SingleItemAdapter {
    public static final int viewType = 0;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");
    /**
     * Created once per adapter and used only by loadRecentFiles.
     */
    public final FilesDataSource selection;

    public RecentPictureAdapter() {
        this.selection = new FilesDataSource();
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public final void onItemSelected(RecyclerView.ViewHolder holder, Object object) {
        FileItemHolder fileHolder = (FileItemHolder) holder;
        Files item = (Files) object;
        MaterialCheckBox listener = fileHolder.checkBox;
        // Detaching the listener around setChecked keeps this programmatic check from running
        // checkedListener; the holder's reference then restores it.
        listener.setOnCheckedChangeListener(null);
        listener.setChecked(true);
        listener.setOnCheckedChangeListener(fileHolder.checkedListener);
        fileHolder.itemView.setSelected(true);
    }

    @Override
    public final void onItemDeselected(RecyclerView.ViewHolder holder, Object object) {
        FileItemHolder fileHolder = (FileItemHolder) holder;
        Files item = (Files) object;
        MaterialCheckBox listener = fileHolder.checkBox;
        listener.setOnCheckedChangeListener(null);
        listener.setChecked(false);
        listener.setOnCheckedChangeListener(fileHolder.checkedListener);
        fileHolder.itemView.setSelected(false);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                     Object object) {
        FileItemHolder fileHolder = (FileItemHolder) holder;
        Files item = (Files) object;
        delegate.updateItemState(fileHolder, item);
        String fileName = FileUtils.getBaseName(item.getFilename());
        fileHolder.titleView.setText(fileName);
        Date date = new Date(item.getFile().lastModified());
        String str = this.dateFormat.format(date);
        fileHolder.lastModifiedView.setText(str);
        // If the uri load fails, Glide's error request loads the file object into the same view.
        Glide.with(
                fileHolder.itemView).load(item.buildUri()).error(
                Glide.with(fileHolder.itemView).load(item.getFile())).into(fileHolder.imageView);
        // Files whose labels CollectionUtils reports as empty show the no_labels string.
        String labelName = CollectionUtils.isEmpty(item.getLabels()) ? getContext().getString(
                StringResIds.no_labels) : item.getNameOfLabels();
        fileHolder.labelView.setText(labelName);
        fileHolder.moreButton.setVisibility(expanded ? View.GONE : View.VISIBLE);
        fileHolder.checkBox.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                  Object object, List payloads) {
        FileItemHolder fileHolder = (FileItemHolder) holder;
        // The loop runs after the base call, so its visibility settings override what that call
        // set; payloads apply in order, so [135, 134] ends with the check box shown.
        super.onBindViewHolder(fileHolder, position, (Files) object, payloads);
        Iterator iterator;
        int event;
        iterator = payloads.iterator();
        while (iterator.hasNext()) {
            Object payload = iterator.next();
            if (payload instanceof Integer) {
                event = (Integer) payload;
                // 134 shows the check box, 135 shows the more button
                switch (event) {
                    case 134:
                        fileHolder.moreButton.setVisibility(View.GONE);
                        fileHolder.checkBox.setVisibility(View.VISIBLE);
                        break;
                    case 135:
                        fileHolder.moreButton.setVisibility(View.VISIBLE);
                        fileHolder.checkBox.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context,
                                                              ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.item_picture_recent,
                parent, false);
        FileItemHolder holder = new FileItemHolder(view);
        FileMenuHandler menu = new FileMenuHandler(this, holder, context, 2);
        holder.moreMenu.setOnMenuItemClickListener(menu);
        MenuClickListener clickListener = new MenuClickListener(holder,
                0);
        holder.moreButton.setOnClickListener(clickListener);
        CheckChangeListener checkedListener =
                new CheckChangeListener(0, holder, this);
        // Kept on the holder so onItemSelected and onItemDeselected can reattach it after setting
        // the box.
        holder.checkedListener = checkedListener;
        holder.checkBox.setOnCheckedChangeListener(checkedListener);
        return holder;
    }

    public final List<Files> loadRecentFiles() {
        new ArrayList<>();
        new ArrayList<>();
        FilesFilter filter = new FilesFilter();
        // The flag bits are ORed in, keeping whatever bits the new FilesFilter starts with; delete
        // is forced to false.
        filter.flag |= 0x10;
        filter.delete = false;
        FilesOrder order = new FilesOrder();
        // 0x80000001 ORs in bit 31 and bit 0 of the order flag, so the int becomes negative if it
        // was not already.
        order.flag |= 0x80000001;
        // The query gets the pair (30, 0) as its limit argument, fixed for every call.
        Pair2 limit = new Pair2<>(30, 0);
        // The list from queryFiles is passed back as it is; this method does not submit it to the
        // adapter.
        List<Files> files = selection.queryFiles(filter, order, limit);
        return files;
    }
}
