/*
 * Routes adapter clicks to one of four behaviours picked by type, casting target to the class that
 * branch needs. Type 0 opens a two-item chooser on a ScanBrowseActivity, type 1 toggles a label in
 * a LabelSelectAdapter, type 2 opens LabelActivity from a LabelTabAdapter chip, and any other
 * value trims a PathChooseDialog's tiers and loads the clicked folder on a new thread. Both
 * callbacks end in onClick, so row clicks and child clicks behave alike.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.elderex.scanner.activity.LabelActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.adapter.LabelSelectAdapter;
import app.adapter.LabelTabAdapter;
import app.pipeline.DispatchTask;
import app.photo.info.FileRef;
import app.resources2.StringResIds;
import kotlin.ranges.IntRange;
import app.ui2.ChooseItemDialog;
import app.ui2.PathChooseDialog;

/**
 * 统一的列表项点击监听器实现类
 * <p>
 * 通过type参数区分具体点击逻辑：
 * <ul>
 *   <li>type=0: 处理拍照/选择相册任务</li>
 *   <li>type=1: 处理标签选择任务</li>
 *   <li>type=2: 处理标签管理任务</li>
 *   <li>其他: 处理层级路由选择任务</li>
 * </ul>
 */
public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Fixed per instance and must match the runtime class of target, since each branch casts
     * target unchecked and a mismatch throws ClassCastException.
     */
    private final int type;
    private final Object target;

    /**
     * 构造函数
     *
     * @param target 目标对象（根据type不同而不同）
     * @param type   点击类型，用于区分不同的处理逻辑
     */
    public ItemClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Child-view clicks (the label tab's manage chip, the path dialog's tier text) act as a click
     * on their row.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        onClick(baseQuickAdapter, view, position);
    }

    @Override
    public final void onClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (type) {
            case 0:
                // 处理拍照/选择相册任务
                ScanBrowseActivity scanBrowseActivity = (ScanBrowseActivity) target;

                Bundle bundle = new Bundle();
                // The chooser gets two FileRef entries with ids "0" and "1", labelled with the
                // shoot and album strings; the handler set below with type 3 receives the pick.
                bundle.putParcelableArrayList("ChooseItemList", CollectionUtils.asList(new FileRef[]{
                        new FileRef("0", scanBrowseActivity.getString(StringResIds.shoot), 0, false),
                        new FileRef("1", scanBrowseActivity.getString(StringResIds.select_from_photo_album), 0, false)}));
                ChooseItemDialog chooseItemDialog = new ChooseItemDialog(scanBrowseActivity, bundle);
                chooseItemDialog.itemChooseListener = new ScanBrowseResultHandler(scanBrowseActivity, 3);
                chooseItemDialog.showDialog();
                break;

            case 1:
                // 处理标签选择任务
                LabelSelectAdapter labelSelectAdapter = (LabelSelectAdapter) target;

                // The label is read by position from the adapter's current items, and selection
                // flips, so a second click on the same label undoes the first.
                Label model = (Label) labelSelectAdapter.getItems().get(position);
                // uuid为"---"的标签不允许选择
                if (!TextUtils.equals("---", model.getUuid())) {
                    // 判断是否已选择
                    if (labelSelectAdapter.isSelected(model)) {
                        // 已选择，移除标签
                        labelSelectAdapter.deselect(model);
                    } else {
                        // 未选择，添加标签
                        labelSelectAdapter.select(model);
                    }
                }
                break;

            case 2:
                // 处理标签管理任务
                LabelTabAdapter labelTabAdapter = (LabelTabAdapter) target;

                // The view is cast to Chip and unchecked after launching, so this branch needs the
                // click to come from a Chip, and that chip never stays checked.
                labelTabAdapter.getContext().startActivity(new Intent(labelTabAdapter.getContext(), LabelActivity.class));
                ((Chip) view).setChecked(false);
                break;

            default:
                // 处理层级路由选择任务
                PathChooseDialog pathChooseDialog = (PathChooseDialog) target;

                // Clicking any tier but the last drops every later tier: with four tiers and
                // position 1, items 2 to 3 are removed, leaving 0 and 1, and row 1 is refreshed
                // with payload 132.
                if (position < pathChooseDialog.tierAdapter.getItemCount() - 1) {
                    pathChooseDialog.tierAdapter.removeAtRange(new IntRange(position + 1, pathChooseDialog.tierAdapter.getItemCount() - 1));
                    pathChooseDialog.tierAdapter.notifyItemChanged(position, 132);
                }

                Folder item2 = (Folder) pathChooseDialog.tierAdapter.getItem(position);
                // The clicked row keeps its index after the trim, and its folder goes to
                // DispatchTask type 10 on a fresh thread rather than the click thread.
                new Thread(new DispatchTask(pathChooseDialog, item2, null, 10)).start();
                break;
        }
    }
}
