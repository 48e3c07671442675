/*
 * Switches a HomePresenter between expanded and collapsed display. It mirrors the flag onto the
 * presenter's selectionTracker adapter, hides the header while expanded and shows it when
 * collapsed, and refreshes every item with a payload. On collapse it also clears the selection.
 */
package adapter;

import app.adapter.HeaderHolder;
import app.event.TextOption;
import app.listener3.HomePresenter;
import org.greenrobot.eventbus.EventBus;

public abstract class ItemGroup {
    public boolean expanded;
    public androidx.recyclerview.widget.ConcatAdapter adapter;

    public final void setExpanded(boolean expanded, boolean selectionMode) {
        this.expanded = expanded;
        // Requires this to be a HomePresenter; for any other subclass the cast throws
        // ClassCastException.
        HomePresenter presenter = (HomePresenter) this;
        SingleItemAdapter<?, ?>[] adapters = new SingleItemAdapter<?, ?>[]{presenter.selectionTracker};
        SingleItemAdapter<?, ?> itemAdapter = adapters[0];
        itemAdapter.expanded = this.expanded;

        HeaderHolder header = presenter.adapter2;
        if (this.expanded) {
            if (header != null) {
                header.setVisible(false);
            }
            if (itemAdapter.getItems().size() > 0) {
                itemAdapter.notifyItemRangeChanged(0, itemAdapter.getItems().size(), 134);
            }
        } else {
            if (header != null) {
                header.setVisible(true);
            }
            // Unlike SectionGroup, the selection is cleared only when the adapter has items.
            if (itemAdapter.getItems().size() > 0) {
                itemAdapter.notifyItemRangeChanged(0, itemAdapter.getItems().size(), 135);
                itemAdapter.delegate.unSelectAll();
            }
        }

        if (selectionMode) {
            // Expanded gives fabState 1 and posts TextOption(0, "receiver_home", 0); collapsed
            // posts TextOption(1) with an empty tag.
            int fabState = this.expanded ? 1 : 0;
            EventBus.getDefault().post(new TextOption(fabState ^ 1, fabState != 0 ? "receiver_home" : "", 0));
        }
    }
}
