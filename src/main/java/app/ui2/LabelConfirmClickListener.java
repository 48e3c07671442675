/*
 * Applies the labels picked in a LabelSelectDialog to all of its files. It copies the selected
 * labels into a list, sets that list on each file, and saves each file through the dialog's
 * FilesUseCase. It then posts a FilesEvent of type 2, calls the optional confirm listener and
 * finally dismisses the dialog.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Label;

import java.util.ArrayList;
import java.util.List;

import click.DebouncedClickListener;
import app.event.FilesEvent;
import app.folder.usecase.FilesUseCase;
import org.greenrobot.eventbus.EventBus;

public final class LabelConfirmClickListener extends DebouncedClickListener {

   public final LabelSelectDialog labelOwner;

   public LabelConfirmClickListener(LabelSelectDialog labelOwner) {
      this.labelOwner = labelOwner;
   }

   @Override
   public final void onDebouncedClick(View v) {
      LabelSelectDialog owner = labelOwner;
      // 标记文件标签
      ArrayList<Label> items = new ArrayList<>(owner.labelAdapter.selectedItems.values());
      for (Files file : owner.files) file.setLabels(items);
      FilesUseCase useCase = owner.labelLoader;
      Context context = owner.context;
      List<Files> ownerFiles = owner.files;
      // Saving starts only after every file has its labels set. The event is posted after all
      // saves, so subscribers that read the files see the new labels. Saves run one by one on the
      // click's thread.
      for (Files file : ownerFiles) {
         useCase.updateFile(context, file, false);
      }
      EventBus.getDefault().post(new FilesEvent(2, ownerFiles));
      // 回调点击
      View.OnClickListener listener = owner.confirmListener;
      if (listener != null) {
         listener.onClick(v);
      }
      // 关闭对话框
      owner.dismissDialog();
   }
}
