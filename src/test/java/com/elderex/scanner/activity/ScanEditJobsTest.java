/*
 * Drives the scan-editing screens as a user would. Pictures from ScanSteps go into the camera's
 * capture callback or straight into the browse screen, and each test steps through crop, filter
 * and result. It follows started intents with next, and hands results back by hand because
 * Robolectric does not deliver them. Helpers chain the screens (cropAShot feeds filterAShot), lay
 * out lists before taking rows, send raw touch events to the crop view, and check that edit
 * screens were started to return. Saves are checked on disk and in the LitePal tables, including
 * labels, recognised text, search and the main screen's File tab.
 */
package com.elderex.scanner.activity;

import static com.elderex.scanner.activity.ScanSteps.layout;
import static com.elderex.scanner.activity.ScanSteps.next;
import static com.elderex.scanner.activity.ScanSteps.page;
import static com.elderex.scanner.activity.ScanSteps.pastDebounce;
import static com.elderex.scanner.activity.ScanSteps.settle;
import static com.elderex.scanner.activity.ScanSteps.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.holder.CropHolder;
import app.holder.NameInputHolder;
import app.photo.info.SinglePhotoInfo;
import app.resources2.ViewIds;
import app.file.ui.FileTabs;
import app.file.ui.SearchResultFragment;
import app.scanner.LoginHelper;
import app.scanner.StoragePaths;
import app.ui2.ChooseSheet;
import app.ui2.PathChooseDialog;
import app.ui2.PhotoNameSheet;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.customview.CropImageView;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.database.Link_Files_Label;
import com.elderex.scanner.database.Recognition_Text;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Browsing, cropping, filtering and saving the scanned pages, as a user drives the screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanEditJobsTest {

    /** A shot of one page on the single-mode camera, and the crop screen it opens. */
    private static CropActivity cropAShot(File shot) {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("CameraFlag", 1)).setup().get();
        // Feeds the picture to the capture callback as a saved image, the path a finished shot
        // takes into the crop screen.
        new app.listener2.CameraCaptureCallback(camera)
                .onImageSaved(new androidx.camera.core.ImageCapture.OutputFileResults(Uri.fromFile(shot)));
        settle(camera);
        CropActivity crop = next(camera, CropActivity.class);
        // Past the debounce so the crop screen's first click counts.
        pastDebounce();
        return crop;
    }

    private static FilterActivity filterAShot(File shot) {
        CropActivity crop = cropAShot(shot);
        // Saving the crop unchanged leads on to the filter screen.
        crop.findViewById(ViewIds.btn_save).performClick();
        settle(crop);
        FilterActivity filter = next(crop, FilterActivity.class);
        pastDebounce();
        return filter;
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out first so the holder at the position exists before it is read.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, and the final 0 is the meta state; the event is
        // recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the crop view's first corner to its top-left end. */
    private static void dragFirstCorner(CropImageView view) {
        // Crop points are image pixels; the image matrix maps them to view coordinates and padding
        // is added, e.g. a corner mapped to (40, 30) with 16 padding is touched at (56, 46).
        Point corner = view.getCropPoints()[0];
        float[] at = {corner.x, corner.y};
        view.getImageMatrix().mapPoints(at);
        float x = at[0] + view.getPaddingLeft();
        float y = at[1] + view.getPaddingTop();
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // Moves and lifts at the padding corner, the top-left of the image area, which the crop
        // test reads back as about (0, 0).
        touch(view, MotionEvent.ACTION_MOVE, view.getPaddingLeft(), view.getPaddingTop());
        touch(view, MotionEvent.ACTION_UP, view.getPaddingLeft(), view.getPaddingTop());
    }

    /** The screen from started to edit and return, checking its class and the return extra. */
    private static <T extends Activity> T returning(Activity from, Class<T> type) {
        T screen = next(from, type);
        // Screens opened for editing from browsing carry NextActivity set to Return, and the test
        // hands their result back rather than following a new screen.
        assertEquals("Return", screen.getIntent().getStringExtra("NextActivity"));
        pastDebounce();
        return screen;
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    private static void handBack(Activity to, Activity finished) {
        assertTrue(finished.isFinishing());
        // Replays the finished screen's result code and intent into the starter, using the
        // finished screen's own intent as the request.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browsePagesDeleteReplaceEditFilterAndNext() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(page("b1.jpg", Color.WHITE)));
        uris.add(Uri.fromFile(page("b2.jpg", Color.YELLOW)));
        // what the import-picture shortcut starts
        ScanBrowseActivity browse = Robolectric.buildActivity(ScanBrowseActivity.class,
                new Intent().putExtra("CameraFlag", 2).putParcelableArrayListExtra("UriList", uris)).setup().get();
        settle(browse);
        pastDebounce();
        assertEquals(2, browse.contentAdapter.getItemCount());
        // The page label reads current over total, counted from 1.
        assertEquals("1/2", browse.pageText.getText().toString());

        browse.nextPageButton.performClick();
        // Waits for the pager's position to change before the label is read.
        until(() -> browse.getCurrentPosition() == 1);
        assertEquals("2/2", browse.pageText.getText().toString());

        // delete the page shown
        browse.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One page is left and the pager falls back to position 0.
        assertEquals(1, browse.contentAdapter.getItemCount());
        until(() -> browse.getCurrentPosition() == 0);

        // replace it with a picture from the album
        browse.replaceButton.performClick();
        ChooseSheet sheet = (ChooseSheet) ShadowDialog.getLatestDialog();
        // The replace sheet's second row opens the album, and its picker is answered with a new
        // cyan picture.
        row(sheet.recyclerView, 1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(browse).getNextStartedActivityForResult();
        File replacement = page("b3.jpg", Color.CYAN);
        shadowOf(browse).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(replacement)));
        // Waits until the page's origin is the replacement; the count stays 1 and a new edit file
        // exists.
        until(() -> Uri.fromFile(replacement).equals(((SinglePhotoInfo) browse.contentAdapter.getItem(0)).originUri));
        assertEquals(1, browse.contentAdapter.getItemCount());
        assertTrue(((SinglePhotoInfo) browse.contentAdapter.getItem(0)).editFile.exists());

        // edit: the page turned on the crop screen comes back turned
        browse.editButton.performClick();
        CropActivity crop = returning(browse, CropActivity.class);
        crop.rotateButton.performClick();
        crop.saveButton.performClick();
        settle(crop);
        handBack(browse, crop);
        assertEquals(1, browse.contentAdapter.getItemCount());
        Bitmap turned = BitmapFactory.decodeFile(((SinglePhotoInfo) browse.contentAdapter.getItem(0)).editFile.getPath());
        // A quarter turn makes the page wider than tall, showing the rotation came back with the
        // result.
        assertTrue(turned.getWidth() > turned.getHeight());

        // filter: the effect chosen comes back with the page
        browse.filterButton.performClick();
        FilterActivity filter = returning(browse, FilterActivity.class);
        // Row 2 of the filter list, so filterType 2 is expected on the page when it comes back.
        row(filter.filterRecycler, 2).performClick();
        settle(filter);
        filter.btnNext.performClick();
        settle(filter);
        handBack(browse, filter);
        assertEquals(1, browse.contentAdapter.getItemCount());
        assertEquals(2, ((SinglePhotoInfo) browse.contentAdapter.getItem(0)).filterType);

        browse.nextItemButton.performClick();
        // Next moves the one remaining page on to the result screen.
        ResultActivity result = next(browse, ResultActivity.class);
        assertEquals(1, result.photoInfoList.size());
    }

    /** Imported pages are named in the result screen's sheet: a typed name names the saved file, an empty one keeps the date name. */
    @Test
    public void importedPagesAreNamedOnTheResultScreen() {
        ArrayList<Uri> uris = new ArrayList<>();
        // Three white pages named n1 to n3.
        for (int i = 1; i <= 3; i++) uris.add(Uri.fromFile(page("n" + i + ".jpg", Color.WHITE)));
        ScanBrowseActivity browse = Robolectric.buildActivity(ScanBrowseActivity.class,
                new Intent().putExtra("CameraFlag", 2).putParcelableArrayListExtra("UriList", uris)).setup().get();
        settle(browse);
        pastDebounce();
        browse.nextItemButton.performClick();
        ResultActivity result = next(browse, ResultActivity.class);
        pastDebounce();

        result.titleText.performClick();
        PhotoNameSheet sheet = (PhotoNameSheet) ShadowDialog.getLatestDialog();
        layout(sheet.recyclerView);
        // The title shows a date-based default name, and each row hints that name plus an
        // underscore and its number from 1.
        String date = result.titleText.getText().toString();
        NameInputHolder[] rows = new NameInputHolder[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = (NameInputHolder) sheet.recyclerView.findViewHolderForAdapterPosition(i);
            assertEquals(date + "_" + (i + 1), rows[i].nameEdit.getHint().toString());
        }
        // Only rows 1 and 3 get names; row 2 stays empty and keeps its hint.
        rows[0].nameEdit.setText("Front");
        rows[2].nameEdit.setText("Back");
        sheet.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Front", result.photoInfoList.get(0).name);

        result.finishButton.performClick();
        until(result::isFinishing);
        File folder = result.currentFolder.getFile();
        // Expected files are the typed names for pages 1 and 3 and the date name with _2 for page
        // 2, each with exactly one database row.
        for (String name : new String[]{"Front.jpg", date + "_2.jpg", "Back.jpg"}) {
            assertTrue(name, new File(folder, name).exists());
            assertEquals(1, LitePal.where("filename = ?", name).count(Files.class));
        }
    }

    @Test
    public void pagesAddedFromTheResultScreenGoBackToItInsteadOfOpeningASecondOne() {
        ArrayList<String> stack = new ArrayList<>();
        stack.add(ResultActivity.class.getName());
        stack.add(CameraActivity.class.getName());
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(page("added.jpg", Color.WHITE)));
        ScanBrowseActivity browse = Robolectric.buildActivity(ScanBrowseActivity.class, new Intent()
                .putExtra("CameraFlag", 0x80000002).putStringArrayListExtra("ActivityStack", stack)
                .putParcelableArrayListExtra("UriList", uris)).setup().get();
        settle(browse);
        pastDebounce();
        browse.nextItemButton.performClick();
        // Next finishes with RESULT_OK, names ResultActivity in ReturnToActivity, carries the one
        // page, and starts no new screen for a result.
        assertTrue(browse.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browse).getResultCode());
        assertEquals(ResultActivity.class.getName(), shadowOf(browse).getResultIntent().getStringExtra("ReturnToActivity"));
        assertEquals(1, shadowOf(browse).getResultIntent().getParcelableArrayListExtra("PhotoInfoList").size());
        assertNull(shadowOf(browse).getNextStartedActivityForResult());
    }

    @Test
    public void cropDragSmartPointsRotateAndSave() {
        CropActivity crop = cropAShot(page("crop.jpg", Color.WHITE));
        SinglePhotoInfo photo = crop.pageItems.get(0);
        CropHolder holder = (CropHolder) crop.cropRecyclerView.findViewHolderForAdapterPosition(0);
        // The crop view has no points until it has laid out, so the test waits before dragging.
        until(() -> holder.cropView.getCropPoints() != null);

        dragFirstCorner(holder.cropView);
        // editCoords hold the first corner in image pixels, about (0, 0) within a pixel after the
        // drag; the page's state flag then reads 2.
        assertEquals(0f, photo.editCoords[0], 1f);
        assertEquals(0f, photo.editCoords[1], 1f);
        assertEquals((byte) 2, crop.pageAdapterHolder.stateFlags.get(photo.uuid));

        crop.smartButton.performClick();
        // The smart button puts the detected corners back exactly.
        assertArrayEquals(photo.smartCoords, photo.editCoords, 0f);

        dragFirstCorner(holder.cropView);
        crop.rotateButton.performClick();
        // One rotate press adds 90 degrees.
        assertEquals(90, photo.editRotation);
        crop.saveButton.performClick();
        settle(crop);
        // the perspective crop of the dragged corners, turned a quarter, in the edit cache
        assertTrue(photo.editFile.getPath().startsWith(StoragePaths.cacheEditDir));
        Bitmap cropped = BitmapFactory.decodeFile(photo.editFile.getPath());
        // Only lower bounds are checked, since the exact size depends on the perspective crop.
        assertTrue(cropped.getWidth() > 400 && cropped.getHeight() > 280);
        next(crop, FilterActivity.class);
    }

    @Test
    public void filterEffectsRotateWatermarkShareAndNext() {
        FilterActivity filter = filterAShot(page("filter.jpg", Color.WHITE));
        SinglePhotoInfo photo = filter.photoInfoList2.get(0);
        // Effects 1 to 4 then 0: each non-zero effect writes filter_N.jpg in the filter cache,
        // e.g. filter_3.jpg for 3, while 0 points the filter file back at the edit file.
        for (int effect : new int[]{1, 2, 3, 4, 0}) {
            row(filter.filterRecycler, effect).performClick();
            settle(filter);
            assertEquals(effect, photo.filterType);
            assertEquals(effect == 0 ? photo.editFile : new File(StoragePaths.cacheFilterDir, "filter_" + effect + ".jpg"), photo.filterFile);
            assertTrue(photo.filterFile.exists());
        }
        // Effect 4 is chosen again before rotating and watermarking.
        row(filter.filterRecycler, 4).performClick();
        settle(filter);

        filter.btnRotateCw.performClick();
        // Rotation is kept per page in the editor's map, keyed by the page's uuid.
        assertEquals(90, filter.filterEditor.rotationDegrees.get(photo.uuid));

        filter.btnWatermark.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.et_name)).setText("Copy for ACME");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The watermark picture may appear later, so the test polls for the file.
        until(() -> photo.waterMarkFile != null && photo.waterMarkFile.exists());
        assertEquals("Copy for ACME", photo.waterMarkText);

        // an app that takes shared pictures
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.share";
        info.activityInfo.name = "Share";
        // Registers an app for single-image sends so the share item has a target.
        shadowOf(filter.getPackageManager()).addResolveInfoForIntent(send, info);
        filter.toolbar.getMenu().performIdentifierAction(ViewIds.item_share, 0);
        // A one-slot array lets the lambda keep the intent it pulled, since a lambda can only
        // capture effectively final locals.
        Intent[] chooser = new Intent[1];
        // the started screens are recorded app-wide: earlier ones of the flow come first
        until(() -> (chooser[0] = shadowOf(filter).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        Intent shared = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a single-picture ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, shared.getAction());

        filter.btnNext.performClick();
        settle(filter);
        // Waits until the filter screen has started something for a result, then checks it is the
        // result screen.
        until(() -> shadowOf(filter).peekNextStartedActivityForResult() != null);
        next(filter, ResultActivity.class);
    }

    @Test
    public void resultRenamesChoosesFolderAndLabelsAndTheFileTabShowsTheSave() {
        // Stored before MainActivity is built, so the main screen opens with the agreement version
        // already set.
        MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen opens on its File tab first so the later save can be seen there.
        main.navigationBar.setSelectedItemId(ViewIds.item_file);
        shadowOf(Looper.getMainLooper()).idle();

        FilterActivity filter = filterAShot(page("result.jpg", Color.WHITE));
        filter.btnNext.performClick();
        ResultActivity result = next(filter, ResultActivity.class);
        pastDebounce();

        result.titleText.performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(ViewIds.et_name)).setText("Receipt");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The typed name replaces the title and later becomes the saved file's name.
        assertEquals("Receipt", result.titleText.getText().toString());

        // a new folder made in the chooser, and saved into
        result.findViewById(ViewIds.cl_savePath).performClick();
        PathChooseDialog chooser = (PathChooseDialog) ShadowDialog.getLatestDialog();
        // Under Robolectric this moves the clock 600 ms, past the click debounce, so the chooser's
        // buttons take clicks.
        SystemClock.sleep(600);
        until(() -> chooser.currentFolder != null);
        chooser.createDirButton.performClick();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(ViewIds.et_name)).setText("Receipts");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new folder lands under the all-documents folder with the typed name.
        Folder receipts = LitePal.where("path = ?", StoragePaths.allDocumentsDir + "/Receipts").findFirst(Folder.class);
        assertNotNull(receipts);
        FileTabs.chooseFolder(chooser, receipts);
        // Choosing the folder in the dialog updates the result screen's folder and its path label.
        assertEquals(receipts.getUuid(), result.currentFolder.getUuid());
        assertEquals("Receipts", result.pathText.getText().toString());

        // Waits for more than one label, then selects the first whose uuid is not ---, passing
        // over that entry.
        until(() -> result.labelAdapter.getItemCount() > 1);
        Label label = null;
        for (int i = 0; i < result.labelAdapter.getItemCount() && label == null; i++) {
            Label candidate = (Label) result.labelAdapter.getItems().get(i);
            if (!"---".equals(candidate.getUuid())) {
                row(result.labelRecycler, i).performClick();
                label = candidate;
            }
        }
        assertTrue(result.labelAdapter.isSelected(label));

        result.finishButton.performClick();
        until(result::isFinishing);
        // The saved file is the renamed title plus .jpg in the chosen folder, with one Files row
        // there and a link row to the chosen label.
        File saved = new File(receipts.getPath(), "Receipt.jpg");
        assertTrue(saved.exists());
        List<Files> rows = LitePal.where("filename = ? and folder_uuid = ?", "Receipt.jpg", receipts.getUuid()).find(Files.class);
        assertEquals(1, rows.size());
        assertTrue(LitePal.isExist(Link_Files_Label.class, "files_uuid = ? and label_uuid = ?", rows.get(0).getUuid(), label.getUuid()));

        // the File tab shows the saved page in its folder
        app.file.ui.FileFragment tab = (app.file.ui.FileFragment) main.currentFragment;
        // The tab's list first shows the folder; clicking it after the debounce opens it, and it
        // must list the saved file.
        until(() -> FileTabs.row(tab.fileRecyclerView, receipts) != null);
        SystemClock.sleep(600);
        FileTabs.row(tab.fileRecyclerView, receipts).performClick();
        until(() -> FileTabs.row(tab.fileRecyclerView, item -> item instanceof Files && "Receipt.jpg".equals(((Files) item).getFilename())) != null);
    }

    /** A saved page's printed words are recognised in the background and stored; search finds them for a VIP. */
    @Test
    public void savedPageTextIsRecognisedAndFoundBySearch() throws Exception {
        MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The picture carries printed words for the recogniser to find.
        FilterActivity filter = filterAShot(OcrTestPictures.shot(RuntimeEnvironment.getApplication().getCacheDir(), "words.jpg", "INVOICE 2024"));
        filter.btnNext.performClick();
        ResultActivity result = next(filter, ResultActivity.class);
        pastDebounce();
        result.finishButton.performClick();
        until(result::isFinishing);
        // The saved file's name starts with the title text, so a LIKE prefix match finds its row.
        Files saved = LitePal.where("filename like ?", result.titleText.getText() + "%").findFirst(Files.class);
        // Recognition runs in the background after saving, so the test polls for a stored row
        // whose text contains INVOICE.
        until(() -> LitePal.isExist(Recognition_Text.class, "files_uuid = ? and text like ?", saved.getUuid(), "%INVOICE%"));

        // VIP, set paid by the test
        LoginHelper.loginStore.encode("loginState", 1);
        // Login state 1 and a VIP time one day ahead (86,400,000 ms) make the user count as a paid
        // member for the search.
        LoginHelper.loginStore.encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchInput.setText("INVOICE");
        // The result fragment is found by its class-name tag, and the search must list exactly the
        // saved file.
        SearchResultFragment found = (SearchResultFragment) search.getSupportFragmentManager().findFragmentByTag(SearchResultFragment.class.getName());
        until(() -> found.adapter.fileSection.getItemCount() == 1);
        assertEquals(saved.getUuid(), ((Files) found.adapter.fileSection.getItem(0)).getUuid());
    }
}
