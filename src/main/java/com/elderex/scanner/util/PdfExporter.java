/*
 * Turns a list of image URIs into a PDF saved in the app's PDF directory. Each URI is read fully
 * and embedded as a JPEG image. Any read error discards the whole document and returns null, as
 * does a failed save.
 */
package com.elderex.scanner.util;

import text.FormatUtils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.io.IOUtils;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import com.elderex.scanner.util.FileUtils;

import app.scanner.StoragePaths;

import com.elderex.scanner.base.BaseActivity;

public final class PdfExporter {

    // Builds a PDF with one page per image, each page sized to its image.
    public static File exportPdf(BaseActivity activity, List<Uri> fileUris, String fileName) {
        // Null or empty input yields null without creating a document.
        if (CollectionUtils.isEmpty(fileUris)) return null;
        PDDocument pdfDocument = new PDDocument();
        for (Uri uri : fileUris) {
            final PDPage pdfPage;
            try (InputStream inputStream = activity.getContentResolver().openInputStream(uri)) {
                // The bytes go to the JPEG factory as they are, so each source is expected to hold
                // JPEG data.
                PDImageXObject pdImage = JPEGFactory.createFromByteArray(
                        pdfDocument, IOUtils.toByteArray(inputStream));
                // Width and height come from the image dictionary in pixels, -1 if absent; the
                // page uses them as points, so a 1200x1600 image gives a 1200x1600 pt page.
                int width = pdImage.getCOSObject().getInt(COSName.WIDTH, null, -1);
                int height = pdImage.getCOSObject().getInt(COSName.HEIGHT, null, -1);
                pdfPage = new PDPage(new PDRectangle(
                        width,
                        height
                ));
                Log.i("PdfUtil", "exportPDF: 宽高为" + width + " " + height);
                Log.i("PdfUtil", "exportPDF: Util宽高为" + ImageUtils.getImageSize(activity, uri));
                pdfDocument.addPage(pdfPage);
                try (PDPageContentStream contentStream = new PDPageContentStream(pdfDocument, pdfPage)) {
                    // Drawn at the origin at its own size, the image fills the page exactly.
                    contentStream.drawImage(pdImage, 0, 0);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // One unreadable image aborts the export: the partly built document is closed and
                // no file is written.
                closeQuietly(pdfDocument);
                return null;
            }
        }
        if (TextUtils.isEmpty(fileName)) {
            // Without a name, PDF followed by the current milliseconds is used.
            fileName = "PDF" + System.currentTimeMillis();
        }
        File outputFile = new File(FormatUtils.buildPath(
                new StringBuilder(), StoragePaths.pdfDir, "/", fileName, ".pdf"));
        FileUtils.ensureDir(StoragePaths.pdfDir);
        // Any older file with the same name is removed first, so the save replaces it.
        FileUtils.deleteFile(outputFile);
        try {
            pdfDocument.save(outputFile);
            // The document is closed after saving, whether or not the save succeeds.
            pdfDocument.close();
            return outputFile;
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(pdfDocument);
            return null;
        }
    }

    private static void closeQuietly(PDDocument document) {
        try {
            document.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
