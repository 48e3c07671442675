/*
 * Opens the browse screen on two pictures written into the cache folder and checks the page
 * counter, the title, paging forward, and delete with undo. The Files list goes in through the
 * FilesList parcelable extra. Each step idles the main looper before reading views, because paging
 * and deleting post their updates to it.
 */
package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.elderex.scanner.database.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BrowseDeleteTest {

    /** Browse shows "n/m" and the name, next goes on a page, delete removes the file and undo brings it back. */
    @Test
    public void browseNextAndDeleteWithUndo() throws Exception {
        // The browse screen reads images, so the media permission is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "browse");
        ArrayList<Files> list = new ArrayList<>();
        for (String name : new String[]{"first.jpg", "second.jpg"}) {
            Files files = new Files();
            files.setFilename(name);
            // Writes one JPEG per name into the browse cache folder and points the row at it.
            files.setFile(OcrTestPictures.jpeg(dir, name, name));
            list.add(files);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class).putParcelableArrayListExtra("FilesList", list);
        BrowseActivity a = Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/2", a.pageText.getText().toString());
        // The title is the file name without its .jpg extension.
        assertEquals("first", a.toolbar.getTitle().toString());

        a.nextPageButton.performClick();
        // A second of idling lets the page change settle and the click debounce pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2/2", a.pageText.getText().toString());
        assertEquals("second", a.toolbar.getTitle().toString());

        a.deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One item remains, so the counter drops to 1/1.
        assertEquals(1, a.filesAdapter.getItemCount());
        assertEquals("1/1", a.pageText.getText().toString());

        // The snackbar's action is the undo; it must bring the item count back to 2.
        a.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, a.filesAdapter.getItemCount());
    }
}
