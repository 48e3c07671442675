/*
 * Seeds one folder at the all-documents path and two file rows, each backed by a JPEG from
 * OcrTestPictures, then types part of one name into SearchActivity and checks that only that file
 * is listed in the file-name section.
 */
package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.file.ui.SearchResultFragment;
import app.scanner.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class SearchByNameTest {

    /** Typing part of a file's name lists that file in the file-name section. */
    @Test
    public void typingAFileNameFindsIt() throws Exception {
        Folder folder = new Folder();
        folder.setPath(StoragePaths.allDocumentsDir);
        folder.initSaveArg();
        folder.save();
        for (String name : new String[]{"invoice.jpg", "letter.jpg"}) {
            OcrTestPictures.jpeg(new File(StoragePaths.allDocumentsDir), name, name);
            Files files = new Files();
            files.setFolder_uuid(folder.getUuid());
            files.setDirPath(folder.getPath());
            files.setFilename(name);
            files.initSaveArg();
            files.save();
        }

        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        a.searchInput.setText("invoi");
        SearchResultFragment f = null;
        // Polls every 100 ms for up to 20 seconds, looking the result fragment up again each round
        // by its class-name tag, since it may not be added yet when typing starts.
        long deadline = System.currentTimeMillis() + 20_000;
        while ((f == null || f.adapter.tagSection.getItemCount() == 0) && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            f = (SearchResultFragment) a.getSupportFragmentManager().findFragmentByTag(SearchResultFragment.class.getName());
        }
        // "invoi" matches invoice.jpg but not letter.jpg, so exactly one row is expected.
        assertEquals(1, f.adapter.tagSection.getItems().size());
        assertEquals("invoice.jpg", ((Files) f.adapter.tagSection.getItems().get(0)).getFilename());
    }
}
