/*
 * Robolectric tests of EditActivity opened on one saved picture. The helpers start the activity
 * from the Files row's uuid, then press a button past the click debounce and return the intent the
 * activity tried to start, without launching its target. The first test checks the intents for
 * preview, the two export buttons and the two share buttons. The second drives the folder chooser
 * dialog and the label chips, then presses finish and waits for the database rows and the moved
 * file. DocFiles supplies the stored rows, the storage setup and the looper waits that each step
 * relies on.
 */
package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.holder.ChipHolder;
import app.photo.info.PhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.resources2.ViewIds;
import app.ui2.PathChooseDialog;

@RunWith(RobolectricTestRunner.class)
public class EditJobsTest {

    private static EditActivity open(Files files) {
        // Grants the media permissions and points external storage at the app's paths before the
        // activity loads the picture.
        DocFiles.storage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("FilesUUID", files.getUuid());
        EditActivity a = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Lets one second of looper time pass, so work posted during setup runs and the first
        // click falls outside the 500 ms debounce.
        DocFiles.later();
        return a;
    }

    private static Intent click(EditActivity a, View button) {
        // Each click waits a second first, because the app's click listeners drop a click within
        // 500 ms of the previous one.
        DocFiles.later();
        button.performClick();
        // getNextStartedActivity consumes the oldest pending start, so each call returns this
        // click's intent as long as earlier starts were already read.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Robolectric lays nothing out by itself; measuring at 1080×4000 binds the rows, so that
     * findViewHolderForAdapterPosition can find them.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Preview opens the picture full screen, Word and PDF open the export screen with it; WeChat and QQ get it by plain intents to their packages. */
    @Test
    public void previewExportAndShareToWeChatAndQq() throws Exception {
        Files files = DocFiles.picture(DocFiles.root(), "page.jpg", 1000);
        EditActivity a = open(files);

        Intent display = click(a, a.previewImage);
        assertEquals(DisplayActivity.class.getName(), display.getComponent().getClassName());
        assertEquals(files.buildUri(), display.getParcelableExtra("Uri"));

        // Expected ExportType per button, paired by index: the Word button sends 2 and the PDF
        // button sends 1.
        int[] types = {2, 1};
        View[] exports = {a.wordButton, a.pdfButton};
        for (int i = 0; i < 2; i++) {
            Intent export = click(a, exports[i]);
            assertEquals(PdfExportActivity.class.getName(), export.getComponent().getClassName());
            assertEquals(types[i], export.getIntExtra("ExportType", 0));
            ArrayList<PhotoInfo> photos = export.getParcelableArrayListExtra("PhotoInfoList");
            // The single picture travels as a SinglePhotoInfo whose originUri equals the Files
            // row's own URI.
            assertEquals(files.buildUri(), ((SinglePhotoInfo) photos.get(0)).originUri);
        }

        com.elderex.scanner.account.BackupRestoreScreenTest.clearFileProviderRoots();
        // Package and activity class that each share button's send intent must name, paired by
        // index with the buttons array.
        String[][] targets = {{"com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"}, {"com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"}};
        View[] buttons = {a.shareWxButton, a.shareQqButton};
        for (int i = 0; i < 2; i++) {
            Intent chooser = click(a, buttons[i]);
            // The send intent is wrapped in a chooser, so the addressed intent is read from
            // EXTRA_INTENT.
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(targets[i][0], send.getComponent().getPackageName());
            assertEquals(targets[i][1], send.getComponent().getClassName());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The picture is passed as a content URI from the app's own file provider, whose
            // authority is the package name plus ".fileprovider".
            assertEquals(a.getPackageName() + ".fileprovider", stream.getAuthority());
        }
    }

    /** Another folder and labels (one picked, one added from the "---" chip, not under a name in use) are written by finish. */
    @Test
    public void folderAndLabelsAreSavedByFinish() throws Exception {
        Folder sub = DocFiles.folder("Sub");
        Files files = DocFiles.picture(DocFiles.root(), "page.jpg", 1000);
        EditActivity a = open(files);
        // Waits for more than one item, since the last item is the add chip and stored labels must
        // be bound before position 0 is picked.
        DocFiles.until(() -> a.labelAdapter.getItemCount() > 1);

        a.findViewById(ViewIds.cl_savePath).performClick();
        // The path row opens the chooser as the latest dialog; its folder list fills later, hence
        // the wait.
        PathChooseDialog chooser = (PathChooseDialog) ShadowDialog.getLatestDialog();
        DocFiles.until(() -> chooser.pathAdapter.getItemCount() >= 1);
        layout(chooser.pathRecycler);
        // Clicks the row whose item equals the sub folder; the next wait checks that the chooser's
        // currentFolder has switched to it.
        for (int i = 0; i < chooser.pathAdapter.getItemCount(); i++) {
            if (sub.equals(chooser.pathAdapter.getItem(i))) chooser.pathRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        DocFiles.until(() -> sub.getUuid().equals(chooser.currentFolder.getUuid()));
        DocFiles.later();
        chooser.saveButton.performClick();
        // The path label shows the folder's name, "Sub", not its full path.
        assertEquals("Sub", a.pathView.getText().toString());

        layout(a.labelList);
        // Position 0 is a stored label; clicking it selects it, which isSelected confirms after
        // the add dialog.
        Label picked = (Label) a.labelAdapter.getItem(0);
        a.labelList.findViewHolderForAdapterPosition(0).itemView.performClick();
        int last = a.labelAdapter.getItemCount() - 1;
        ((ChipHolder) a.labelList.findViewHolderForAdapterPosition(last)).addChip.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // a name in use turns OK off
        ((EditText) dialog.findViewById(ViewIds.et_name)).setText(picked.getName());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) dialog.findViewById(ViewIds.et_name)).setText("Trip");
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DocFiles.later();
        // OK stores the new label, and the adapter shows it later; the wait for its index comes
        // before clicking it to select it too.
        Label trip = LitePal.where("name = ?", "Trip").findFirst(Label.class);
        assertNotNull(trip);
        DocFiles.until(() -> a.labelAdapter.itemIndexOfFirst(trip) >= 0);
        // Adding a label keeps the earlier selection.
        assertTrue(a.labelAdapter.isSelected(picked));
        layout(a.labelList);
        a.labelList.findViewHolderForAdapterPosition(a.labelAdapter.itemIndexOfFirst(trip)).itemView.performClick();

        DocFiles.later();
        a.finishButton.performClick();
        // Finish writes the folder change off the main flow; the wait polls until the row's
        // folder_uuid names the sub folder.
        DocFiles.until(() -> LitePal.isExist(Files.class, "uuid = ? and folder_uuid = ?", files.getUuid(), sub.getUuid()));
        DocFiles.assertMoved(files, sub);
        // Both selected labels, the one picked and the one added, must have a live link row with
        // del = 0.
        for (Label label : new Label[]{picked, trip}) {
            assertTrue(LitePal.isExist(com.elderex.scanner.database.Link_Files_Label.class,
                    "files_uuid = ? and label_uuid = ? and del = 0", files.getUuid(), label.getUuid()));
        }
    }
}
