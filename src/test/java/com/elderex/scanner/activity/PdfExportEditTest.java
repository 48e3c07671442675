/*
 * Exercises the export screen's editing and result paths under native graphics. Pages are grey
 * JPEGs whose pixel widths identify them, so after drag, delete and add the test reads each PDF
 * page's media box width to check the order. Helpers build the screen from an intent, fetch view
 * holders after draining the looper, and register a receiving app so share intents resolve. The
 * result dialog's buttons are then driven to check that share streams the exact written bytes and
 * that delete removes the file. Other tests cover the two choices of the type-3 export and the
 * result screen's PDF and Word buttons.
 */
package com.elderex.scanner.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import app.photo.info.PhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.scanner.StoragePaths;

/** The export screen from the result screen; its page list (drag, delete, add), the type-3 choice, the result dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfExportEditTest {

    /** A grey JPEG whose width tells the pages apart. */
    private static File picture(int width) throws Exception {
        // Height is fixed at 200, so only the width varies, and the RGB type has no alpha channel,
        // which the JPEG writer needs.
        BufferedImage image = new BufferedImage(width, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.GRAY);
        g.fillRect(0, 0, width, 200);
        g.dispose();
        // Files are named by width, so two calls with the same width write the same file; mkdirs
        // does nothing harmful when the folder exists.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sort");
        dir.mkdirs();
        File file = new File(dir, width + ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * Each width becomes one page in order, and allowAdd is sent as the AllowAdd extra; the drag
     * test passes true and relies on an add cell after the pages.
     */
    private static PdfExportActivity start(int type, boolean allowAdd, String name, int... widths) throws Exception {
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        for (int width : widths) {
            SinglePhotoInfo photo = new SinglePhotoInfo();
            photo.originUri = Uri.fromFile(picture(width));
            photos.add(photo);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfExportActivity.class)
                .putExtra("ExportType", type).putExtra("AllowAdd", allowAdd).putExtra("ExportName", name)
                .putParcelableArrayListExtra("PhotoInfoList", photos);
        PdfExportActivity activity = Robolectric.buildActivity(PdfExportActivity.class, intent).setup().get();
        // clicks are debounced by 500 ms of SystemClock, which starts near 0 in a test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static RecyclerView.ViewHolder holder(PdfExportActivity activity, int position) {
        // Draining the looper first lets pending adapter changes lay out, so the holder for the
        // position exists; it is null if that row is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.sortRecycler.findViewHolderForAdapterPosition(position);
    }

    /** An app that takes what the share button sends. */
    private static void receiverFor(Activity activity, Intent intent) {
        // Registers an activity matching the intent in the shadow package manager, so the share
        // has a target and the test can read the started intent.
        android.content.pm.ResolveInfo receiver = new android.content.pm.ResolveInfo();
        receiver.activityInfo = new android.content.pm.ActivityInfo();
        receiver.activityInfo.packageName = "com.example.receiver";
        receiver.activityInfo.name = "Receiver";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, receiver);
    }

    @Test
    public void dragDeleteAndAddShapeThePdfThenShareAndDelete() throws Exception {
        PdfExportActivity activity = start(1, true, "sorted", 100, 200, 300);
        // the drag handler moves the first page behind the third: 200, 300, 100
        RecyclerView.ViewHolder first = holder(activity, 0), third = holder(activity, 2);
        // The drag callbacks are called directly, as ItemTouchHelper would on a drag; onMove must
        // return true for the move from 0 to 2, and onMoved gets zero drop coordinates.
        assertTrue(activity.sortAdapter.sortCallback.onMove(activity.sortRecycler, first, third));
        activity.sortAdapter.sortCallback.onMoved(activity.sortRecycler, first, 0, third, 2, 0, 0);
        // delete the first page: 300, 100
        holder(activity, 0).itemView.findViewById(ViewIds.btn_delete).performClick();
        // the add cell after the pages opens the picker; the picked picture is appended: 300, 100, 400
        holder(activity, 2).itemView.performClick();
        // The add cell starts a picker for a result, and the test answers it with a 400-pixel-wide
        // picture's file URI as the data.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(400))));

        File pdf = new File(StoragePaths.pdfDir, "sorted.pdf");
        // Deleted first so the opened PDF can only be this export's output.
        pdf.delete();
        activity.findViewById(ViewIds.btn_export).performClick();
        // Waits for the result dialog whose share and delete buttons are clicked after the PDF
        // checks.
        AlertDialog dialog = DocFiles.resultDialog();
        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(3, document.getNumberOfPages());
            int[] widths = {300, 100, 400};
            for (int i = 0; i < 3; i++) {
                // Each page's media box width matches its picture's pixel width within half a
                // unit, so widths 300, 100, 400 show the order left by drag, delete and add.
                assertEquals(widths[i], document.getPage(i).getMediaBox().getWidth(), 0.5);
            }
        }

        // share sends the written file; on a device the public folders lie inside the external storage root
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.picturesDir).getParentFile().getParentFile().toPath());
        // Resets the cached file provider roots so the share URI is built against the external
        // storage folder just set.
        com.elderex.scanner.account.BackupRestoreScreenTest.clearFileProviderRoots();
        // The share button sends a PDF with ACTION_SEND, so that intent is the one given a
        // receiver.
        receiverFor(activity, new Intent(Intent.ACTION_SEND).setType("application/pdf"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started activity is a chooser; the real send intent travels in its EXTRA_INTENT, and
        // the EXTRA_STREAM URI inside it is opened through the content resolver.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class))) {
            // Byte-for-byte equality shows the shared URI leads to the exact file written.
            assertArrayEquals(java.nio.file.Files.readAllBytes(pdf.toPath()), in.readAllBytes());
        }

        // delete removes the written file
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Drains posted work so everything the neutral button set off has run before the file is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pdf.exists());
    }

    /** Exports through the type-3 choice dialog and returns how many pictures the share button sends. */
    private static int exportPicturesAndShare(PdfExportActivity activity, int choice) throws Exception {
        // clicks are debounced by 500 ms of SystemClock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Type 3 opens a choice dialog instead of exporting at once; its list uses the rv_sort id
        // and must hold exactly two choices.
        activity.findViewById(ViewIds.btn_export).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choose = ShadowDialog.getLatestDialog();
        RecyclerView items = choose.findViewById(ViewIds.rv_sort);
        assertEquals(2, items.getAdapter().getItemCount());
        // Positions 0 and 1 are the only valid choices, as the count check above ensures.
        items.findViewHolderForAdapterPosition(choice).itemView.performClick();

        AlertDialog dialog = DocFiles.resultDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        // The title must be the export-complete text, so a failed export stops the helper here.
        assertEquals(activity.getString(StringResIds.export_complete), title.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissed so the same activity can be exported again by the second call.
        dialog.dismiss();
        // Several pictures are shared with one intent whose EXTRA_STREAM is a list of URIs; the
        // list's size is what the helper returns.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        return uris.size();
    }

    @Test
    public void pictureExportAsksIndividualOrJoined() throws Exception {
        // Type 3 with AllowAdd false and two pages of widths 100 and 200.
        PdfExportActivity activity = start(3, false, "joined", 100, 200);
        // Registered once for both exports, since both share images with ACTION_SEND_MULTIPLE.
        receiverFor(activity, new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*"));
        // one picture per page, or the pages joined into one picture
        assertEquals(2, exportPicturesAndShare(activity, 0));
        assertEquals(1, exportPicturesAndShare(activity, 1));
    }

    @Test
    public void resultScreenPdfAndWordButtonsOpenTheExportScreen() throws Exception {
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        SinglePhotoInfo photo = new SinglePhotoInfo();
        photo.originUri = Uri.fromFile(picture(100));
        // filterFile points at the same picture as originUri, giving the result screen a ready
        // file for its single page.
        photo.filterFile = new File(photo.originUri.getPath());
        photos.add(photo);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putParcelableArrayListExtra("PhotoInfoList", photos)).setup().get();
        int[] types = {1, 2};
        int[] buttons = {ViewIds.btn_pdf, ViewIds.btn_word};
        for (int i = 0; i < 2; i++) {
            // Each round idles a second first so the debounce lets the second button's click
            // through.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            result.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(result).getNextStartedActivity();
            assertEquals(PdfExportActivity.class.getName(), started.getComponent().getClassName());
            // The PDF button must start type 1 and the Word button type 2; a missing extra reads
            // as 0 and fails.
            assertEquals(types[i], started.getIntExtra("ExportType", 0));
            // The export screen is built from the captured intent to check it receives the one
            // page.
            PdfExportActivity export = Robolectric.buildActivity(PdfExportActivity.class, started).setup().get();
            assertEquals(1, export.sortAdapter.getItemCount());
        }
    }
}
