/*
 * Lists search hits over file records, highlighting the searched keyword either in the file's base
 * name or in its matched recognized text, and switching each row between a menu button and a
 * selection checkbox. Deletion is shown ahead of time: deleteItems takes the doomed rows out of
 * the visible list and remembers each one with its position in pendingMoves, and restoreChanges
 * puts them back in reverse order when handed the same list. The files and pendingMoves fields
 * carry that state between the two calls, and setSearchParams clears it when the searched text
 * changes.
 */
package app.adapter;

import com.elderex.scanner.util.CollectionUtils;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.elderex.scanner.base.SelectHelper;
import com.elderex.scanner.database.Files;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import app.data2.FilesDataSource;
import com.elderex.scanner.util.FileUtils;
import app.filter.FilesFilter;
import app.filter.FilesOrder;
import app.holder.FileItemHolder;
import app.photo.info.IndexedValue;
import app.preview.FileMenuHandler;
import com.google.android.material.R;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.util.CommonUtils;

import adapter.BaseSectionAdapter;

public final class FileSearchAdapter
        extends BaseSectionAdapter
        <Files, FileItemHolder> {

    public static final int ZERO = 0;
    public final FilesDataSource fileRepo;
    /**
     * Minute-level timestamp shown under the title when searching by file name rather than by
     * recognized text.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Read without a null check on every bind, so setSearchParams has to run before the first row
     * is bound.
     */
    public FilesFilter searchParams;
    public FilesOrder searchCallback;
    /**
     * The list last passed to deleteItems, kept so restoreChanges can check that it is undoing
     * that same deletion.
     */
    public List<Files> files;
    /**
     * Removed items, each paired with its index in the shrinking copy at the moment it was taken
     * out; reinserting them from last to first rebuilds the earlier order.
     */
    public ArrayList<IndexedValue<Files>> pendingMoves;

    public FileSearchAdapter() {
        super(new FileDiffCallback());
        fileRepo = new FilesDataSource();
        pendingMoves = new ArrayList<>();
        files = new ArrayList<>();
    }

    @Override
    public void onItemSelected(@NonNull FileItemHolder viewHolder, Files file) {
        FileItemHolder holder = (FileItemHolder) viewHolder;
        MaterialCheckBox checkbox = holder.checkBox;
        // Detaching the listener first keeps this programmatic check from firing checkedListener
        // and feeding back into the selection helper; it is attached again right after.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(true);
        checkbox.setOnCheckedChangeListener(holder.checkedListener);
        holder.itemView.setSelected(true);
    }

    @Override
    public void onItemDeselected(@NonNull FileItemHolder viewHolder, Files file) {
        FileItemHolder holder = (FileItemHolder) viewHolder;
        MaterialCheckBox checkbox = holder.checkBox;
        // Same detach, set, reattach order as in onItemSelected, so clearing the box is not
        // reported as a user action.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(false);
        checkbox.setOnCheckedChangeListener(holder.checkedListener);
        holder.itemView.setSelected(false);
    }

    @Override
    public SelectHelper<Files, FileItemHolder> createDelegate() {
        // Selection is keyed by file UUID, with this adapter acting as both the list and the event
        // callback.
        return new PictureSearchUuidKeyer(this, this);
    }

    @Override
    public FileItemHolder onCreateViewHolder(Context context, @NonNull ViewGroup recyclerView, int viewType) {
        FileItemHolder holder = new FileItemHolder(LayoutInflater
                .from(context)
                .inflate(LayoutRes.item_picture_search, recyclerView, false));

        FileMenuHandler menuHandler = new FileMenuHandler(this, holder, context, 3);
        holder.moreMenu.setOnMenuItemClickListener(menuHandler);

        holder.moreButton.setOnClickListener(new MenuClickListener(holder, 1));

        MaterialCheckBox checkBox = holder.checkBox;
        holder.checkedListener = new CheckChangeListener(1, holder, this);
        checkBox.setOnCheckedChangeListener(holder.checkedListener);
        return holder;
    }

    /**
     * Copies content and puts a primary-colour span and a bold span over the first occurrence of
     * keyword; the colour falls back to blue when the theme has no colorPrimary. Example: content
     * "invoice_2" with keyword "voice" gives start 2, so characters 2 to 6 are styled.
     */
    public SpannableStringBuilder highlightKeyword(@NonNull String content, @NonNull String keyword) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(content);
        int start = content.indexOf(keyword);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(new ForegroundColorSpan(CommonUtils.resolveAttrValue(
                        getContext(), R.attr.colorPrimary, Color.BLUE)),
                start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(styleSpan, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public void onBindViewHolder(FileItemHolder viewHolder, int position, Files file) {
        FileItemHolder holder = (FileItemHolder) viewHolder;
        delegate.updateItemState(holder, file);

        // In recognized-text mode the title stays plain and the matched recognized text, shown
        // where the date would be, carries the highlight; otherwise the name is highlighted and
        // that line shows the last-modified time.
        if (searchParams.isRecognize) {
            holder.titleView.setText(FileUtils.getBaseName(file.getFilename()));
            holder.lastModifiedView.setText(highlightKeyword(file.getMatchRecogText(),
                    searchParams.isRecognize ? searchParams.recogText : searchParams.filename));
        } else {
            holder.titleView.setText(highlightKeyword(FileUtils.getBaseName(file.getFilename()),
                    searchParams.isRecognize ? searchParams.recogText : searchParams.filename));
            holder.lastModifiedView.setText(dateFormat.format(new Date(file.getFile().lastModified())));
        }

        View view = holder.itemView;
        // Loads by the record's URI first and falls back to the file itself only if that request
        // fails.
        Glide.with(view)
                .load(file.buildUri())
                .error(Glide.with(view)
                        .load(file.getFile()))
                .into(holder.imageView);

        // Records without labels show the no_labels string instead of an empty line.
        String labelText = CollectionUtils.isEmpty(file.getLabels()) ? getContext().getString(StringResIds.no_labels) : file.getNameOfLabels();
        holder.labelView.setText(labelText);

        // Full binds set menu and checkbox visibility from expanded; payload binds below change
        // only these two views.
        holder.moreButton.setVisibility(expanded ? View.GONE : View.VISIBLE);
        holder.checkBox.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindViewHolder(FileItemHolder viewHolder, int position, Files file, @NonNull List<?> payloads) {
        FileItemHolder holder = (FileItemHolder) viewHolder;
        super.onBindViewHolder(holder, position, file, payloads);
        // Integer payload 135 shows the menu button and hides the checkbox, 134 does the reverse;
        // other values are ignored here.
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                switch ((int) payload) {
                    case 135:
                        holder.moreButton.setVisibility(View.VISIBLE);
                        holder.checkBox.setVisibility(View.GONE);
                        break;
                    case 134:
                        holder.moreButton.setVisibility(View.GONE);
                        holder.checkBox.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }


    public void setSearchParams(@NonNull FilesFilter searchParams, FilesOrder order) {
        FilesFilter oldSearchParams = this.searchParams;
        // Pending deletion state is dropped only when the file name or recognized text changes;
        // the first call, with no earlier params, keeps it, and so does a change of order alone.
        if (oldSearchParams != null) {
            if (!TextUtils.equals(searchParams.filename, oldSearchParams.filename) ||
                    !TextUtils.equals(searchParams.recogText, oldSearchParams.recogText)) {
                this.files = new ArrayList<>();
                this.pendingMoves = new ArrayList<>();
            }
        }
        this.searchParams = searchParams;
        this.searchCallback = order;
    }

    @Override
    public void deleteItems(@Nullable List<Files> list, Runnable commitCallback) {
        // A repeat call with the same list while moves are pending just forgets that list and
        // returns, without submitting or running commitCallback.
        if (!CollectionUtils.isEmpty(pendingMoves) && CollectionUtils.sameItems(files, list)) {
            files = new ArrayList<>();
            return;
        }

        files = list;
        if (!CollectionUtils.isEmpty(list)) {
            LinkedList<Files> newList = new LinkedList<>(list);
            pendingMoves = new ArrayList<>(newList.size());

            // Example: visible [A, B, C] and list [B]; A at index 0 stays, B at index 1 matches
            // and is removed, recording (1, B), and [A, C] is submitted.
            LinkedList<Files> oldList = new LinkedList<>(getItems());
            for (ListIterator<Files> iterator = oldList.listIterator(); iterator.hasNext()
                    && pendingMoves.size() != newList.size(); ) {
                int index = iterator.nextIndex();
                Files file = iterator.next();
                for (Iterator<Files> nli = newList.iterator(); nli.hasNext(); ) {
                    if (nli.next().equals(file)) {
                        iterator.remove();
                        nli.remove();
                        pendingMoves.add(new IndexedValue<>(index, file));
                    }
                }
            }
            submitList(oldList, commitCallback);
            return;
        }
        // An empty or null list leaves nothing to hide, so no moves are kept and the commit runs
        // at once.
        pendingMoves = new ArrayList<>();
        commitCallback.run();
    }

    @Override
    public void restoreChanges(List<Files> oldItems, Runnable commitCallback) {
        // Undoes only when given the very list last deleted; otherwise nothing changes and
        // commitCallback does not run.
        if (CollectionUtils.sameItems(oldItems, files)) {
            ArrayList<Files> list = new ArrayList<>(getItems());
            // Reverse order matters because each index was recorded after earlier removals; in the
            // example, [A, C] with (1, B) becomes [A, B, C].
            for (int i = pendingMoves.size() - 1; i >= 0; i--) {
                IndexedValue<Files> pair = pendingMoves.get(i);
                list.add(pair.index, pair.value);
            }
            submitList(list, commitCallback);

            // Clearing after the submit leaves nothing for a second restore call to reinsert.
            files = new ArrayList<>();
            pendingMoves = new ArrayList<>();
        }
    }

    public static final class FileDiffCallback
            extends DiffUtil.ItemCallback<Files> {

        /**
         * Contents count as unchanged only if folder, directory, name, URI id and type, file and
         * labels all match, so a rename or relabel rebinds the row.
         */
        @Override
        public final boolean areContentsTheSame(Files oldItem, Files newItem) {
            return TextUtils.equals(oldItem.getFolder_uuid(), newItem.getFolder_uuid()) &&
                    TextUtils.equals(oldItem.getDirPath(), newItem.getDirPath()) &&
                    TextUtils.equals(oldItem.getFilename(), newItem.getFilename()) &&
                    oldItem.getUriId() == newItem.getUriId() &&
                    oldItem.getUriType() == newItem.getUriType() &&
                    Objects.equals(oldItem.getFile(), newItem.getFile()) &&
                    CollectionUtils.sameItems(oldItem.getLabels(), newItem.getLabels());
        }

        /**
         * Identity joins the UUID with the matched recognized text, so the same file with a
         * different matched text is treated as a different row.
         */
        @Override
        public final boolean areItemsTheSame(Files oldItem, Files newItem) {
            return TextUtils.equals(oldItem.getUuid(), newItem.getUuid()) &&
                    TextUtils.equals(oldItem.getMatchRecogText(), newItem.getMatchRecogText());
        }
    }
}
