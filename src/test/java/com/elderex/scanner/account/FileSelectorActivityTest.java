/*
 * Drives the file picker screen on a small directory tree under the app's external files
 * directory. open() starts it with a root path and a pdf-only type list. click() lays out the list
 * so a row can be tapped by position. The first test checks what is listed, that tapping a folder
 * descends into it, and that tapping a file returns its path. The second presses back repeatedly
 * until the screen finishes without a result.
 */
package com.elderex.scanner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.custommodule.fileselector.FileSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The folder browser: lists folders and files of the asked type, opens a folder, returns a picked file. */
@RunWith(RobolectricTestRunner.class)
public class FileSelectorActivityTest {

    /**
     * findViewHolderForAdapterPosition only finds rows that are laid out, so the list is measured
     * and laid out at a phone-sized 1080×1920 before the tap.
     */
    private static void click(RecyclerView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The selector started at root, asked for PDF files. */
    private static FileSelectorActivity open(File root) {
        // The root goes in the file_root extra and the accepted extensions in the file_type list,
        // here only pdf.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileSelectorActivity.class)
                .putExtra("file_root", root.getPath())
                .putStringArrayListExtra("file_type", new ArrayList<>(Arrays.asList("pdf")));
        // setup() runs the activity through create, start and resume, so it is showing when
        // returned.
        return Robolectric.buildActivity(FileSelectorActivity.class, intent).setup().get();
    }

    @Test
    public void listsMatchingFilesOpensFoldersAndReturnsThePickedFile() throws Exception {
        // Storage permission is granted before the activity starts, so the selector sees it from
        // its first check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File root = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "sel");
        File sub = new File(root, "Sub");
        assertTrue(sub.mkdirs());
        // Builds a root holding a.pdf, b.txt and a folder Sub, and a Sub holding c.pdf.
        for (File f : new File[]{new File(root, "a.pdf"), new File(root, "b.txt"), new File(sub, "c.pdf")}) {
            assertTrue(f.createNewFile());
        }
        FileSelectorActivity selector = open(root);

        // Listing is awaited rather than read at once. Two items are expected: Sub and a.pdf, with
        // b.txt left out by the type filter and the folder listed first.
        Wait.until(() -> selector.adapter.getItemCount() == 2);
        assertEquals(sub, selector.fileItems.get(0).file);
        assertEquals("a.pdf", selector.fileItems.get(1).file.getName());
        // The last view in the path strip names the current folder, which is the root's name, sel.
        assertEquals("sel", ((TextView) selector.pathLayout.getChildAt(selector.pathLayout.getChildCount() - 1)).getText().toString());

        // Tapping Sub replaces the list with its one pdf and adds Sub as the last path entry.
        click(selector.recyclerView, 0);
        Wait.until(() -> selector.adapter.getItemCount() == 1);
        assertEquals("Sub", ((TextView) selector.pathLayout.getChildAt(selector.pathLayout.getChildCount() - 1)).getText().toString());

        // Tapping a file ends the screen with RESULT_OK and a file_path_list extra holding its
        // absolute path.
        click(selector.recyclerView, 0);
        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        assertEquals(Arrays.asList(new File(sub, "c.pdf").getAbsolutePath()), shadowOf(selector).getResultIntent().getStringArrayListExtra("file_path_list"));
    }

    /** Back climbs a folder at a time and leaves the screen at the top of the device's storage. */
    @Test
    public void backClimbsToTheStorageTopAndLeaves() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File root = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "sel");
        assertTrue(root.mkdirs());
        FileSelectorActivity selector = open(root);
        // At most 20 presses, stopping as soon as the screen is finishing. The bound keeps the
        // loop finite if back never leaves.
        for (int i = 0; i < 20 && !selector.isFinishing(); i++) {
            selector.onBackPressed();
        }
        assertTrue(selector.isFinishing());
        // Leaving by back returns RESULT_CANCELED rather than a path.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(selector).getResultCode());
    }
}
