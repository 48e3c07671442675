/*
 * Forwards a pick out of a ChooseItemDialog. The selected object is cast to FileRef and handed to
 * the dialog's listener when one is set. The dialog is dismissed whether or not a listener exists.
 */
package app.ui2;

import app.photo.info.FileRef;

import com.elderex.scanner.base.BaseSelectableAdapter;

public final class DialogResultForwarder extends BaseSelectableAdapter.SelectionListenerAdapter {

   public final ChooseItemDialog resultOwner;

   public DialogResultForwarder(ChooseItemDialog resultOwner) {
      this.resultOwner = resultOwner;
   }

   @Override
   public final void onSelected(Object item) {
      FileRef data = (FileRef) item;
      ChooseItemDialog owner = resultOwner;
      if (owner.itemChooseListener != null) {
         owner.itemChooseListener.onItemChosen(data);
      }
      owner.dismissDialog();
   }
}
