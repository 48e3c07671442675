/*
 * Robolectric tests with native graphics check the photo edit rules. SinglePhotoInfo maps crop
 * corners onto a smaller image, and FilterManager writes filtered copies and tracks changed pages
 * in stateFlags keyed by uuid. MergeManager builds a collage from photos whose files may be gone.
 * Photos come from photoWithEditFile, which writes a real bitmap into the edit cache folder so the
 * filter and rotation code have pixels to read.
 */
package app.imageops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;

import app.photo.info.MergePhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.photo.info.WidthHeight;
import app.scanner.StoragePaths;

import com.elderex.scanner.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The rules the scan flow rests on: crop points mapped to the shown image, the chosen filter applied. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanRulesTest {

    /**
     * Writes a 40 by 30 bitmap filled with a strong red into the edit cache under name. It returns
     * a photo using that file as both edit and filter file with filterType 0, the unfiltered
     * starting state. The name doubles as uuid, so it also keys stateFlags.
     */
    private static SinglePhotoInfo photoWithEditFile(String name) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        File edit = new File(StoragePaths.cacheEditDir, name);
        // Creates the cache folder in case it is not there yet.
        edit.getParentFile().mkdirs();
        ImageUtils.saveBitmap(bitmap, edit);
        SinglePhotoInfo info = new SinglePhotoInfo();
        info.uuid = name;
        info.editFile = edit;
        info.filterFile = edit;
        info.filterType = 0;
        return info;
    }

    @Test
    public void cropCornersAreScaledFromTheOriginalToTheShownBitmap() {
        SinglePhotoInfo info = new SinglePhotoInfo();
        info.originWH = new WidthHeight(1000, 2000);
        info.editCoords = new float[]{100, 200, 900, 200, 900, 1800, 100, 1800};
        // The shown size is half the original on both axes, so each coordinate is halved before
        // the truncate-and-add-one rule. The y values 200 and 1800 become 100 and 900, then 101
        // and 901.
        Point[] points = info.mapScalePoints(RuntimeEnvironment.getApplication(), new WidthHeight(500, 1000));
        // Truncated, then one added: 50 -> 51, 450 -> 451.
        assertEquals(new Point(51, 101), points[0]);
        assertEquals(new Point(451, 101), points[1]);
        assertEquals(new Point(451, 901), points[2]);
        assertEquals(new Point(51, 901), points[3]);
    }

    @Test
    public void theChosenFilterIsAppliedAndChoosingTheFirstAgainRestoresIt() {
        SinglePhotoInfo info = photoWithEditFile("page.jpg");
        List<SinglePhotoInfo> items = new ArrayList<>();
        items.add(info);
        FilterManager manager = new FilterManager(RuntimeEnvironment.getApplication(), items);

        // Filter type 4 is requested for the single page; the result file is named after the edit
        // file's stem plus _4.
        manager.applyFilter(info, 4, null, false);
        assertEquals(4, info.filterType);
        assertEquals(new File(StoragePaths.cacheFilterDir, "page_4.jpg"), info.filterFile);
        Bitmap gray = BitmapFactory.decodeFile(info.filterFile.getPath());
        // Samples the centre of the 40 by 30 page.
        int p = gray.getPixel(20, 15);
        // Red, green and blue must lie within 6 of each other. The red source (200, 40, 40) is far
        // from that, so passing shows the filter rewrote the pixels.
        assertTrue(Math.abs(Color.red(p) - Color.green(p)) < 6 && Math.abs(Color.green(p) - Color.blue(p)) < 6);
        // The filtered page is recorded as changed.
        assertFalse(manager.stateFlags.isEmpty());

        // Choosing filter 0 points filterFile back at editFile and clears the page's entry,
        // leaving stateFlags empty.
        manager.applyFilter(info, 0, null, false);
        assertEquals(0, info.filterType);
        assertEquals(info.editFile, info.filterFile);
        assertTrue(manager.stateFlags.isEmpty());
    }

    @Test
    public void fourQuarterTurnsLeaveThePageUnchanged() {
        SinglePhotoInfo info = photoWithEditFile("turn.jpg");
        List<SinglePhotoInfo> items = new ArrayList<>();
        items.add(info);
        FilterManager manager = new FilterManager(RuntimeEnvironment.getApplication(), items);
        manager.rotate(info);
        // One turn records the page under its uuid with the byte 1.
        assertEquals((byte) 1, manager.stateFlags.get(info.uuid));
        manager.rotate(info);
        manager.rotate(info);
        manager.rotate(info);
        // After the fourth turn the page counts as unchanged again, while editRotation keeps
        // accumulating to 360 rather than wrapping to 0.
        assertTrue(manager.stateFlags.isEmpty());
        assertEquals(360, info.editRotation);
    }

    /** A collage whose second card cannot be read keeps both photos of its merge. */
    @Test
    public void aCollageThatCannotReadACardKeepsBothPhotos() {
        SinglePhotoInfo missing = photoWithEditFile("gone.jpg");
        // Deleting the edit file makes this card unreadable; the assertion confirms the file
        // existed first.
        assertTrue(missing.editFile.delete());
        MergePhotoInfo merge = new MergePhotoInfo();
        // A mutable ArrayList lets buildCollage change the list if it would; the size check shows
        // neither photo is dropped.
        merge.elementPhotoInfos = new ArrayList<>(List.of(photoWithEditFile("front.jpg"), missing));
        new MergeManager(RuntimeEnvironment.getApplication(), merge).buildCollage();
        assertEquals(2, merge.elementPhotoInfos.size());
    }
}
