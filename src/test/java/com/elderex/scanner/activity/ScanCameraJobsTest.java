/*
 * Tests the camera screen and the ActionActivity shortcuts, using ScanSteps helpers for pictures,
 * the debounce, settling and finding the next started screen. The CameraFlag extra selects the
 * mode in its low three bits, with the mode strip's second and third entries setting 2 and 4.
 * Setting the top bit hides the strip. Album picks are answered through the shadow with a ClipData
 * list, which drives multi-page import, the merge of two ID-card sides into one A4 picture, and
 * the shortcuts that open text recognition or browsing. The shutter test only checks that a click
 * with no camera leaves the screen as it was.
 */
package com.elderex.scanner.activity;

import static com.elderex.scanner.activity.ScanSteps.next;
import static com.elderex.scanner.activity.ScanSteps.page;
import static com.elderex.scanner.activity.ScanSteps.pastDebounce;
import static com.elderex.scanner.activity.ScanSteps.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.photo.info.MergePhotoInfo;
import app.photo.info.PhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.resources2.StringResIds;
import app.resources2.ViewIds;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The camera screen in its modes and the app's shortcuts into the scan flow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCameraJobsTest {

    /**
     * Builds the camera with the given flag and moves past the click debounce so a test can tap
     * straight away.
     */
    private static CameraActivity camera(int flag) {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("CameraFlag", flag)).setup().get();
        pastDebounce();
        return camera;
    }

    /** Picks the pictures from the album the way the picker hands them back. */
    private static void pickFromAlbum(Activity activity, File... pictures) {
        // Takes the picker request the screen started and answers it with RESULT_OK.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The first picture starts the ClipData with a null label and the rest are added as items,
        // the shape a multi-select picker returns; an empty array would throw here.
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(pictures[0]));
        for (int i = 1; i < pictures.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(pictures[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void theModeStripSwitchesModeAndTheFlagBitHidesIt() {
        CameraActivity camera = camera(1);
        camera.modeRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Masking with 7 keeps only the mode bits; the second entry gives 2 and the third, below,
        // gives 4.
        assertEquals(2, camera.cameraFlag & 7);

        camera.modeRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, camera.cameraFlag & 7);
        // the ID-card frame asks for the portrait side first
        assertEquals(1, camera.overlayView.maskType);
        assertEquals(camera.getString(StringResIds.please_shoot_idcard_head), camera.overlayView.hintText);
        assertEquals(View.VISIBLE, camera.modeGroup.getVisibility());

        // Mode 1 with the top bit set, which leaves the strip INVISIBLE rather than GONE, so it
        // still takes its space.
        assertEquals(View.INVISIBLE, camera(0x80000001).modeGroup.getVisibility());
    }

    @Test
    public void gridlinesToggleAndStayOffForIdCards() {
        CameraActivity camera = camera(1);
        // Lines start on in mode 1; the menu item turns them off, saves false under gridlines, and
        // turns them back on.
        assertTrue(camera.overlayView.gridlines);
        camera.toolbar.getMenu().performIdentifierAction(ViewIds.item_gridlines, 0);
        assertFalse(camera.overlayView.gridlines);
        // The default of true would hide a missing write, so reading false shows the toggle was
        // stored.
        assertFalse(camera.kvStore.decodeBool("gridlines", true));
        camera.toolbar.getMenu().performIdentifierAction(ViewIds.item_gridlines, 0);
        assertTrue(camera.overlayView.gridlines);

        CameraActivity idCard = camera(4);
        // ID-card mode starts with the lines off though the stored value is true; its toggle turns
        // them on and still stores true.
        assertFalse(idCard.overlayView.gridlines);
        idCard.toolbar.getMenu().performIdentifierAction(ViewIds.item_gridlines, 0);
        assertTrue(idCard.kvStore.decodeBool("gridlines", true));
    }

    @Test
    public void theShutterWithNoCameraLeavesTheScreenOpen() {
        CameraActivity camera = camera(1);
        // Without a bound camera the shutter must neither finish the screen nor add a page.
        camera.findViewById(ViewIds.btn_shutter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(camera.isFinishing());
        assertTrue(camera.photoInfoList.isEmpty());
    }

    @Test
    public void multiModeImportsSeveralPagesAndTheThumbnailOpensBrowsing() {
        CameraActivity camera = camera(2);
        camera.findViewById(ViewIds.btn_photoAlbum).performClick();
        // Two pages of different colours picked in one go.
        pickFromAlbum(camera, page("multi1.jpg", Color.WHITE), page("multi2.jpg", Color.YELLOW));
        settle(camera);
        // The badge shows the held page count as text, and the thumbnail group appears once pages
        // are held.
        assertEquals("2", camera.badgeText.getText().toString());
        assertEquals(View.VISIBLE, camera.thumbnailGroup.getVisibility());
        // while pages are held only this mode is offered
        assertEquals(1, camera.modeAdapter.getItemCount());

        camera.thumbnailView.performClick();
        ScanBrowseActivity browse = next(camera, ScanBrowseActivity.class);
        // Browsing gets both pages, and each one already has an edit file on disk.
        assertEquals(2, browse.contentAdapter.getItemCount());
        for (PhotoInfo photo : browse.photoInfoList) {
            assertTrue(((SinglePhotoInfo) photo).editFile.exists());
        }
    }

    @Test
    public void theTwoIdCardSidesAreMergedIntoOnePicture() {
        CameraActivity camera = camera(4);
        camera.findViewById(ViewIds.btn_photoAlbum).performClick();
        // Yellow front and cyan back, so each side can be found by colour in the merged picture.
        pickFromAlbum(camera, page("front.jpg", Color.YELLOW), page("back.jpg", Color.CYAN));
        settle(camera);

        // With both sides in, the camera moves on to the merge screen, whose data holds the two
        // side pictures.
        MergeFilterActivity merge = next(camera, MergeFilterActivity.class);
        MergePhotoInfo merged = merge.mergeData;
        assertEquals(2, merged.elementPhotoInfos.size());
        // an A4 page at 400 dpi, the front card above the back card
        Bitmap picture = BitmapFactory.decodeFile(merged.getFile().getPath());
        // A4 at 400 dpi: 210 mm is 8.27 in, times 400 about 3307 pixels, and 297 mm is 11.69 in,
        // about 4677.
        assertEquals(3307, picture.getWidth());
        assertEquals(4677, picture.getHeight());
        // Points on the centre column at about a third and two thirds of the height; low blue
        // above means yellow and low red below means cyan, so the front sits over the back.
        assertTrue(Color.blue(picture.getPixel(1653, 1541)) < 100);
        assertTrue(Color.red(picture.getPixel(1653, 3136)) < 100);

        pastDebounce();
        // The list is laid out before taking the holder at position 4, and that filter must be
        // applied to both sides.
        ScanSteps.layout(merge.filterRecycler);
        merge.filterRecycler.findViewHolderForAdapterPosition(4).itemView.performClick();
        settle(merge);
        for (SinglePhotoInfo side : merged.elementPhotoInfos) {
            assertEquals(4, side.filterType);
        }
        merge.findViewById(ViewIds.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Next hands the result screen one merged picture rather than two pages.
        ResultActivity result = next(merge, ResultActivity.class);
        assertTrue(result.photoInfoList.get(0) instanceof MergePhotoInfo);
    }

    @Test
    public void eachShortcutStartsItsFlow() {
        // Both permissions are granted first so no shortcut is held up asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        ActionActivity scan = Robolectric.buildActivity(ActionActivity.class,
                new Intent().putExtra("Action", "Action_SmartScan")).setup().get();
        Intent camera = shadowOf(scan).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // Smart scan opens the camera in mode 1 and finishes the shortcut screen; the ID-card
        // shortcut opens mode 4.
        assertEquals(1, camera.getIntExtra("CameraFlag", 0));
        assertTrue(scan.isFinishing());
        Intent idCard = shadowOf(Robolectric.buildActivity(ActionActivity.class,
                new Intent().putExtra("Action", "Action_IDCardScan")).setup().get()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), idCard.getComponent().getClassName());
        assertEquals(4, idCard.getIntExtra("CameraFlag", 0));

        File picture = page("shortcut.jpg", Color.WHITE);
        ActionActivity recog = Robolectric.buildActivity(ActionActivity.class,
                new Intent().putExtra("Action", "Action_TextRecognition")).setup().get();
        // Text recognition opens the album first and passes the picked URI on in the UriList
        // extra.
        pickFromAlbum(recog, picture);
        Intent text = shadowOf(recog).getNextStartedActivity();
        assertEquals(TextRecogActivity.class.getName(), text.getComponent().getClassName());
        assertEquals(Uri.fromFile(picture), text.<Uri>getParcelableArrayListExtra("UriList").get(0));

        ActionActivity importing = Robolectric.buildActivity(ActionActivity.class,
                new Intent().putExtra("Action", "Action_ImportPicture")).setup().get();
        pickFromAlbum(importing, picture);
        Intent browse = shadowOf(importing).getNextStartedActivity();
        assertEquals(ScanBrowseActivity.class.getName(), browse.getComponent().getClassName());
        // Picture import opens browsing in mode 2 with the picks and finishes itself.
        assertEquals(2, browse.getIntExtra("CameraFlag", 0));
        ArrayList<Uri> uris = browse.getParcelableArrayListExtra("UriList");
        assertEquals(Uri.fromFile(picture), uris.get(0));
        assertTrue(importing.isFinishing());
    }
}
