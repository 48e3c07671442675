package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elderex.scanner.database.Files;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.scanner.StoragePaths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseWordExportTest {

    /** The browse menu's Word export writes the shown picture into a docx and reports it. */
    @Test
    public void wordExportOfTheShownPicture() throws Exception {
        File picture = OcrTestPictures.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "browse"), "page.jpg", "Browse Page");
        Files files = new Files();
        files.setFilename("page.jpg");
        files.setFile(picture);
        files.setUriType(1);
        files.setUriId(7);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(files.buildUri(), () -> {
                    try {
                        return new FileInputStream(picture);
                    } catch (java.io.FileNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ArrayList<Files> list = new ArrayList<>();
        list.add(files);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class).putParcelableArrayListExtra("FilesList", list);
        BrowseActivity activity = Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();
        File docx = new File(StoragePaths.wordDir, "page.docx");
        docx.delete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        activity.toolbar.getMenu().performIdentifierAction(ViewIds.item_export_word, 0);
        long deadline = System.currentTimeMillis() + 60_000;
        TextView title = null;
        while ((title == null || title.length() == 0) && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        }
        assertEquals(activity.getString(StringResIds.export_complete), title.getText().toString());
        try (XWPFDocument document = new XWPFDocument(new FileInputStream(docx))) {
            assertEquals(1, document.getAllPictures().size());
        }
    }
}
