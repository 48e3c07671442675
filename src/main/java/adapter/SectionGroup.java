package adapter;

import app.adapter.HeaderHolder;
import app.event.TextOption;
import app.webdav2.EventBus;

/**
 * Section adapters that share one footer and one expanded state.
 */
public abstract class SectionGroup {
    public boolean expanded;
    public androidx.recyclerview.widget.OooOO0_2 adapter;

    public abstract BaseSectionAdapter<?, ?>[] getSections();

    public abstract HeaderHolder getFooter();

    public abstract String getEventTag();

    public final int getItemCount() {
        BaseSectionAdapter<?, ?>[] sections = getSections();
        int count = 0;
        for (BaseSectionAdapter<?, ?> section : sections) {
            count += section.itemCount();
        }
        return count;
    }

    public final int getDataCount() {
        BaseSectionAdapter<?, ?>[] sections = getSections();
        int count = 0;
        for (BaseSectionAdapter<?, ?> section : sections) {
            // Counts selected items, not all items.
            count += section.delegate.selectedItems.size();
        }
        return count;
    }

    /**
     * Also true when there are no sections.
     */
    public final boolean isEmpty() {
        BaseSectionAdapter<?, ?>[] sections = getSections();
        for (BaseSectionAdapter<?, ?> section : sections) {
            if (section.itemCount() != 0) {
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

        // Expanding hides the footer and rebinds each non-empty section with payload 134.
        // Collapsing shows the footer and rebinds with 135.
        if (this.expanded) {
            if (getFooter() != null) {
                getFooter().setVisible(false);
            }
            for (BaseSectionAdapter<?, ?> section : sections) {
                if (section.itemCount() > 0) {
                    section.notifyRangeChanged(134, 0, section.itemCount());
                }
            }
        } else {
            if (getFooter() != null) {
                getFooter().setVisible(true);
            }
            for (BaseSectionAdapter<?, ?> section : sections) {
                if (section.itemCount() > 0) {
                    section.notifyRangeChanged(135, 0, section.itemCount());
                }
                // Selection is cleared in every section on collapse, including empty ones.
                section.delegate.unSelectAll();
            }
        }

        // The first event value is 0 when expanded and 1 when collapsed. The tag is sent only when
        // expanded.
        if (selectionMode) {
            int fabState = this.expanded ? 1 : 0;
            EventBus.getDefault().post(new TextOption(fabState ^ 1, fabState != 0 ? getEventTag() : "", 0));
        }
    }
}
