/*
 * One Robolectric test renames a stored picture through EditActivity. It stores a root folder row
 * and a JPEG in the documents directory, opens the edit screen by the row's uuid, changes the
 * title through the rename dialog and presses finish. It then reads the Files row back: the title
 * shows the filename without its extension, and finish stores the new name with the extension
 * added back.
 */
package com.elderex.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.scanner.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class EditRenameTest {

    /** Edit renames the title, and finish writes the new name into the Files row. */
    @Test
    public void renameTheTitleAndFinishSavesIt() throws Exception {
        // Only the read permission is granted here; the storage root is set by DocFiles.saved,
        // which calls storage() itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        Folder folder = new Folder();
        folder.setPath(StoragePaths.allDocumentsDir);
        folder.initSaveArg();
        folder.save();
        // The picture carries the drawn text "Edit" and is named old.jpg; the title later comes
        // from the file name, not from the drawn text.
        File picture = OcrTestPictures.jpeg(new File(StoragePaths.allDocumentsDir), "old.jpg", "Edit");
        Files files = DocFiles.saved(folder, picture, System.currentTimeMillis());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("FilesUUID", files.getUuid());
        EditActivity a = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // The title drops the extension: old.jpg shows as old.
        assertEquals("old", a.titleView.getText().toString());
        // One second of looper time passes the 500 ms click debounce before the title is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.titleView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(app.resources2.ViewIds.et_name);
        input.setText("renamed");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("renamed", a.titleView.getText().toString());

        a.finishButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored filename is renamed plus the original .jpg; it is read right after the idle,
        // so the write has already run on the main looper.
        assertEquals("renamed.jpg", LitePal.where("uuid = ?", files.getUuid()).findFirst(Files.class).getFilename());
    }
}
