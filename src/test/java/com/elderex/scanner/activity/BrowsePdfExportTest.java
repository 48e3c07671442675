package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elderex.scanner.database.Files;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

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
public class BrowsePdfExportTest {

    /** The browse menu's PDF export writes the shown picture as a one-page PDF; delete removes it. */
    @Test
    public void pdfExportOfTheShownPictureAndDelete() throws Exception {
        File picture = OcrTestPictures.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "browse"), "browse-pdf.jpg", "Browse Pdf");
        Files files = new Files();
        files.setFilename("browse-pdf.jpg");
        files.setFile(picture);
        files.setUriType(1);
        files.setUriId(8);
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
        File pdf = new File(StoragePaths.pdfDir, "browse-pdf.pdf");
        pdf.delete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        activity.toolbar.getMenu().performIdentifierAction(ViewIds.item_export_pdf, 0);
        long deadline = System.currentTimeMillis() + 60_000;
        AlertDialog result = null;
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // the loading dialog has no title; the result dialog has one
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
                if (title != null && title.length() > 0) result = (AlertDialog) dialog;
            }
        }
        assertEquals(activity.getString(StringResIds.export_complete),
                ((TextView) result.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(1, document.getNumberOfPages());
        }
        result.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pdf.exists());
    }
}
