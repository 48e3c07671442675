/*
 * Drives the Home tab under Robolectric: its recent list and refresh, the header buttons that
 * start other screens, updates that reach the list through events, selection with delete, and the
 * PDF tool's PDF-to-pictures path through to one joined image. Every test calls open(), which
 * starts the app on Home and fills the shared activity and home fields. Pictures are often stored
 * with FileTabs.picture before open() so Home loads them at start. The helpers pick, pdfTool and
 * choose tap a control, idle the main looper, then read the started request from the activity's
 * shadow or tap a row of the latest dialog's list.
 */
package app.file.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.activity.PdfExportActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.holder.FileItemHolder;
import app.photo.info.PhotoInfo;
import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Set by open(); every test calls it before reading Home's views.
     */
    private MainActivity activity;
    private HomeFragment home;

    /**
     * The items Home currently lists, read from the selection tracker, which holds them in shown
     * order.
     */
    private List<Files> shown() {
        return home.listController.selectionTracker.getItems();
    }

    private void open() {
        activity = FileTabs.start();
        // The app starts on Home, so the current fragment right after start is cast to
        // HomeFragment.
        home = (HomeFragment) activity.currentFragment;
    }

    private Folder root() {
        // Looked up by the allDocumentsDir path on each call, so it also works before the app has
        // been opened.
        return new app.data2.FolderDataSource().getFolderByPath(app.scanner.StoragePaths.allDocumentsDir);
    }

    /** Home lists the 30 newest pictures, newest first; pulling down shows one saved since. */
    @Test
    public void recentListAndPullToRefresh() throws Exception {
        // Create times run 1000 through 31000. Home keeps the 30 newest, so p1 is left out, p31
        // comes first and p2 last.
        for (int i = 1; i <= 31; i++) FileTabs.picture(root(), "p" + i + ".jpg", i * 1000L);
        open();
        FileTabs.until(() -> shown().size() == 30);
        assertEquals("p31.jpg", shown().get(0).getFilename());
        assertEquals("p2.jpg", shown().get(29).getFilename());
        assertEquals(View.GONE, home.emptyImage.getVisibility());

        // A create time of 99000 makes new.jpg the newest; after the refresh it leads and p2 drops
        // off, so the count stays 30.
        FileTabs.picture(root(), "new.jpg", 99000L);
        home.swipeRefresh.setRefreshing(true);
        new FolderActionListener(home, 1).onRefresh();
        FileTabs.until(() -> "new.jpg".equals(shown().get(0).getFilename()));
        assertEquals(30, shown().size());
    }

    /**
     * Returns the intent the button passed to startActivityForResult, as recorded by the
     * activity's shadow, so a test can hand back a result for it.
     */
    private Intent pick(View button) {
        FileTabs.later();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static Intent picked(Uri... uris) {
        // The first Uri creates the ClipData and each further Uri is added as an item, so uris
        // needs at least one element.
        Intent data = new Intent();
        android.content.ClipData clip = android.content.ClipData.newRawUri(null, uris[0]);
        for (int i = 1; i < uris.length; i++) clip.addItem(new android.content.ClipData.Item(uris[i]));
        data.setClipData(clip);
        return data;
    }

    /** Taps the choice at position in the list of the dialog showing. */
    private static void choose(int position) {
        // The choice sheets show their options in the rv_sort list; the row is found through its
        // BaseQuickAdapter item at position.
        androidx.recyclerview.widget.RecyclerView options = ShadowDialog.getLatestDialog().findViewById(ViewIds.rv_sort);
        FileTabs.row(options, ((com.chad.library.adapter4.BaseQuickAdapter<?, ?>) options.getAdapter()).getItem(position)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The PDF tool's choice at position, and the document request it starts. */
    private Intent pdfTool(int position) {
        // Opens the tool's choice sheet, taps choice position, and returns the document request
        // that choice starts.
        FileTabs.later();
        home.btnPdfTool.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose(position);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The header buttons hand on: PDF tool's choice sheet to the export screen, ID card to the camera, import to the scan browser. */
    @Test
    public void headerButtonsHandOn() throws Exception {
        open();
        // Granted so the ID card button starts the camera directly, as the test then asserts.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        FileTabs.picture(root(), "in.jpg", 1000L);
        Uri picture = Uri.fromFile(new java.io.File(root().getPath(), "in.jpg"));

        // Choice 1 hands the picked picture on to the export screen with ExportType 1.
        Intent request = pdfTool(1);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, picked(picture));
        Intent export = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfExportActivity.class.getName(), export.getComponent().getClassName());
        assertEquals(1, export.getIntExtra("ExportType", 0));

        FileTabs.later();
        home.btnIdcardScan.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(4, camera.getIntExtra("CameraFlag", 0));

        Intent importRequest = pick(home.btnImportPic);
        // Two Uris come back from the picker, and the scan browser receives both in UriList.
        shadowOf(activity).receiveResult(importRequest, Activity.RESULT_OK, picked(picture, Uri.fromFile(new java.io.File(root().getPath(), "in2.jpg"))));
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(2, browse.getIntExtra("CameraFlag", 0));
        assertEquals(2, browse.getParcelableArrayListExtra("UriList").size());
    }

    /** Renaming on the File tab reaches Home through FilesEvent; deleting from Home's more-menu drops the row. */
    @Test
    public void eventsKeepTheListCurrent() throws Exception {
        // Stored before open() so Home's first load shows it.
        Files files = FileTabs.picture(root(), "page.jpg", 1000L);
        open();
        FileTabs.until(() -> shown().size() == 1);

        // Switching to the File tab leaves the Home fragment and its list in place, so shown()
        // still reads Home's list.
        FileFragment tab = FileTabs.fileTab(activity);
        FileTabs.until(() -> FileTabs.row(tab.fileRecyclerView, files) != null);
        View row = FileTabs.row(tab.fileRecyclerView, files);
        ((FileItemHolder) tab.fileRecyclerView.getChildViewHolder(row)).moreMenu.getMenu().performIdentifierAction(ViewIds.item_rename, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.et_name)).setText("cover");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Home's list already holds cover.jpg before Home is shown again, so the File tab's rename
        // reached it through FilesEvent.
        assertEquals("cover.jpg", shown().get(0).getFilename());

        activity.navigationBar.setSelectedItemId(ViewIds.item_home);
        shadowOf(Looper.getMainLooper()).idle();
        View homeRow = FileTabs.row(home.recentDocList, shown().get(0));
        assertEquals("cover", ((TextView) homeRow.findViewById(ViewIds.tv_title)).getText().toString());
        FileItemHolder holder = (FileItemHolder) home.recentDocList.getChildViewHolder(homeRow);
        // Deleting from the row's more-menu asks for a confirmation first.
        holder.moreMenu.getMenu().performIdentifierAction(ViewIds.item_delete, 0);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row leaves Home's list at once, and the empty image shows.
        assertTrue(shown().isEmpty());
        assertEquals(View.VISIBLE, home.emptyImage.getVisibility());
        // Ten seconds of looper time let delayed work run; the record then stays in the database
        // with del 1.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        FileTabs.until(() -> LitePal.isExist(Files.class, "uuid = ? and del = 1", files.getUuid()));
    }

    /** Long-press on Home starts selection with the toolbar; select all, then delete the selection. */
    @Test
    public void selectOnHomeAndDelete() throws Exception {
        Files a = FileTabs.picture(root(), "a.jpg", 1000L);
        FileTabs.picture(root(), "b.jpg", 2000L);
        open();
        FileTabs.until(() -> shown().size() == 2);
        // A long press on a row starts selection, shows the select toolbar and selects that row's
        // file.
        FileTabs.row(home.recentDocList, a).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.selectToolbar.getVisibility());
        assertTrue(home.listController.selectionTracker.delegate.isSelected(a));

        activity.selectToolbar.getMenu().performIdentifierAction(ViewIds.item_select_all, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.listController.selectionTracker.delegate.selectedItems.size());
        // Waits out the debounce before the toolbar's delete.
        FileTabs.later();
        activity.selectToolbar.getMenu().performIdentifierAction(ViewIds.item_delete, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FileTabs.until(() -> shown().isEmpty());
        // With the list empty, selection ends: the toolbar hides and the list is no longer
        // expanded.
        assertEquals(View.GONE, activity.selectToolbar.getVisibility());
        assertFalse(home.listController.expanded);
    }

    /** A page of size w x h points, filled with colour at its left or bottom half. */
    private static void page(PDDocument document, float w, float h, boolean left, float r, float g, float b) throws Exception {
        PDPage page = new PDPage(new PDRectangle(w, h));
        document.addPage(page);
        try (PDPageContentStream content = new PDPageContentStream(document, page)) {
            content.setNonStrokingColor(r, g, b);
            // PDF coordinates start at the bottom left, so the rectangle w/2 by h from the origin
            // fills the left half and w by h/2 fills the bottom half.
            content.addRect(0, 0, left ? w / 2 : w, left ? h : h / 2);
            content.fill();
        }
    }

    /** PDF tool, "PDF to pictures": a picked PDF's pages become pictures at 150 dpi, exported as one long image. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pdfToPicturesAndOneLongImage() throws Exception {
        open();
        File pdf = new File(activity.getCacheDir(), "two.pdf");
        try (PDDocument document = new PDDocument()) {
            // The first page is 200 by 100 points with a black left half; the second is 100 by 300
            // points with a blue bottom half.
            page(document, 200, 100, true, 0, 0, 0);
            page(document, 100, 300, false, 0, 0, 1);
            document.save(pdf);
        }
        // Choice 0 is PDF to pictures, and its picker request asks for application/pdf first.
        Intent request = pdfTool(0);
        assertEquals("application/pdf", request.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        Intent export;
        do { // passes over the picker's own intent, which may still be queued
            FileTabs.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
            export = shadowOf(activity).getNextStartedActivity();
        } while (export.getComponent() == null);
        assertEquals(PdfExportActivity.class.getName(), export.getComponent().getClassName());
        // The export screen is started with ExportType 3 and one PhotoInfo for each of the two
        // pages.
        assertEquals(3, export.getIntExtra("ExportType", 0));
        List<PhotoInfo> pages = export.getParcelableArrayListExtra("PhotoInfoList", PhotoInfo.class);
        assertEquals(2, pages.size());
        // one picture a page at 150 dpi (a point is 1/72 inch), with the page's content drawn in it
        Bitmap first = BitmapFactory.decodeFile(pages.get(0).getFileUri().getPath());
        Bitmap second = BitmapFactory.decodeFile(pages.get(1).getFileUri().getPath());
        // At 150 dpi a side of p points becomes p / 72 * 150 pixels, rounded: 200 gives 416.7, so
        // 417; 100 gives 208.3, so 208; 300 gives 625.
        assertEquals(417, first.getWidth());
        assertEquals(208, first.getHeight());
        assertEquals(208, second.getWidth());
        assertEquals(625, second.getHeight());
        // On the first picture, x 100 is in the black left half and x 300 in the unfilled right
        // half.
        assertTrue(Color.red(first.getPixel(100, 100)) < 40 && Color.red(first.getPixel(300, 100)) > 215);
        // Bitmap rows count down from the top, so y 500 of 625 lies in the second page's blue
        // bottom half and y 100 in its unfilled top half.
        assertTrue(Color.blue(second.getPixel(100, 500)) > 215 && Color.red(second.getPixel(100, 500)) < 40);
        assertTrue(Color.red(second.getPixel(100, 100)) > 215);

        // The export screen is built from the exact intent the tool started, so it receives the
        // same pages and name.
        PdfExportActivity screen = Robolectric.buildActivity(PdfExportActivity.class, export).setup().get();
        FileTabs.later();
        screen.findViewById(ViewIds.btn_export).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choice 1 of the export sheet joins the pages into one long image.
        choose(1);
        // The joined picture is written to pdfPagesDir, named by the ExportName extra plus ".jpg".
        File joint = new File(app.scanner.StoragePaths.pdfPagesDir, export.getStringExtra("ExportName") + ".jpg");
        // the loading dialog has no buttons; the completion dialog, shown once the file is closed, has Delete
        FileTabs.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog done
                && done.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility() == View.VISIBLE);
        Bitmap image = BitmapFactory.decodeFile(joint.getPath());
        assertEquals(2160, image.getWidth());
        // each picture scaled to the width 2160, one under the other
        assertEquals(Math.round(2160 / (417 / 208.0)) + Math.round(2160 / (208 / 625.0)), image.getHeight());
        // The first page fills the top: x 500 falls in its black left half and x 1600 in its
        // unfilled right half.
        assertTrue(Color.red(image.getPixel(500, 500)) < 40 && Color.red(image.getPixel(1600, 500)) > 215);
        // Near the bottom lies the second page's blue bottom half.
        assertTrue(Color.blue(image.getPixel(1000, image.getHeight() - 100)) > 215);
    }

    /** "PDF to pictures" given a file that is no PDF says it failed to open it and starts no export screen. */
    @Test
    public void pdfToPicturesOfAFileThatIsNoPdf() throws Exception {
        open();
        File text = new File(activity.getCacheDir(), "notes.txt");
        java.nio.file.Files.writeString(text.toPath(), "no PDF");
        // The picker result hands back a text file where a PDF is expected.
        shadowOf(activity).receiveResult(pdfTool(0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        // The failure is shown in a Snackbar, found once its text view exists in the window.
        FileTabs.until(() -> activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView message = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(app.resources2.StringResIds.failed_to_open_file), message.getText().toString());
        // Waits until the latest dialog has been closed before the started requests are checked.
        FileTabs.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Drains every started intent; each must lack a component, so only the picker's request
        // was started and no export screen.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }

    /** A label edited on its screen (LabelEvent) reloads Home, whose row shows the new label name. */
    @Test
    public void labelEditReloadsTheList() throws Exception {
        Files files = FileTabs.picture(root(), "id.jpg", 1000L);
        // The first stored label is linked to the picture before Home loads, so the row shows that
        // label's name.
        com.elderex.scanner.database.Label label = new app.data2.LabelLookup().findAll().get(0);
        new app.data2.LabelDataSource().saveLink(new com.elderex.scanner.database.Link_Files_Label(files.getUuid(), label.getUuid()));
        open();
        FileTabs.until(() -> shown().size() == 1);
        View row = FileTabs.row(home.recentDocList, files);
        assertEquals(label.getName(), ((TextView) row.findViewById(ViewIds.tv_label)).getText().toString());

        // The label screen is opened in edit mode for this label through its Action and LabelUUID
        // extras.
        com.elderex.scanner.activity.LabelAddActivity edit = org.robolectric.Robolectric.buildActivity(com.elderex.scanner.activity.LabelAddActivity.class,
                new Intent().putExtra("Action", "Action_Edit").putExtra("LabelUUID", label.getUuid())).setup().get();
        edit.nameInput.setText("Passports");
        FileTabs.later();
        edit.saveButton.performClick();
        // Once saved, LabelEvent makes Home reload, and the wait ends when the row's label reads
        // the new name.
        FileTabs.until(() -> {
            View r = FileTabs.row(home.recentDocList, files);
            return r != null && "Passports".equals(((TextView) r.findViewById(ViewIds.tv_label)).getText().toString());
        });
    }
}
