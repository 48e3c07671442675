/*
 * Drives the export screen end to end under Robolectric. Each test draws two pictures and starts
 * the screen with an export type and name in the intent. It presses export, polls until a titled
 * alert dialog shows, then opens the written file and counts what it holds. The PDF test also
 * checks the dialog title against the completion text, while the Word test only counts embedded
 * pictures. The shared helper deletes the target file before exporting, so a file left by an
 * earlier run cannot pass the check.
 */
package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import app.photo.info.PhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.scanner.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class PdfExportActivityTest {

    /** Starts the export screen on two drawn pictures, presses export and waits for the result. */
    private PdfExportActivity export(int exportType, String name, File result) throws Exception {
        // Pictures are drawn into an export folder in the app cache, named from their text with
        // spaces made underscores, e.g. "Page One" becomes Page_One.jpg.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "export");
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        for (String text : new String[]{"Page One", "Page Two"}) {
            SinglePhotoInfo photo = new SinglePhotoInfo();
            photo.originUri = Uri.fromFile(OcrTestPictures.jpeg(dir, text.replace(' ', '_') + ".jpg", text));
            photos.add(photo);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfExportActivity.class)
                .putExtra("ExportType", exportType)
                .putExtra("ExportName", name)
                .putParcelableArrayListExtra("PhotoInfoList", photos);
        PdfExportActivity activity = Robolectric.buildActivity(PdfExportActivity.class, intent).setup().get();
        // Deleted after setup and before the click, so the file the caller opens later can only be
        // the one this export wrote.
        result.delete();
        // Runs a second of main-looper time before the click, as the other export tests do to get
        // past the click debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(ViewIds.btn_export).performClick();
        // Polls by sleeping 100 ms of real time and draining the main looper each round, stopping
        // once a result dialog shows or after 60 seconds; a timeout is not reported here, so the
        // caller's assertions catch it.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!isResultShown(activity) && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * True only when the newest dialog is a showing AlertDialog with a non-empty title, so an
     * untitled or closed dialog keeps the wait going.
     */
    private static boolean isResultShown(PdfExportActivity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) return false;
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title != null && title.getText().length() > 0;
    }

    @Test
    public void pdfExportWritesOnePagePerPicture() throws Exception {
        File pdf = new File(StoragePaths.pdfDir, "two-pages.pdf");
        // Type 1 writes into the PDF folder under the given name plus .pdf, and PDFBox reads it
        // back below.
        PdfExportActivity activity = export(1, "two-pages", pdf);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(StringResIds.export_complete), title.getText().toString());

        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(2, document.getNumberOfPages());
        }
    }

    @Test
    public void wordExportHoldsEveryPicture() throws Exception {
        File docx = new File(StoragePaths.wordDir, "two-pictures.docx");
        // Type 2 writes a .docx into the Word folder; getAllPictures counting two shows both drawn
        // pages were embedded.
        export(2, "two-pictures", docx);
        try (XWPFDocument document = new XWPFDocument(new FileInputStream(docx))) {
            assertEquals(2, document.getAllPictures().size());
        }
    }
}
