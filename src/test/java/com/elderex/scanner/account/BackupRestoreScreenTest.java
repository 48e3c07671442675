/*
 * Restores a backup through the settings screen as a user would: the restore row, its confirm
 * dialog, then a picked file handed back as a document picker result. restoreFromScreen does those
 * steps and returns the screen; the tests then wait for the outcome. A good backup brings back
 * folders, labels, settings and pictures and restarts the app; a backup with damaged database
 * bytes shows a failure and starts no restart. Each test deletes the files it made.
 */
package com.elderex.scanner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.backup.BackupManager;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.folder.usecase.FolderUseCase;
import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.scanner.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Settings -> restore: the picked .msbak brings back tables, settings and pictures, then restarts. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreScreenTest {

    /** Clicks the restore row, confirms, and hands the file back as the document picker would. */
    private static SettingsActivity restoreFromScreen(File file) {
        // Waits out the debounce before the first click.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // the clicks are debounced (500 ms since the clock's start); the test clock starts near 0
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The restore row asks first; its positive button opens the document picker.
        settings.findViewById(ViewIds.tv_backup_recover).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The picker is started for a result, so its intent is needed to deliver the reply.
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // host fidelity: on a device the public folders lie inside the external storage root;
        // FileProvider keeps the roots it read first in a static map, from an earlier test's folders
        ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.picturesDir).getParentFile().getParentFile().toPath());
        // Cleared right after moving the storage root, so FileProvider reads the new roots.
        clearFileProviderRoots();
        // The file is handed over as a content URI from the app's FileProvider authority, as a
        // picker returns, not as a file path.
        Intent picked = new Intent().setData(FileProvider.getUriForFile(settings, "com.elderex.scanner.fileprovider", file));
        // Delivers RESULT_OK with the picked URI, as the picker would.
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        return settings;
    }

    @Test
    public void restoreBringsBackTablesSettingsAndPicturesThenRestarts() throws Exception {
        // The restore writes pictures back to public folders, so the storage and media permissions
        // are granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Folder work = FolderUseCase.createFolder(StoragePaths.allDocumentsDir + "/Work");
        File picture = new File(work.getPath(), "page.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Label label = new Label();
        label.setName("Bills");
        label.initSaveArg();
        label.save();
        // Sort flag 5, set before the backup, is what the restore must bring back.
        MMKV.mmkvWithID("GlobalConfig").encode("sortFlag", 5);
        // the export row's backup: database, settings and pictures
        File zip = new BackupManager(new File(StoragePaths.publicDownloadBackupDir), 7).createBackup();

        // Changes everything the backup holds, so each assertion can tell the restore ran: the
        // folder and label rows go, the sort flag becomes 1 and the picture is deleted.
        LitePal.deleteAll(Folder.class);
        LitePal.deleteAll(Label.class);
        MMKV.mmkvWithID("GlobalConfig").encode("sortFlag", 1);
        assertTrue(picture.delete());

        SettingsActivity settings = restoreFromScreen(zip);
        // getNextStartedActivity consumes one intent per call, so the loop looks past other starts
        // until the ProcessPhoenix restart shows up.
        Wait.until(() -> {
            Intent next = shadowOf(settings).getNextStartedActivity();
            return next != null && next.getComponent() != null && ProcessPhoenix.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(1, LitePal.where("path = ?", work.getPath()).count(Folder.class));
        assertEquals(1, LitePal.where("name = ?", "Bills").count(Label.class));
        assertEquals(5, MMKV.mmkvWithID("GlobalConfig").decodeInt("sortFlag", 0));
        // Deletes the restored picture so it does not leak into other tests.
        assertTrue(picture.exists() && picture.delete());
        assertTrue(zip.delete());
    }

    @Test
    public void damagedBackupShowsTheFailureAndDoesNotRestart() throws Exception {
        FolderUseCase.createFolder(StoragePaths.allDocumentsDir + "/Work");
        File zip = new BackupManager(new File(StoragePaths.publicDownloadBackupDir), 1).createBackup();
        // the database part's bytes are damaged, so its check sum no longer matches
        File damaged = new File(zip.getParentFile(), "damaged.msbak");
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(damaged))) {
            // Copies every zip entry unchanged except the database one.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                // XOR with 0x55 flips bits of the middle byte: for a 10-byte entry, byte 5 goes
                // from 0x00 to 0x55, so its check sum no longer matches.
                if (e.getName().endsWith(".msdb")) data[data.length / 2] ^= 0x55;
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }

        SettingsActivity settings = restoreFromScreen(damaged);
        String failed = settings.getString(StringResIds.failed_to_recover_data);
        // The failure text is looked for anywhere in the window, not as a toast.
        Wait.until(() -> findText(settings.getWindow().getDecorView(), failed) != null);
        // Drains every started intent; each must have no component, so no restart was launched.
        for (Intent next; (next = shadowOf(settings).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
        assertTrue(zip.delete() && damaged.delete());
    }

    /** FileProvider keeps the roots it read first in a static map, from an earlier test's folders. */
    public static void clearFileProviderRoots() {
        try {
            // sCache is FileProvider's private static map of roots.
            java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at once, rather than letting later tests run with
            // stale roots.
            throw new AssertionError(e);
        }
    }

    private static View findText(View view, String text) {
        // Depth-first; returns the first TextView whose whole text equals the given text, or null
        // if none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
