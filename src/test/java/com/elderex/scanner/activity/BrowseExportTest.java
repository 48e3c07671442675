/*
 * Exports the one picture shown in the browse screen through the toolbar menu, once as Word and
 * once as PDF, with native graphics so the picture is really drawn. The browse helper gives the
 * Files row media uri type 1 and an id, and registers that uri with the shadow content resolver so
 * that reading it yields the drawn file. The export helper idles past the debounce, runs the menu
 * item and checks the result dialog's title. Each test then opens the written file with Apache POI
 * or PdfBox.
 */
package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elderex.scanner.database.Files;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.scanner.StoragePaths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseExportTest {

    /** Browse showing one picture, as a Files row whose media uri reads the drawn picture. */
    private static BrowseActivity browse(String name, long uriId) throws Exception {
        // Draws a JPEG named name into the browse cache folder with the text "Browse Page".
        File picture = OcrTestPictures.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "browse"), name, "Browse Page");
        Files files = new Files();
        files.setFilename(name);
        files.setFile(picture);
        files.setUriType(1);
        files.setUriId(uriId);
        // The supplier opens a fresh stream on the file at each read, so repeated reads of the uri
        // do not share a consumed stream.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(files.buildUri(), () -> {
                    try {
                        return new FileInputStream(picture);
                    } catch (java.io.FileNotFoundException e) {
                        // The supplier cannot throw a checked exception, so a missing file is
                        // rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ArrayList<Files> list = new ArrayList<>();
        list.add(files);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class).putParcelableArrayListExtra("FilesList", list);
        return Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();
    }

    /** Runs the menu item and returns the result dialog, checking its title. */
    private static AlertDialog export(BrowseActivity activity, int item) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performIdentifierAction runs the menu item as a tap would.
        activity.toolbar.getMenu().performIdentifierAction(item, 0);
        AlertDialog dialog = DocFiles.resultDialog();
        assertEquals(activity.getString(StringResIds.export_complete),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    /** The browse menu's Word export writes the shown picture into a docx and reports it. */
    @Test
    public void wordExportOfTheShownPicture() throws Exception {
        BrowseActivity activity = browse("page.jpg", 7);
        File docx = new File(StoragePaths.wordDir, "page.docx");
        // Removes any earlier output so that a file left by a previous run cannot pass the check;
        // the name follows the picture, page.jpg giving page.docx.
        docx.delete();
        export(activity, ViewIds.item_export_word);
        try (XWPFDocument document = new XWPFDocument(new FileInputStream(docx))) {
            // The document must embed exactly one picture, the one shown.
            assertEquals(1, document.getAllPictures().size());
        }
    }

    /** The browse menu's PDF export writes the shown picture as a one-page PDF; delete removes it. */
    @Test
    public void pdfExportOfTheShownPictureAndDelete() throws Exception {
        BrowseActivity activity = browse("browse-pdf.jpg", 8);
        File pdf = new File(StoragePaths.pdfDir, "browse-pdf.pdf");
        // Removes any earlier output; browse-pdf.jpg gives browse-pdf.pdf.
        pdf.delete();
        AlertDialog result = export(activity, ViewIds.item_export_pdf);
        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(1, document.getNumberOfPages());
        }
        // The result dialog's neutral button deletes the exported file.
        result.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pdf.exists());
    }
}
