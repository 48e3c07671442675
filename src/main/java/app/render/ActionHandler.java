package app.render;

import android.content.Context;
import android.content.Intent;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import android.util.Size;
*/
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.scanner.activity.LabelAddActivity;
import com.elderex.scanner.database.Label;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import java.util.List;

*/
import app.adapter.LabelAdapter;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.camera2.NoOpRunnable;
import app.camera2.TaskRunnable;
import app.completion.CameraHandle;
import app.completion.CompletionHandle;
*/
import app.dialog.DialogHolder;
import app.holder.DragHolder;
import app.listener2.ActionDialogClickListener;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.pipeline.CameraSessionHolder;
import app.pipeline.DebugLog;
import app.pipeline.ExecutorHolder;
import app.pipeline.RippleDrawable2;
import app.preview.TaskCompletionHandler;
*/
import app.resources2.StringResIds;
import app.resources2.ViewIds;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.util.CommonUtils;
*/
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

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    @Override
    public final void applyTransformation(final CameraSessionHolder.CameraSessionEvent cameraSessionEvent) {
        final PreviewView$OooO00o surfaceProvider = (PreviewView$OooO00o) this.owner;
        final CameraHandle camera = (CameraHandle)this.holder;
        final CameraSessionHolder cameraSessionHolder = (CameraSessionHolder)this.context;
        DebugLog.debug("PreviewView", "Preview transformation info updated. " + cameraSessionEvent);
        final Integer lensFacing = camera.getCameraInfo().getLensFacing();
        // an unknown lens facing is treated like lens facing 0
        final boolean isFrontFacing = lensFacing == null || (boolean)(lensFacing == 0);
        if (lensFacing == null) {
            DebugLog.warn("PreviewView", "The lens facing is null, probably an external.");
        }
        // Every transform field is set before OooO00o is called, so that call sees the whole new
        // state.
        final PreviewView outer = surfaceProvider.this$0;
        final androidx.camera.view.OooO0O0_2 previewTransform = outer.OoooOo0;
        final Size resolution = cameraSessionHolder.resolution;
        DebugLog.debug("PreviewTransform", "Transformation info set: " + cameraSessionEvent + " " + resolution + " " + isFrontFacing);
        previewTransform.OooO0O0 = cameraSessionEvent.getCropRect();
        previewTransform.OooO0OO = cameraSessionEvent.getRotationDegrees();
        previewTransform.OooO0o0 = cameraSessionEvent.getTargetRotation();
        previewTransform.OooO00o = resolution;
        previewTransform.OooO0o = isFrontFacing;
        previewTransform.OooO0oO = cameraSessionEvent.hasCameraTransform();
        previewTransform.OooO0Oo = cameraSessionEvent.getSensorToBufferTransform();
        // A target rotation of -1 always sets the flag to true. Any other rotation sets it to true
        // only when the current implementation is an OooO0o_2.
        if (cameraSessionEvent.getTargetRotation() != -1) {
            final androidx.camera.view.OooO0OO_2 implementation = outer.OoooOOo;
            if (implementation == null || !(implementation instanceof androidx.camera.view.OooO0o_2)) {
                outer.OoooOoO = false;
            }
            else {
                outer.OoooOoO = true;
            }
        }
        else {
            outer.OoooOoO = true;
        }
        outer.OooO00o();
    }

    @Override
    public final String runTask(final CaptureApi.CaptureListeners.CaptureListener captureListener) {
        // Kind 0 runs the renderer init on the processor. Every other kind queues a completion
        // handler on the executor holder.
        switch (this.kind){
            default:{
                final androidx.camera.view.OooO00o_2 previewHelper = (androidx.camera.view.OooO00o_2) this.owner;
                final ExecutorHolder executorHolder = (ExecutorHolder)this.holder;
                final List list = (List)this.context;
                TaskCompletionHandler completionHandler = new TaskCompletionHandler(captureListener, executorHolder);
                // The handler goes into the list before it is registered as a callback.
                list.add(completionHandler);
                ((CompletionHandle)executorHolder).addCallback(CommonUtils.getBaseInstance(), completionHandler);
                return "waitForCaptureResult";
            }
            case 0:{
                final GlSurfaceProcessor glSurfaceProcessor3 = (GlSurfaceProcessor) this.owner;
                final RippleDrawable2 rippleDrawable2 = (RippleDrawable2)this.holder;
                final RendererConfig rendererConfig = (RendererConfig)this.context;
                // The no-op is the second task handed to runSafely beside the renderer init.
                glSurfaceProcessor3.runSafely(new TaskRunnable(glSurfaceProcessor3, rippleDrawable2, rendererConfig, captureListener, 3),  new NoOpRunnable());
                return "Init GlRenderer";
            }
        }
    }

*/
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
