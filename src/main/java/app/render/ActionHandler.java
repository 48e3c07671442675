package app.render;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.scanner.activity.LabelAddActivity;
import com.elderex.scanner.database.Label;

import app.adapter.LabelAdapter;
import app.dialog.DialogHolder;
import app.holder.DragHolder;
import app.listener2.ActionDialogClickListener;
import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.dialog.LabelRenameWatcher;

/**
 * The label row's more-menu: owner is the LabelAdapter, holder the row's DragHolder, context the
 * host context.
 */
public final class ActionHandler implements PopupMenu.OnMenuItemClickListener {
    public final Object owner;
    public final Object holder;
    public final Object context;
    public final int kind;

    public ActionHandler(final Object owner, final Object holder, final Object context, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.context = context;
    }

    /**
     * Edit, rename and delete return true even when no label is found, so those items always count
     * as handled. Any other item returns false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        LabelAdapter labelAdapter = (LabelAdapter) owner;
        RecyclerView.ViewHolder dragHolder = (DragHolder) holder;
        Context context = (Context) this.context;
        // The label may be null. Each branch then does nothing.
        Label label = (Label)labelAdapter.getItem(dragHolder.getBindingAdapterPosition());
        if (item.getItemId() == ViewIds.item_edit){
            if (label != null){
                Intent intent = new Intent(labelAdapter.getContext(), LabelAddActivity.class);
                intent.putExtra("Action", "Action_Edit");
                intent.putExtra("LabelUUID", label.getUuid());
                labelAdapter.getContext().startActivity(intent);
            }
        }else if (item.getItemId() == ViewIds.item_rename){
            if (label != null){

                // Every field is copied, and only this copy goes to the text watcher and the
                // rename listener. The original label is not handed to them.
                Label newLabel = new Label();
                newLabel.setId(label.getId());
                newLabel.setUuid(label.getUuid());
                newLabel.setCreateTime(label.getCreateTime());
                newLabel.setUpdateTime(label.getUpdateTime());
                newLabel.setDel(label.isDel());
                newLabel.setDeleteTime(label.getDeleteTime());
                newLabel.setName(label.getName());
                newLabel.setSeq(label.getSeq());
                newLabel.setIconType(label.getIconType());


                DialogHolder dialogHolder = new DialogHolder(context);
                dialogHolder.cancelable = false;
                LabelRenameWatcher labelRenameWatcher = new LabelRenameWatcher(dialogHolder, newLabel);
                dialogHolder.input.addTextChangedListener(labelRenameWatcher);
                dialogHolder.setTitle(StringResIds.rename_label);
                dialogHolder.setNegativeButton(StringResIds.cancel, null);
                dialogHolder.setPositiveButton(StringResIds.rename, new ActionDialogClickListener(dialogHolder, newLabel, 4));
                dialogHolder.show();
                // The name is set after the dialog is shown, with the cursor at its end. A null
                // name puts the cursor at 0.
                dialogHolder.input.setText(label.getName());
                TextInputEditText textInputEditText = dialogHolder.input;
                String s = label.getName();
                textInputEditText.setSelection(s == null ? 0 : s.length());
            }
        }else if (item.getItemId() == ViewIds.item_delete){
            if (label != null){
                RecyclerView recyclerView5 = labelAdapter.getRecyclerView();
                MaterialAlertDialogBuilder confirmDialog = new MaterialAlertDialogBuilder(context);
                confirmDialog.setTitle(StringResIds.delete_label);
                confirmDialog.setMessage(StringResIds.message_delete_label);
                confirmDialog.setNegativeButton(StringResIds.cancel, null);
                // Delete gets the original label and the adapter's RecyclerView.
                confirmDialog.setPositiveButton(StringResIds.delete,new ActionDialogClickListener(label, recyclerView5, 3));
                confirmDialog.show();
            }
        }else {
            return false;
        }
        return true;
    }
}
