package com.elderex.scanner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.widget.TextView;

import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.database.Files;

import java.io.File;
import java.io.FileOutputStream;

import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.scanner.MediaUris;
import app.scanner.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings -> scan the media store: a picture the device's media store holds becomes a Files row. */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreScanTest {

    /** p.jpg in the Camera folder, held by the device's media store. */
    private static File picture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File picture = new File(StoragePaths.allDocumentsDir + "/Camera", "p.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, picture.getPath());
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, picture.lastModified() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaUris.imageContentUri, row);
        return picture;
    }

    /** Taps the scan row on the Settings screen and waits for the counts' dialog to show the message. */
    private static void scan(int countText) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // the clicks are debounced (500 ms since the clock's start); the test clock starts near 0
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settings.findViewById(ViewIds.tv_scan_mediastore).performClick();
        String counts = settings.getString(countText, 1);
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && counts.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
    }

    @Test
    public void scanAddsThePictureAndShowsTheCounts() throws Exception {
        File picture = picture();
        scan(StringResIds.add_num_item);
        assertEquals(1, LitePal.where("filename = ? and dirpath = ? and del = 0", "p.jpg", picture.getParent()).count(Files.class));
        assertTrue(picture.delete() && picture.getParentFile().delete());
    }

    /** A record whose media id went stale while its picture stays takes the new id and counts as one update. */
    @Test
    public void aRecordWithAStaleMediaIdCountsAsOneUpdate() throws Exception {
        File picture = picture();
        Files files = new Files();
        files.setDirPath(picture.getParent());
        files.setFilename("p.jpg");
        files.setUriId(987654L);
        files.initSaveArg();
        assertTrue(files.save());
        scan(StringResIds.update_num_item);
        assertEquals(1, LitePal.where("filename = ? and dirpath = ? and del = 0", "p.jpg", picture.getParent()).count(Files.class));
        assertTrue(picture.delete() && picture.getParentFile().delete());
    }
}
