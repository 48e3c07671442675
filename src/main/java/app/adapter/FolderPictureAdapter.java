/*
 * Shows a folder's image files as rows built from the item_picture layout, each with its base
 * name, last-modified time, thumbnail and label names. Selection goes through the delegate from
 * createDelegate, which keys rows by file uuid. The expanded flag decides whether a row shows its
 * check box or its more button. A full bind sets both from expanded, while an Integer payload
 * flips them without a full bind. FileDiffCallback matches old and new files by uuid and compares
 * their stored fields.
 */
package app.adapter;

import com.elderex.scanner.util.CollectionUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.elderex.scanner.base.SelectHelper;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import adapter.BaseSectionAdapter;
import app.holder.FileItemHolder;
import app.preview.FileMenuHandler;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import com.elderex.scanner.util.FileUtils;

public final class FolderPictureAdapter extends BaseSectionAdapter {
    public static final int viewType = 0;
    /**
     * Minute-precision pattern in the default locale, shared by every bind on this adapter.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");

    public final Folder folder;
    public Folder currentFolder;



    public FolderPictureAdapter(Folder folder, Folder currentFolder) {
        super(new FileDiffCallback());
        this.folder = folder;
        this.currentFolder = currentFolder;
    }

    @Override
    public final void onItemSelected(RecyclerView.ViewHolder holder, Object object) {
        FileItemHolder fileHolder = (FileItemHolder) holder;
        Files item = (Files) object;
        MaterialCheckBox listener = fileHolder.checkBox;
        // The listener is detached before setChecked so this programmatic change does not run
        // checkedListener as a user tap would, and it is then restored from the holder;
        // onItemDeselected keeps the same order.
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
        // Selection state is applied through the delegate before the text and image are filled in.
        delegate.updateItemState(fileHolder, item);
        String fileName = FileUtils.getBaseName(item.getFilename());
        fileHolder.titleView.setText(fileName);
        // The time is read from item.getFile().lastModified() at bind time, so each rebind picks
        // it up fresh.
        Date date = new Date(item.getFile().lastModified());
        String str = this.dateFormat.format(date);
        fileHolder.lastModifiedView.setText(str);
        // Glide first loads the item's built uri; if that load fails, the error request loads the
        // file object into the same image view.
        Glide.with(
                fileHolder.itemView).load(item.buildUri()).error(
                Glide.with(fileHolder.itemView).load(item.getFile())).into(fileHolder.imageView);
        // A label list that CollectionUtils reports as empty shows the no_labels string instead of
        // the joined label names.
        String labelName = CollectionUtils.isEmpty(item.getLabels()) ? getContext().getString(
                StringResIds.no_labels) : item.getNameOfLabels();
        fileHolder.labelView.setText(labelName);
        // When expanded is true the more button is hidden and the check box shown; when false it
        // is the reverse, matching payloads 135 and 134 below.
        fileHolder.moreButton.setVisibility(expanded ? View.GONE : View.VISIBLE);
        fileHolder.checkBox.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                  Object object, List payloads) {
        FileItemHolder fileHolder = (FileItemHolder) holder;
        // The loop below runs after the base class call, so its visibility settings override
        // whatever that call set.
        super.onBindViewHolder(fileHolder, position, (Files) object, payloads);
        Iterator iterator;
        int event;
        iterator = payloads.iterator();
        // Payloads apply in list order, and non-Integer or unknown values are skipped; with
        // payloads [134, 135] the row ends with the more button visible and the check box hidden.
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
        View view = inflater
                .inflate(LayoutRes.item_picture, parent, false);

        FileItemHolder holder = new FileItemHolder(view);
        FileMenuHandler menu = new FileMenuHandler(this, holder, context, 4);
        holder.moreMenu.setOnMenuItemClickListener(menu);
        MenuClickListener clickListener = new MenuClickListener(holder,
                2);
        holder.moreButton.setOnClickListener(clickListener);
        CheckChangeListener checkedListener =
                new CheckChangeListener(1, holder, this);
        // The holder keeps checkedListener so onItemSelected and onItemDeselected can put it back
        // after changing the box without firing it.
        holder.checkedListener = checkedListener;
        holder.checkBox.setOnCheckedChangeListener(checkedListener);
        return holder;
    }

    @Override
    public final SelectHelper<Files, FileItemHolder> createDelegate() {
        // UuidKeyProvider reads each file's uuid as its selection key, with this adapter as both
        // host and event callback.
        return new UuidKeyProvider(this, this);
    }

    public static final class FileDiffCallback extends
            DiffUtil.ItemCallback {

        // Compares folder, path, name, uri, file and labels.
        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            Files oldFile = (Files) oldItem;
            Files newFile = (Files) newItem;
            // Consulted only for pairs that areItemsTheSame accepted; a false result here makes
            // DiffUtil report a change at that position.
            return TextUtils.equals(oldFile.getFolder_uuid(), newFile.getFolder_uuid()) && TextUtils.equals(oldFile.getDirPath(), newFile.getDirPath()) && TextUtils.equals(oldFile.getFilename(), newFile.getFilename()) && oldFile.getUriId() == newFile.getUriId() && oldFile.getUriType() == newFile.getUriType() && Objects.equals(oldFile.getFile(), newFile.getFile()) && CollectionUtils.sameItems(oldFile.getLabels(), newFile.getLabels());



        }

        // Compares class and uuid.
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            Files oldFile = (Files) oldItem;
            Files newFile = (Files) newItem;
            // Items of different classes never match; items of the same class match when
            // TextUtils.equals finds their uuids equal, which also counts two null uuids as equal.
            if (oldFile.getClass()
                    .equals(newFile.getClass())) {
                return TextUtils.equals(oldFile.getUuid(), newFile.getUuid());
            } else {
                return false;
            }
        }

        @Override
        public final Object getChangePayload(Object oldItem, Object newItem) {
            Files oldFile = (Files) oldItem;
            Files newFile = (Files) newItem;
            // Returning null gives no change payload, so RecyclerView binds a changed item with an
            // empty payload list rather than as a partial update.
            return null;
        }
    }

}
