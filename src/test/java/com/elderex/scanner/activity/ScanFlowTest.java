/*
 * Drives the camera, crop, filter and result screens under Robolectric with native graphics, using
 * a generated picture of a white page on a dark ground. Each test builds CameraActivity with the
 * CameraFlag extra set to 1 and feeds it a picture. It then calls settle, which waits for the
 * activity's executor to drain and for the main looper to run what was posted back. next reads the
 * intent the previous screen started for a result, checks its target class and builds that screen
 * from the same intent, so its extras carry over. The first test follows an imported picture to a
 * saved file and one database row; the second sends a captured shot through the capture callback.
 */
package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import app.photo.info.SinglePhotoInfo;
import app.resources2.ViewIds;
import app.scanner.StoragePaths;

import com.elderex.scanner.base.BaseScanActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.util.ImageUtils;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The scan screens as a user drives them, on a picture made here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanFlowTest {

    /** A dark 400x600 picture with a white 200x300 page in it. */
    private static File page() {
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 30, 30));
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // Left 100, top 150, right 300, bottom 450 give a 200x300 page centred in the 400x600
        // picture, which is the size the crop assertion later expects.
        new Canvas(bitmap).drawRect(100, 150, 300, 450, paint);
        // The name is fixed, so every call overwrites the same page.jpg in the app's cache
        // directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.jpg");
        ImageUtils.saveBitmap(bitmap, file);
        return file;
    }

    /** Lets the screen's background work finish, then runs what it posted. */
    private static void settle(BaseScanActivity activity) throws InterruptedException {
        // At most 200 rounds of 20 ms, about 4 seconds; if the executor never drains, the loop
        // just ends without failing and the later assertions report it.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.executor.getActiveCount() == 0 && activity.executor.getQueue().isEmpty()) {
                // A quiet executor is not taken as the end at once: after a short sleep the looper
                // runs again, since what it runs may hand new work to the executor, and only an
                // executor still idle after that ends the wait.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                if (activity.executor.getActiveCount() == 0) {
                    return;
                }
            }
            Thread.sleep(20);
        }
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivityForResult removes the intent it returns, so each call consumes one
        // started screen.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // Building from the started intent hands its extras to the new screen, and setup takes it
        // through to resumed and visible.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    @Test
    public void importCropFilterAndSaveLandsAFileInTheFolder() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("CameraFlag", 1)).setup().get();
        // The buttons ignore taps in the first 500 ms of the clock (DebouncedClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The album button starts a picker for a result; receiveResult answers it with the file
        // URI of the generated page, as a user picking it would.
        camera.findViewById(ViewIds.btn_photoAlbum).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(page())));
        settle(camera);

        SinglePhotoInfo photo = (SinglePhotoInfo) camera.photoInfoList.get(0);
        // The first photo's edited copy must sit under the cache edit directory.
        assertTrue(photo.editFile.getPath().startsWith(StoragePaths.cacheEditDir));
        Bitmap cropped = BitmapFactory.decodeFile(photo.editFile.getPath());
        // The white page is cut out: about 200x300, not the whole 400x600 picture.
        assertTrue(Math.abs(cropped.getWidth() - 200) < 12 && Math.abs(cropped.getHeight() - 300) < 12);

        CropActivity crop = next(camera, CropActivity.class);
        crop.findViewById(ViewIds.btn_save).performClick();
        settle(crop);

        FilterActivity filter = next(crop, FilterActivity.class);
        // Choosing filter 1 names the filtered file with a "_1.jpg" ending, so the index shows up
        // in the file name checked below.
        filter.filterAdapter.select(1);
        settle(filter);
        SinglePhotoInfo filtered = filter.photoInfoList2.get(0);
        assertEquals(1, filtered.filterType);
        assertTrue(filtered.filterFile.getName().endsWith("_1.jpg"));
        filter.findViewById(ViewIds.btn_next).performClick();
        settle(filter);

        ResultActivity result = next(filter, ResultActivity.class);
        // The target folder is read before finishing, while the screen still holds it.
        File folder = result.currentFolder.getFile();
        result.findViewById(ViewIds.btn_finish).performClick();
        // Up to 200 rounds of 20 ms, running the looper each time, so the save's posted work
        // completes and the screen finishes.
        for (int i = 0; i < 200 && !result.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The saved name is the title text plus "_1.jpg"; exactly one Files row must carry it, so
        // a doubled save fails the test.
        String name = result.titleText.getText() + "_1.jpg";
        assertTrue(new File(folder, name).exists());
        List<Files> rows = LitePal.where("filename = ?", name).find(Files.class);
        assertEquals(1, rows.size());
    }

    @Test
    public void aShotIsCroppedLikeAnImport() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("CameraFlag", 1)).setup().get();
        // Calling the capture callback directly with a result pointing at the generated page needs
        // no camera, and the shot must then be cropped and passed to the crop screen just like an
        // import.
        new app.listener2.CameraCaptureCallback(camera)
                .onImageSaved(new androidx.camera.core.ImageCapture.OutputFileResults(Uri.fromFile(page())));
        settle(camera);
        SinglePhotoInfo photo = (SinglePhotoInfo) camera.photoInfoList.get(0);
        assertTrue(photo.editFile.exists());
        assertEquals(CropActivity.class.getName(),
                shadowOf(camera).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
