/*
 * Builds the search result list from two FileSearchAdapter sections, a leading holder and a
 * divider, and chooses the concat layout by LoginHelper.isVip(). Both sections share one tap
 * listener, one long-press dispatcher and one selection listener. Selections in either section
 * therefore post a single TextOption stream tagged "receiver_search", carrying the group-wide
 * selected and item counts. getSections reads the chosen layout back to decide which sections are
 * active, and collectAllFiles merges the selected files of both sections.
 */
package app.listener3;

import androidx.recyclerview.widget.ConcatAdapter;

import com.elderex.scanner.base.SelectHelper;
import com.elderex.scanner.database.Files;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


import org.greenrobot.eventbus.EventBus;

import adapter.BaseSectionAdapter;
import adapter.SectionGroup;
import app.adapter.CallbackDispatcher;
import app.adapter.FileSearchAdapter;
import app.adapter.HeaderHolder;
import app.event.TextOption;
import app.scanner.LoginHelper;

public final class SearchPresenter extends SectionGroup {
    /**
     * Holds the adapter2 argument, which takes the second slot of the list when
     * LoginHelper.isVip() is false.
     */
    public final HeaderHolder folderAdapter;
    public final FileSearchAdapter tagSection;
    public final FileSearchAdapter fileSection;

    public SearchPresenter(HeaderHolder adapter1, HeaderHolder dividerAdapter, HeaderHolder adapter2) {
        folderAdapter = adapter2;
        fileSection = new FileSearchAdapter();
        tagSection = new FileSearchAdapter();

        ItemClickListener listener = new ItemClickListener(this, 1);
        fileSection.setOnItemClickListener(listener);
        tagSection.setOnItemClickListener(listener);

        CallbackDispatcher callback = new CallbackDispatcher(this, 3);
        fileSection.setOnItemLongClickListener(callback);
        tagSection.setOnItemLongClickListener(callback);

        // This one instance is added to both sections, so its counts come from the whole group and
        // not from the section that fired.
        SelectHelper.SelectionListener selectionListener = new SelectHelper.SelectionListener() {
            public void onSelected(Object selected) {
                Files item = (Files) selected;
                SearchPresenter ref = SearchPresenter.this;
                int selectedCount = ref.getDataCount();
                int totalCount = ref.getItemCount();
                EventBus.getDefault().post(new TextOption("receiver_search", selectedCount, selectedCount == totalCount));
            }

            public void onUnselected(Object unselected) {
                Files item = (Files) unselected;
                SearchPresenter ref = SearchPresenter.this;
                int selectedCount = ref.getDataCount();
                boolean isAll = false;
                // An empty selection posts the TextOption built from 1, an empty string and 0, and
                // returns without posting a count.
                if (selectedCount == 0) {
                    EventBus.getDefault().post(new TextOption(1, "", 0));
                    return;
                }
                int totalCount = ref.getItemCount();
                isAll = selectedCount == totalCount;
                EventBus.getDefault().post(new TextOption("receiver_search", selectedCount, isAll));
            }
        };
        fileSection.delegate.listeners.add(selectionListener);
        tagSection.delegate.listeners.add(selectionListener);
        if (LoginHelper.isVip()) {
            adapter = new ConcatAdapter(adapter1, fileSection, dividerAdapter, tagSection);
        } else {
            // In this layout fileSection is built and wired but not placed in the list.
            adapter = new ConcatAdapter(adapter1, adapter2, dividerAdapter, tagSection);
        }
    }

    @Override
    public final BaseSectionAdapter<?, ?>[] getSections() {
        List sections = adapter.getAdapters();
        // Slot 1 holds fileSection in the isVip layout and adapter2 otherwise, so comparing it
        // with folderAdapter shows which layout was built.
        boolean hasFolder = sections.get(1) != folderAdapter;
        BaseSectionAdapter file_tag_concat_rv_adapter1 = fileSection;
        if (hasFolder) {
            return new BaseSectionAdapter<?, ?>[]{file_tag_concat_rv_adapter1, tagSection};
        }
        return new BaseSectionAdapter<?, ?>[]{tagSection};
    }

    @Override
    public final HeaderHolder getFooter() {
        return null;
    }

    @Override
    public final String getEventTag() {
        return "receiver_search";
    }

    public final ArrayList collectAllFiles() {
        // Reads the selected values from each section's helper map, and entries found in both
        // sections are kept twice.
        Collection filesMap = fileSection.delegate.selectedItems.values();
        Collection tagsMap = tagSection.delegate.selectedItems.values();
        int filesCount = filesMap.size();
        int tagCount = tagsMap.size();
        // Capacity is the sum of both counts, and file results come before tag results in the
        // returned list.
        ArrayList merged = new ArrayList(filesCount + tagCount);
        merged.addAll(filesMap);
        merged.addAll(tagsMap);
        return merged;
    }
}
