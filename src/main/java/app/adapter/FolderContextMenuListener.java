/*
 * Builds the folder row's long-press context menu and answers the row's popup menu, and both
 * routes lead to the same three actions: rename, move and delete. Each route looks up the folder
 * from the adapter at the holder's current binding position when it runs, so a recycled holder
 * acts on whatever folder it shows now. The context-menu route attaches a new action object to
 * each menu item. The popup route builds the matching action only when an item is picked, then
 * runs it at once.
 */
package app.adapter;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.elderex.scanner.database.Folder;

import app.holder.CheckableItemHolder;
import app.resources2.MenuIds;
import app.resources2.ViewIds;

public final class FolderContextMenuListener implements
        View.OnCreateContextMenuListener, PopupMenu.OnMenuItemClickListener {
    public final FolderAdapter fragment;
    public final CheckableItemHolder adapter;
    public final Context context;

    public FolderContextMenuListener(FolderAdapter fragment,
                              CheckableItemHolder adapter,
                              Context context) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Nothing is inflated unless the adapter's context is an AppCompatActivity, because its
        // menu inflater is needed; otherwise this listener adds nothing to the menu.
        if (fragment.getContext() instanceof AppCompatActivity) {
            AppCompatActivity act = (AppCompatActivity) fragment.getContext();
            act
                    .getMenuInflater()
                    .inflate(MenuIds.contextmenu_folder, menu);
            Folder folder = (Folder) fragment
                    .getItem(adapter.getBindingAdapterPosition());

            // With no folder at that position, the inflated items get no click listener from this
            // method.
            if (folder != null) {
                MenuItem renameItem = menu
                        .findItem(ViewIds.item_rename);
                renameItem.setOnMenuItemClickListener(
                        new FolderRenameAction(context, fragment, folder));
                MenuItem moveItem = menu
                        .findItem(ViewIds.item_move);
                moveItem.setOnMenuItemClickListener(
                        new MoveFolderAction(context, fragment, folder));

                MenuItem deleteItem = menu
                        .findItem(ViewIds.item_delete);
                deleteItem.setOnMenuItemClickListener(new DeleteFolderTask(
                        context,
                        fragment, folder));
            }
        }
    }

    /**
     * The more button's popup menu (popmenu_folder): each item runs the context menu's action for
     * the folder at the holder's position when the item is chosen.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Folder folder = (Folder) fragment.getItem(adapter.getBindingAdapterPosition());
        if (folder == null) {
            return false;
        }
        // Any id other than rename or move falls through to the delete action, so a new popup item
        // needs its own branch here.
        if (item.getItemId() == ViewIds.item_rename) {
            return new FolderRenameAction(context, fragment, folder).onMenuItemClick(item);
        } else if (item.getItemId() == ViewIds.item_move) {
            return new MoveFolderAction(context, fragment, folder).onMenuItemClick(item);
        }
        return new DeleteFolderTask(context, fragment, folder).onMenuItemClick(item);
    }
}
