/*
 * Lets the user choose labels for a list of files. The constructor fills the adapter with all
 * labels and wires cancel and confirm. Saving is done by LabelConfirmClickListener, which reads
 * files, labelAdapter, labelLoader and confirmListener from this dialog. onLabelEvent keeps a row
 * current when a label changes.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.LambdaClickListener;
import com.elderex.scanner.base.BaseDialog;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Label;

import java.util.ArrayList;
import java.util.List;

import app.adapter.LabelSelectAdapter;
import app.data2.LabelLookup;
import app.event.LabelEvent;
import app.folder.usecase.FilesUseCase;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import app.savedstate.LifecycleEventDispatcher;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class LabelSelectDialog extends BaseDialog {

   public final List<Files> files;
   public final LabelSelectAdapter labelAdapter;
   /**
    * Used by the confirm listener to save each labelled file.
    */
   public final FilesUseCase labelLoader = new FilesUseCase();
   public final LabelLookup labelDao = new LabelLookup();
   public RecyclerView labelList;
   public MaterialButton cancelButton;
   public MaterialButton confirmButton;
   /**
    * Optional callback, run after the files are saved and before the dialog closes. It may stay
    * null.
    */
   public View.OnClickListener confirmListener;

   public LabelSelectDialog(Context context, ArrayList<Files> files) {
      super(context);
      this.files = files;
      // 常规初始化
      dialog.getLifecycle().addObserver(new LifecycleEventDispatcher(this, 4));
      cancelButton.setOnClickListener(new LambdaClickListener(this, 14));
      confirmButton.setOnClickListener(new LabelConfirmClickListener(this));
      // 准备适配器
      labelAdapter = new LabelSelectAdapter();
      // Labels are read from the adapter itself, then set as its items after it is attached to
      // labelList.
      List<Label> labels = labelAdapter.getAllLabels();
      // 设置适配器
      labelList.setAdapter(labelAdapter);
      labelAdapter.setItems(labels);
   }

   @Override
   public final void configureLayout() {
      super.configureLayout();
      View view = contentView;
      labelList = view.findViewById(ViewIds.rv_label);
      cancelButton = view.findViewById(ViewIds.btn_cancel);
      confirmButton = view.findViewById(ViewIds.btn_confirm);
   }

   @Override
   public final int getLayoutId() {
      return LayoutRes.dialog_label_select;
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onLabelEvent(LabelEvent event) {
      switch (event.type) {
         case 1:
            String uuid = event.label.getUuid();
            Label label = labelDao.findByUuid(uuid);
            labelAdapter.updateLabel(label);
            break;
      }
   }
}
