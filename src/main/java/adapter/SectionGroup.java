/*
 * Treats several section adapters, supplied by a subclass, as one block. It totals their items and
 * their selected items, reports whether all of them are empty, and switches them all between
 * expanded and collapsed together. Subclasses also provide an optional footer, hidden while
 * expanded, and the tag posted on the event bus when selection mode is on.
 */
package adapter;

import app.adapter.HeaderHolder;
import app.event.TextOption;
import org.greenrobot.eventbus.EventBus;

public abstract class SectionGroup {
    public boolean expanded;
    public androidx.recyclerview.widget.ConcatAdapter adapter;

    public abstract BaseSectionAdapter<?, ?>[] getSections();

    public abstract HeaderHolder getFooter();

    public abstract String getEventTag();

    /**
     * Sums the displayed items of every section; an empty section array gives 0.
     */
    public final int getItemCount() {
        BaseSectionAdapter<?, ?>[] sections = getSections();
        int count = 0;
        for (BaseSectionAdapter<?, ?> section : sections) {
            count += section.getItems().size();
        }
        return count;
    }

    /**
     * Counts selected items by summing the selectedItems of each section's delegate.
     */
    public final int getDataCount() {
        BaseSectionAdapter<?, ?>[] sections = getSections();
        int count = 0;
        for (BaseSectionAdapter<?, ?> section : sections) {
            count += section.delegate.selectedItems.size();
        }
        return count;
    }

    /**
     * Also returns true when getSections returns an empty array.
     */
    public final boolean isEmpty() {
        BaseSectionAdapter<?, ?>[] sections = getSections();
        for (BaseSectionAdapter<?, ?> section : sections) {
            if (section.getItems().size() != 0) {
                return false;
            }
        }
        return true;
    }

    public final void setExpanded(boolean expanded, boolean selectionMode) {
        this.expanded = expanded;
        BaseSectionAdapter<?, ?>[] sections = getSections();
        for (BaseSectionAdapter<?, ?> section : sections) {
            section.expanded = this.expanded;
        }

        if (this.expanded) {
            if (getFooter() != null) {
                getFooter().setVisible(false);
            }
            for (BaseSectionAdapter<?, ?> section : sections) {
                if (section.getItems().size() > 0) {
                    // Payload 134 on expand and 135 on collapse reach each section's payload bind,
                    // which hands them to its delegate.
                    section.notifyItemRangeChanged(0, section.getItems().size(), 134);
                }
            }
        } else {
            if (getFooter() != null) {
                getFooter().setVisible(true);
            }
            for (BaseSectionAdapter<?, ?> section : sections) {
                if (section.getItems().size() > 0) {
                    section.notifyItemRangeChanged(0, section.getItems().size(), 135);
                }
                // Runs for every section on collapse, including empty ones.
                section.delegate.unSelectAll();
            }
        }

        if (selectionMode) {
            int fabState = this.expanded ? 1 : 0;
            // Expanded posts TextOption(0, getEventTag(), 0); collapsed posts TextOption(1) with
            // an empty tag.
            EventBus.getDefault().post(new TextOption(fabState ^ 1, fabState != 0 ? getEventTag() : "", 0));
        }
    }
}
