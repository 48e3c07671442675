package app.file.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.database.Folder;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.adapter.FolderAdapter;
import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class FileTabJobsTest {

    private MainActivity activity;
    private FileFragment tab;

    private void openFileTab() {
        activity = FileTabs.start();
        tab = FileTabs.fileTab(activity);
    }

    private String createFolder(String name) {
        SystemClock.sleep(600);
        tab.createFolderButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.et_name)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return new File(tab.currentFolder.getFile(), name).getPath();
    }

    private View folderRow(String name) {
        RecyclerView list = tab.fileRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder.getBindingAdapter() instanceof FolderAdapter) {
                Folder folder = (Folder) ((FolderAdapter) holder.getBindingAdapter()).getItem(holder.getBindingAdapterPosition());
                if (folder != null && name.equals(folder.getFile().getName())) return holder.itemView;
            }
        }
        return null;
    }

    /** Opens the context menu of the folder row named name and clicks the item with itemId. */
    private void folderMenu(String name, int itemId) throws Exception {
        View row = folderRow(name);
        if (row == null) throw new AssertionError("no row for folder " + name);
        Menu menu = (Menu) Class.forName("com.android.internal.view.menu.ContextMenuBuilder")
                .getConstructor(android.content.Context.class).newInstance(activity);
        row.createContextMenu((ContextMenu) menu);
        SystemClock.sleep(600);
        menu.performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delete from the folder's menu, then the Snackbar's undo: the folder stays, in the list, the database and on disk. */
    @Test
    public void deleteFolderThenUndo() throws Exception {
        openFileTab();
        String path = createFolder("Receipts");

        folderMenu("Receipts", ViewIds.item_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View undo = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        SystemClock.sleep(600);
        undo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SystemClock.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LitePal.isExist(Folder.class, "path = ? and del = ?", path, "0"));
        assertTrue(new File(path).isDirectory());
        assertTrue(folderRow("Receipts") != null);
    }

}
