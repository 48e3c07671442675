/*
 * Handles a choice in the cloud-type popup of WebDavLoginDialog. The adapter item at the tapped
 * position gives its type to the dialog, and then the popup is dismissed.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import app.photo.info.CloudItem;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final WebDavLoginDialog.CloudAdapter listener;

    public final WebDavLoginDialog owner;
    
    public final ListPopupWindow popup;

    public ItemClickListener(final WebDavLoginDialog controller, final WebDavLoginDialog.CloudAdapter adapter, final ListPopupWindow pop) {
        owner = controller;
        listener = adapter;
        popup = pop;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        WebDavLoginDialog.CloudAdapter adapter = listener;
        WebDavLoginDialog dialog = owner;
        CloudItem item = adapter.getItem(position);
        // A null item leaves the dialog's cloud type unchanged, but the popup is still closed
        // below.
        if (item != null) {
            int type = item.type;
            dialog.setCloudType(type);
        }

        popup.dismiss();
    }
}
