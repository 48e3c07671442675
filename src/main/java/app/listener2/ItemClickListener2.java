/*
 * One listener class serves clicks from several RecyclerViews, choosing its behaviour by type and
 * casting data to the matching host. Types 0 to 4 drive, in order, a browse activity's loading
 * animation, removal from a PDF export list, a delete prompt, the add-label entry of a label
 * picker, and label chip toggling. Every other type handles a folder breadcrumb trail. If data and
 * type don't match, the cast throws ClassCastException.
 */
package app.listener2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.elderex.scanner.activity.BrowseActivity;
import com.elderex.scanner.activity.PdfExportActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.util.CollectionUtils;

import app.adapter.LabelTabAdapter;
import app.adapter.LabelSelectAdapter;
import app.dialog.NewLabelNameWatcher;
import app.file.ui.FileFragment;
import app.resources2.StringResIds;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.dialog.DialogHolder;

import kotlin.ranges.IntRange;

public final class ItemClickListener2 implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public final Object data;
    /**
     * Selects the switch branch; any value outside 0 to 4 falls to the breadcrumb branch, so data
     * must then be a FileFragment.
     */
    public final int type;

    public ItemClickListener2(Object data,int type){
        this.type = type;
        this.data = data;
    }

    @Override
    public final void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Child clicks are routed to the same handler, so a clicked child view gets the item-click
        // behaviour for its position.
        onItemClick(baseQuickAdapter, view, i);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (type){
            case 0:{
                BrowseActivity activity = (BrowseActivity) data;
                int i2 = BrowseActivity.defaultIndex;
                Log.i("BrowseActivity", "initRV: 点击哈哈哈");

                // Flips the flag first, then runs the fade forward when loading turned on and
                // backwards when it turned off.
                activity.loading = !activity.loading;
                if (!activity.loading) {
                    activity.fadeAnimator.reverse();
                } else {
                    activity.fadeAnimator.start();
                }
                return;
            }
            case 1:{
                PdfExportActivity activity = (PdfExportActivity) data;
                activity.sortAdapter.removeAt(i);
                // photoList is read after the removal, so removing the last photo hides the export
                // button.
                activity.exportButton.setVisibility(CollectionUtils.isEmpty(activity.photoList) ? View.GONE : View.VISIBLE);
                return;
            }
            case 2:{
                ScanBrowseActivity activity = (ScanBrowseActivity) data;
                int i2 = ScanBrowseActivity.DEFAULT_POSITION;
                activity.showDeleteDialog(i);
                return;
            }
            case 3:{
                LabelSelectAdapter adapter = (LabelSelectAdapter)data;
                int i2 = LabelSelectAdapter.DEFAULT_INDEX;

                // 点击“---”项时弹出新建标签对话框
                if (TextUtils.equals("---",((Label) adapter.getItems().get(i)).getUuid())) {
                    Context context = adapter.getHostContext();

                    DialogHolder dialog = new DialogHolder(context);
                    // Back and outside touches cannot dismiss the dialog. The name watcher is
                    // attached to the input before the dialog is shown, and confirm goes to
                    // DialogActionListener type 10.
                    dialog.cancelable = false;
                    NewLabelNameWatcher textWatcher = new NewLabelNameWatcher(dialog);
                    dialog.input.addTextChangedListener(textWatcher);

                    dialog.setTitle(StringResIds.add_label);
                    dialog.setNegativeButton(StringResIds.cancel, null);
                    dialog.setPositiveButton(StringResIds.confirm, new DialogActionListener(dialog,10));
                    dialog.show();
                }
                return;
            }
            case 4:{
                LabelTabAdapter adapter = (LabelTabAdapter) data;
                int i2 = LabelTabAdapter.DEFAULT_VIEW_TYPE;
                Label label = (Label) adapter.getItems().get(i);
                // Toggles the label's membership in the adapter's selection.
                if (adapter.isSelected(label)) {
                    adapter.deselect(label);
                    ((Chip) view).setChecked(true);
                } else {
                    adapter.select(label);
                    ((Chip) view).setChecked(false);


                }
                return;
            }
            default:{
                FileFragment fragment = (FileFragment) data;
                fragment.labelAdapter.deselectAll();
                // Clicking any crumb but the last trims the trail after it. For example, with 4
                // crumbs and a click on crumb 1, the inclusive range 2..3 is removed, leaving
                // crumbs 0 and 1, and crumb 1 is rebound with payload 132.
                if (i < fragment.tierAdapter.getItemCount() - 1) {
                    fragment.tierAdapter.removeAtRange(new IntRange(i + 1, fragment.tierAdapter.getItemCount() - 1));
                    fragment.tierAdapter.notifyItemChanged(i, 132);
                }
                // Also runs for the last crumb, reloading the current folder with the label
                // selection already cleared above.
                fragment.loadFolder((Folder) fragment.tierAdapter.getItem(i), null);
                return;
            }
        }
    }
}
