/*
 * Drives the File tab of the running app through its own views under Robolectric: opening folders
 * and going back, deleting with undo, name checks in the new-folder dialog, renaming, moving
 * through the path chooser, sorting, label filtering, and the detail and save-to-album items.
 * Every test calls open() first, which fills the shared activity and tab fields that all helpers
 * read. The helpers follow one pattern: wait out the click debounce with FileTabs.later, act, then
 * idle the main looper so posted work runs. Lists load on other threads, so results are awaited
 * with FileTabs.until, and rows are found by their bound item through FileTabs.row.
 */
package app.file.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.DocFiles;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.holder.CheckableItemHolder;
import app.holder.FileItemHolder;
import app.resources2.ViewIds;
import app.ui2.PathChooseDialog;

@RunWith(RobolectricTestRunner.class)
public class FileTabMoreJobsTest {

    /**
     * Set by open(); each test calls it before any helper, so the helpers never see these fields
     * null.
     */
    private MainActivity activity;
    /**
     * The File tab fragment of activity, read by every helper for its lists, buttons and current
     * folder.
     */
    private FileFragment tab;

    /**
     * FileTabs.fileTab waits until the folder adapter has a current folder, so tab.currentFolder
     * can be used as soon as this returns.
     */
    private void open() {
        activity = FileTabs.start();
        tab = FileTabs.fileTab(activity);
    }

    /**
     * The debounce wait comes first so the tap is not dropped as too close to an earlier click.
     * Idling lets the dialog show before ShadowDialog returns it as the latest dialog, and the
     * cast requires that button to open an AlertDialog.
     */
    private AlertDialog nameDialog(View button) {
        FileTabs.later();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Replaces the whole text of the name field; the create-folder test asserts the button state
     * right after each call with no idle, so the dialog reacts to the edit within setText.
     */
    private static void type(AlertDialog dialog, String text) {
        ((EditText) dialog.findViewById(ViewIds.et_name)).setText(text);
    }

    /**
     * Idling after the positive click runs whatever the dialog posted, so callers can check the
     * list, the database or the disk straight away.
     */
    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The tap alone does not switch folders at once; the wait ends when the tab's current folder
     * has the same uuid as the tapped one.
     */
    private void openFolder(Folder folder) {
        FileTabs.row(tab.fileRecyclerView, folder).performClick();
        FileTabs.until(() -> folder.getUuid().equals(tab.currentFolder.getUuid()));
    }

    /**
     * The context menu is built reflectively from the platform's internal ContextMenuBuilder with
     * the activity as its Context. The row fills it through createContextMenu as a long press
     * would, and the item is then run by id. A failed reflective lookup surfaces as the thrown
     * Exception.
     */
    private void folderMenu(Folder folder, int itemId) throws Exception {
        Menu menu = (Menu) Class.forName("com.android.internal.view.menu.ContextMenuBuilder")
                .getConstructor(android.content.Context.class).newInstance(activity);
        FileTabs.row(tab.fileRecyclerView, folder).createContextMenu((ContextMenu) menu);
        FileTabs.later();
        menu.performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the folder row's more button, which shows its popup menu, and chooses an item of it. */
    private void folderMoreMenu(Folder folder, int itemId) throws Exception {
        View more = FileTabs.row(tab.fileRecyclerView, folder).findViewById(ViewIds.btn_more);
        // The holder is needed because the popup belongs to it as moreMenu, not to the button
        // view.
        CheckableItemHolder holder = (CheckableItemHolder) tab.fileRecyclerView.findContainingViewHolder(more);
        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // PopupMenu keeps its MenuPopupHelper in the private field mPopup; reading it checks that
        // the tap really showed the popup before an item is chosen.
        java.lang.reflect.Field popup = PopupMenu.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        assertTrue(((MenuPopupHelper) popup.get(holder.moreMenu)).isShowing());
        FileTabs.later();
        // The item is run through the menu by id rather than by tapping a view inside the popup.
        holder.moreMenu.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the item straight on the row's more-menu, without tapping the more button first and
     * without a debounce wait.
     */
    private void fileMenu(Files files, int itemId) {
        View row = FileTabs.row(tab.fileRecyclerView, files);
        FileItemHolder holder = (FileItemHolder) tab.fileRecyclerView.getChildViewHolder(row);
        // getChildViewHolder needs the row to be laid out; FileTabs.row has just done that.
        holder.moreMenu.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Mimics a pull to refresh: the picture is written with the current time, the layout is marked
     * refreshing, and onRefresh is called on a fresh FolderCallbacks for the tab. The method
     * returns only once the new file's row is shown.
     */
    private Files reloadWith(String name) throws Exception {
        Files files = FileTabs.picture(tab.currentFolder, name, System.currentTimeMillis());
        tab.refreshLayout.setRefreshing(true);
        new FolderCallbacks(tab).onRefresh();
        FileTabs.until(() -> FileTabs.row(tab.fileRecyclerView, files) != null);
        return files;
    }

    /** A tap opens a folder; the breadcrumb's first tier and the back key each lead back up. */
    @Test
    public void openFoldersAndGoBackUp() {
        open();
        // Kept before navigating, because tab.rootFolder is compared against tab.currentFolder
        // once the test is back up.
        Folder root = tab.rootFolder;
        Folder trips = FileTabs.createFolder(tab, "Trips");
        openFolder(trips);
        Folder rome = FileTabs.createFolder(tab, "Rome");
        openFolder(rome);
        // Three tiers after two openings: the root, Trips and Rome, so item 1 is Trips.
        FileTabs.until(() -> tab.tierAdapter.getItemCount() == 3);
        assertEquals("Trips", ((Folder) tab.tierAdapter.getItem(1)).getFile().getName());

        View rootTier = FileTabs.row(tab.tierRecyclerView, tab.tierAdapter.getItem(0));
        // The tap goes to the tv_tier view inside the first tier row, not to the row itself.
        rootTier.findViewById(ViewIds.tv_tier).performClick();
        FileTabs.until(() -> root.getUuid().equals(tab.currentFolder.getUuid()));
        // openFolder(trips) below needs Trips' row laid out again in the root's list.
        FileTabs.until(() -> FileTabs.row(tab.fileRecyclerView, trips) != null);

        openFolder(trips);
        // From Trips one back press goes up to the root. The activity not finishing shows the tab
        // used the back key instead of letting the activity close.
        activity.onBackPressed();
        FileTabs.until(() -> root.getUuid().equals(tab.currentFolder.getUuid()));
        assertFalse(activity.isFinishing());
    }

    /** Delete from the folder's menu, then the Snackbar's undo: the folder stays, in the list, the database and on disk. */
    @Test
    public void deleteFolderThenUndo() throws Exception {
        open();
        Folder folder = FileTabs.createFolder(tab, "Receipts");

        // The delete item opens a confirmation dialog, which confirm accepts.
        folderMenu(folder, ViewIds.item_delete);
        confirm((AlertDialog) ShadowDialog.getLatestDialog());
        // the row leaves the list (the adapter diffs on another thread) before the user taps undo
        FileTabs.until(() -> FileTabs.row(tab.fileRecyclerView, folder) == null);
        // The Snackbar's action button is found through the decor view, since the Snackbar is
        // attached to the window and not to the tab.
        View undo = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        FileTabs.later();
        undo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric this advances the fake clock by two seconds, so the idle that follows
        // runs any work posted with a delay up to then.
        SystemClock.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();

        // After the undo the folder's record must exist with del "0", and its directory must still
        // be on disk.
        assertTrue(LitePal.isExist(Folder.class, "path = ? and del = ?", folder.getPath(), "0"));
        assertTrue(new File(folder.getPath()).isDirectory());
        FileTabs.until(() -> FileTabs.row(tab.fileRecyclerView, folder) != null);
    }

    /** The new-folder dialog refuses an empty name and the name of a folder already there. */
    @Test
    public void createFolderRefusesEmptyAndDuplicateNames() {
        open();
        FileTabs.createFolder(tab, "Taxes");
        AlertDialog dialog = nameDialog(tab.createFolderButton);
        View create = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        TextInputLayout layout = dialog.findViewById(ViewIds.til_name);

        // Typing "x" and then clearing it makes the empty name come from a text change rather than
        // from the dialog's opening state.
        type(dialog, "x");
        type(dialog, "");
        assertFalse(create.isEnabled());
        // A name already used in the current folder disables Create and sets an error on the
        // TextInputLayout.
        type(dialog, "Taxes");
        assertFalse(create.isEnabled());
        assertNotNull(layout.getError());
        // Any other name enables Create again and clears the error back to null.
        type(dialog, "Taxes 2024");
        assertTrue(create.isEnabled());
        assertEquals(null, layout.getError());
    }

    /** Rename from the folder's and the file's more-menu: list, database and disk follow. */
    @Test
    public void renameFolderAndFile() throws Exception {
        open();
        Folder folder = FileTabs.createFolder(tab, "Receipts");
        folderMoreMenu(folder, ViewIds.item_rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        type(dialog, "Bills");
        confirm(dialog);
        // The folder was made in the root, so the renamed folder is expected at root/Bills.
        String newPath = new File(tab.rootFolder.getFile(), "Bills").getPath();
        // Looked up by uuid as well as path, because the same record is renamed rather than a new
        // one stored.
        FileTabs.until(() -> LitePal.isExist(Folder.class, "uuid = ? and path = ?", folder.getUuid(), newPath));
        assertTrue(new File(newPath).isDirectory());
        assertFalse(new File(folder.getPath()).exists());

        Files files = reloadWith("page.jpg");
        fileMenu(files, ViewIds.item_rename);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rename dialog opens with the name without its extension: "page" for page.jpg.
        assertEquals("page", ((EditText) dialog.findViewById(ViewIds.et_name)).getText().toString());
        type(dialog, "cover");
        confirm(dialog);
        // Only "cover" was typed, yet the record holds cover.jpg, so the rename keeps the old
        // extension; the row title shows the name without it.
        assertEquals("cover.jpg", LitePal.where("uuid = ?", files.getUuid()).findFirst(Files.class).getFilename());
        FileTabs.until(() -> {
            View row = FileTabs.row(tab.fileRecyclerView, files);
            return row != null && "cover".equals(((TextView) row.findViewById(ViewIds.tv_title)).getText().toString());
        });
    }

    /** Move a file and a folder into another folder through the path chooser, with its create-dir button. */
    @Test
    public void moveFileAndFolderIntoAnotherFolder() throws Exception {
        open();
        Folder archive = FileTabs.createFolder(tab, "Archive");
        Folder old = FileTabs.createFolder(tab, "Old");
        Files files = reloadWith("note.jpg");

        fileMenu(files, ViewIds.item_move);
        PathChooseDialog chooser = (PathChooseDialog) ShadowDialog.getLatestDialog();
        // At least two rows, Archive and Old, before a row can be tapped.
        FileTabs.until(() -> chooser.pathAdapter.getItemCount() >= 2);
        FileTabs.row(chooser.pathRecycler, archive).performClick();
        FileTabs.until(() -> archive.getUuid().equals(chooser.currentFolder.getUuid()));
        // a new folder made from the chooser, inside the folder it shows
        AlertDialog dialog = nameDialog(chooser.createDirButton);
        type(dialog, "2024");
        confirm(dialog);
        // The folder made from the chooser is stored under the folder the chooser shows: archive's
        // path plus "/2024".
        Folder year = LitePal.where("path = ? and del = ?", archive.getPath() + "/2024", "0").findFirst(Folder.class);
        assertNotNull(year);
        FileTabs.until(() -> FileTabs.row(chooser.pathRecycler, year) != null);
        FileTabs.later();
        chooser.saveButton.performClick();
        // The file ends up in Archive, not in 2024: creating a folder in the chooser does not
        // change its current folder, so Save uses Archive.
        FileTabs.until(() -> LitePal.isExist(Files.class, "uuid = ? and folder_uuid = ?", files.getUuid(), archive.getUuid()));
        DocFiles.assertMoved(files, archive);
        // The tab still shows the root, so the moved file's row leaves its list.
        FileTabs.until(() -> FileTabs.row(tab.fileRecyclerView, files) == null);

        folderMenu(old, ViewIds.item_move);
        FileTabs.chooseFolder((PathChooseDialog) ShadowDialog.getLatestDialog(), archive);
        String moved = archive.getPath() + "/Old";
        // A moved folder keeps its uuid while its path and parent_uuid change to those under
        // Archive.
        FileTabs.until(() -> LitePal.isExist(Folder.class, "uuid = ? and path = ? and parent_uuid = ?", old.getUuid(), moved, archive.getUuid()));
        assertTrue(new File(moved).isDirectory());
        FileTabs.until(() -> FileTabs.row(tab.fileRecyclerView, old) == null);
    }

    /**
     * Reads the file adapter's items in their shown order; each item is cast to Files, so folders
     * must not be in this adapter.
     */
    private java.util.List<String> shownNames() {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object f : tab.fileController.fileAdapter.getItems()) names.add(((Files) f).getFilename());
        return names;
    }

    /** The sort sheet's choice reorders the list: newest first by default, then by name. */
    @Test
    public void sortSheetOrdersTheList() throws Exception {
        open();
        // Each picture's third argument is 3000, 1000 and 2000; a.jpg's create time is then set to
        // 9000 and saved by its id.
        FileTabs.picture(tab.currentFolder, "b.jpg", 3000L);
        FileTabs.picture(tab.currentFolder, "c.jpg", 1000L);
        Files newest = FileTabs.picture(tab.currentFolder, "a.jpg", 2000L);
        newest.setCreateTime(9000L);
        newest.update(newest.getId());
        // The refresh reloads the list; newest first by create time gives a (9000), b (3000), c
        // (1000).
        new FolderCallbacks(tab).onRefresh();
        FileTabs.until(() -> shownNames().size() == 3);
        assertEquals(java.util.Arrays.asList("a.jpg", "b.jpg", "c.jpg"), shownNames());

        FileTabs.later();
        tab.sortButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.ui2.SortSheet sheet = (app.ui2.SortSheet) ShadowDialog.getLatestDialog();
        // the options: newest first, oldest first, name A-Z, name Z-A
        FileTabs.row(sheet.recyclerView, sheet.adapter.getItem(3)).performClick();
        FileTabs.until(() -> shownNames().get(0).equals("c.jpg"));
        assertEquals(java.util.Arrays.asList("c.jpg", "b.jpg", "a.jpg"), shownNames());
        assertEquals(-2147483644, tab.fileController.lastPosition);
    }

    /** A label chip narrows the list to the labelled files under the folder; tapped again, all show. */
    @Test
    public void labelChipFiltersTheList() throws Exception {
        open();
        Folder sub = FileTabs.createFolder(tab, "Sub");
        // The label list must have loaded past one entry before its first item is taken as the
        // label.
        FileTabs.until(() -> tab.labelAdapter.getItemCount() > 1);
        com.elderex.scanner.database.Label label = (com.elderex.scanner.database.Label) tab.labelAdapter.getItem(0);
        Files labelled = FileTabs.picture(tab.rootFolder, "id.jpg", 1000L);
        Files plain = FileTabs.picture(tab.rootFolder, "plain.jpg", 2000L);
        Files deeper = FileTabs.picture(sub, "deep.jpg", 3000L);
        // id.jpg in the root and deep.jpg in Sub get the label; plain.jpg stays unlabelled.
        for (Files f : new Files[]{labelled, deeper}) {
            com.elderex.scanner.database.Link_Files_Label link = new com.elderex.scanner.database.Link_Files_Label(f.getUuid(), label.getUuid());
            new app.data2.LabelDataSource().saveLink(link);
        }
        new FolderCallbacks(tab).onRefresh();
        // Before filtering, the root shows only its own two files, id.jpg and plain.jpg; deep.jpg
        // sits in Sub.
        FileTabs.until(() -> shownNames().size() == 2);

        View chip = FileTabs.row(tab.labelRecyclerView, label).findViewById(ViewIds.chip_label);
        chip.performClick();
        // With the chip on, the list holds the labelled files of the folder and its subfolders:
        // id.jpg and deep.jpg. The folder list is empty and folder creation is off.
        FileTabs.until(() -> shownNames().size() == 2 && shownNames().contains("deep.jpg"));
        assertTrue(shownNames().contains("id.jpg"));
        assertEquals(0, tab.fileController.folderAdapter.getItemCount());
        assertFalse(tab.createFolderButton.isEnabled());

        // The row is looked up again for the second tap; the second tap turns the filter off.
        FileTabs.row(tab.labelRecyclerView, label).findViewById(ViewIds.chip_label).performClick();
        FileTabs.until(() -> shownNames().contains("plain.jpg"));
        assertEquals(2, shownNames().size());
        // With the filter off, the root's own two files show again, and Sub is back among the
        // rows.
        assertNotNull(FileTabs.row(tab.fileRecyclerView, sub));
    }

    /** The file's more-menu: detail shows its name, path and size; save to album reports the copy. */
    @Test
    public void fileDetailAndSaveToAlbum() throws Exception {
        open();
        Files files = reloadWith("scan.jpg");
        fileMenu(files, ViewIds.item_detail);
        android.app.Dialog detail = ShadowDialog.getLatestDialog();
        // The detail shows the name without its extension: "scan" for scan.jpg.
        assertEquals("scan", ((TextView) detail.findViewById(ViewIds.tv_name)).getText().toString());
        assertEquals(new File(tab.currentFolder.getPath(), "scan.jpg").getPath(), ((TextView) detail.findViewById(ViewIds.tv_path)).getText().toString());
        // FileTabs.picture writes seven bytes, shown as "7.00B".
        assertEquals("7.00B", ((TextView) detail.findViewById(ViewIds.tv_size)).getText().toString());
        // The confirm button closes the detail dialog.
        detail.findViewById(ViewIds.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.isShowing());

        fileMenu(files, ViewIds.item_save);
        // Save to album reports through a toast whose text is the pic_saved_to_photo_album string.
        assertEquals(activity.getString(app.resources2.StringResIds.pic_saved_to_photo_album), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
