/*
 * Robolectric tests drive the file tab's selection mode the way a user would. A long press on a
 * row enters it, taps add rows, and selection-toolbar items select all, clear, delete, move or
 * label. Results are checked on the toolbar, the adapters and the LitePal tables. Each test first
 * sets the shared activity and tab fields through FileTabs.start and FileTabs.fileTab, because the
 * helpers read them. After each simulated action the main looper is idled so work posted to it
 * runs before the assertions, and longer work is awaited with FileTabs.until.
 */
package app.file.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.DocFiles;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.database.Link_Files_Label;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.resources2.ViewIds;
import app.scanner.MediaUris;
import app.ui2.PathChooseDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {

    /**
     * Set at the start of each test; the menu helper reads its selection toolbar.
     */
    private MainActivity activity;
    /**
     * The file tab under test; pictures and longPress find the root folder and the rows through
     * it.
     */
    private FileFragment tab;

    /**
     * Creates one picture per name in the tab's root folder, passing 1000 plus the index as the
     * third argument. It then refreshes and waits until the file adapter holds exactly
     * names.length items, so the root folder is expected to hold no other files; folders are
     * counted by the separate folder adapter. Returns the pictures in the order of names.
     */
    private Files[] pictures(String... names) throws Exception {
        Files[] files = new Files[names.length];
        for (int i = 0; i < names.length; i++) files[i] = FileTabs.picture(tab.rootFolder, names[i], 1000L + i);
        // The refresh makes the adapter reload the folder so the new pictures appear as rows.
        new FolderCallbacks(tab).onRefresh();
        FileTabs.until(() -> tab.fileController.fileAdapter.getItemCount() == names.length);
        return files;
    }

    /**
     * Fires a selection-toolbar menu item by id as if it were tapped, then idles the main looper
     * so its handling runs before the caller continues.
     */
    private void menu(int itemId) {
        activity.selectToolbar.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Long-presses the row that shows item, which enters selection mode with that item selected.
     */
    private void longPress(Object item) {
        FileTabs.row(tab.fileRecyclerView, item).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long-press on a file starts selection: the selection toolbar replaces the top bar; select all/none; back leaves it. */
    @Test
    public void longPressSelectsAndToolbarSelectsAll() throws Exception {
        activity = FileTabs.start();
        tab = FileTabs.fileTab(activity);
        Folder folder = FileTabs.createFolder(tab, "Work");
        Files[] files = pictures("a.jpg", "b.jpg");

        longPress(files[0]);
        assertEquals(View.VISIBLE, activity.selectToolbar.getVisibility());
        assertEquals(View.GONE, activity.topBarCard.getVisibility());
        // The title carries the selected count; contains is used, so only the presence of the
        // digit is checked.
        assertTrue(activity.selectToolbar.getTitle().toString().contains("1"));
        assertTrue(tab.fileController.fileAdapter.delegate.isSelected(files[0]));
        // a tap in selection mode selects
        FileTabs.row(tab.fileRecyclerView, files[1]).performClick();
        // Idled here because the tap is performed directly, not through longPress or menu.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.selectToolbar.getTitle().toString().contains("2"));

        // Select all also takes the folder made above, so the count becomes 3: one folder and two
        // files.
        menu(ViewIds.item_select_all);
        assertTrue(tab.fileController.folderAdapter.delegate.isSelected(folder));
        assertTrue(activity.selectToolbar.getTitle().toString().contains("3"));
        // Once everything is selected, the unselect-all entry is shown.
        assertTrue(activity.selectToolbar.getMenu().findItem(ViewIds.item_unselect_all).isVisible());

        // none selected ends selection, as the back key does
        menu(ViewIds.item_unselect_all);
        assertFalse(tab.fileController.fileAdapter.delegate.isSelected(files[0]));
        assertEquals(View.GONE, activity.selectToolbar.getVisibility());
        // Selection is entered again to check that the back key leaves it and restores the top
        // bar.
        longPress(files[1]);
        assertEquals(View.VISIBLE, activity.selectToolbar.getVisibility());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.selectToolbar.getVisibility());
        assertEquals(View.VISIBLE, activity.topBarCard.getVisibility());
        // Leaving selection also leaves the file controller's expanded flag false.
        assertFalse(tab.fileController.expanded);
    }

    /** The toolbar's delete takes the selected folder and files out of the list and ends selection. */
    @Test
    public void deleteTheSelection() throws Exception {
        activity = FileTabs.start();
        tab = FileTabs.fileTab(activity);
        // One folder and two pictures, all of which select-all picks up and the delete must
        // remove.
        FileTabs.createFolder(tab, "Old");
        Files[] files = pictures("a.jpg", "b.jpg");
        longPress(files[0]);
        menu(ViewIds.item_select_all);

        FileTabs.later();
        menu(ViewIds.item_delete);
        // The delete asks for confirmation; the latest dialog is that prompt, and its positive
        // button confirms.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the file and the folder adapter must reach zero rows; FileTabs.until polls instead
        // of asserting at once.
        FileTabs.until(() -> tab.fileController.fileAdapter.getItemCount() == 0 && tab.fileController.folderAdapter.getItemCount() == 0);
        assertEquals(View.GONE, activity.selectToolbar.getVisibility());
        // With no rows left, the tab shows its empty-state image.
        assertTrue(tab.emptyImageView.getVisibility() == View.VISIBLE);
    }

    /** Selects both pictures, a long press and a tap, and moves them with the toolbar into dest. */
    private void moveBoth(Files[] files, Folder dest) {
        longPress(files[0]);
        FileTabs.row(tab.fileRecyclerView, files[1]).performClick();

        FileTabs.later();
        menu(ViewIds.item_move);
        // The path chooser is the latest dialog; FileTabs.chooseFolder picks dest in it.
        FileTabs.chooseFolder((PathChooseDialog) ShadowDialog.getLatestDialog(), dest);
    }

    /** The toolbar's move puts the selected files into the folder chosen in the path chooser. */
    @Test
    public void moveTheSelection() throws Exception {
        activity = FileTabs.start();
        tab = FileTabs.fileTab(activity);
        Folder dest = FileTabs.createFolder(tab, "Dest");
        Files[] files = pictures("a.jpg", "b.jpg");
        moveBoth(files, dest);
        // Counts rows in dest not flagged deleted (del = 0); both pictures must arrive there.
        FileTabs.until(() -> LitePal.where("folder_uuid = ? and del = 0", dest.getUuid()).count(Files.class) == 2);
        for (Files moved : files) DocFiles.assertMoved(moved, dest);
        // Moved pictures leave the root folder's list.
        FileTabs.until(() -> tab.fileController.fileAdapter.getItemCount() == 0);
        assertEquals(View.GONE, activity.selectToolbar.getVisibility());
    }

    /** A selected picture that the media store no longer holds keeps its place; the other one moves. */
    @Test
    public void moveTheSelectionLeavesAPictureTheMediaStoreLost() throws Exception {
        activity = FileTabs.start();
        tab = FileTabs.fileTab(activity);
        Folder dest = FileTabs.createFolder(tab, "Dest");
        Files[] files = pictures("a.jpg", "b.jpg");
        // Removes the second picture's media store row by its uri id, so the media store no longer
        // holds it while the app's own record stays.
        activity.getContentResolver().delete(ContentUris.withAppendedId(MediaUris.imageContentUri, files[1].getUriId()), null, null);
        moveBoth(files, dest);
        // Only one row arrives in dest this time.
        FileTabs.until(() -> LitePal.where("folder_uuid = ? and del = 0", dest.getUuid()).count(Files.class) == 1);
        DocFiles.assertMoved(files[0], dest);
        // files[1] still holds the folder uuid it had before the move, so this finds its row still
        // in the original folder.
        assertEquals(1, LitePal.where("uuid = ? and folder_uuid = ?", files[1].getUuid(), files[1].getFolder_uuid()).count(Files.class));
    }

    /** The toolbar's label entry opens the label dialog; its confirm links the chosen label to the selected files. */
    @Test
    public void labelTheSelection() throws Exception {
        activity = FileTabs.start();
        tab = FileTabs.fileTab(activity);
        Files[] files = pictures("a.jpg");
        longPress(files[0]);

        FileTabs.later();
        menu(ViewIds.item_label);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView labels = dialog.findViewById(ViewIds.rv_label);
        // Takes the first label the adapter lists, so at least one label must exist.
        Label label = (Label) ((app.adapter.LabelSelectAdapter) labels.getAdapter()).getItem(0);
        // Tapping its row marks it as chosen before confirm.
        FileTabs.row(labels, label).performClick();
        FileTabs.later();
        dialog.findViewById(ViewIds.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The link row joins file and label by uuid and must not be flagged deleted.
        assertTrue(LitePal.isExist(Link_Files_Label.class, "files_uuid = ? and label_uuid = ? and del = 0", files[0].getUuid(), label.getUuid()));
    }
}
