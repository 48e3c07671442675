/*
 * Checks the backup archive rules against the app's database. Each test first builds a real
 * archive through backup(): one folder, one label named Bills, then the backup manager. The tests
 * then empty tables, restore through restore() and compare row counts. The first test restores the
 * archive intact. The second rewrites a copy with one byte changed in its database entry, and also
 * offers the intact archive under a name that is not its own. Both refusals are recognised by the
 * restorer's return code and by no labels coming back.
 */
package com.elderex.scanner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elderex.scanner.backup.BackupManager;
import com.elderex.scanner.backup.BackupRestorer;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.folder.usecase.FolderUseCase;
import app.scanner.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/** The .msbak rules: what is written is read back; a damaged database part is refused. */
@RunWith(RobolectricTestRunner.class)
public class BackupRulesTest {

    /**
     * Adds a folder under the documents directory and saves a label, then writes an archive into
     * the public download backup directory and returns the file that createBackup produced.
     */
    private File backup() {
        FolderUseCase.createFolder(StoragePaths.allDocumentsDir + "/Work");
        Label label = new Label();
        label.setName("Bills");
        label.initSaveArg();
        label.save();
        return new BackupManager(new File(StoragePaths.publicDownloadBackupDir), 1).createBackup();
    }

    /**
     * Opens the archive as a stream and hands it, with the name it should carry, to the restorer.
     * The stream is closed by try-with-resources whatever restoreBackup returns or throws.
     */
    private static int restore(File file, String name) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            return new BackupRestorer(in, name).restoreBackup();
        }
    }

    @Test
    public void headerAndBodyRoundTripIntoEmptiedTables() throws Exception {
        File zip = backup();
        // The folder count is taken at backup time, so the check after the restore compares
        // against whatever the archive held rather than a fixed number.
        int folders = LitePal.findAll(Folder.class).size();
        // Both tables are emptied before restoring, so every row counted afterwards can only have
        // come from the archive.
        LitePal.deleteAll(Folder.class);
        LitePal.deleteAll(Label.class);

        assertEquals(1, restore(zip, zip.getName()));
        assertEquals(folders, LitePal.findAll(Folder.class).size());
        assertEquals(1, LitePal.where("name = ?", "Bills").count(Label.class));
        // The archive must still exist after the restore; deleting it also keeps later tests from
        // finding it in the backup directory.
        assertTrue(zip.delete());
    }

    @Test
    public void damagedDatabasePartOrWrongNameIsRefused() throws Exception {
        File zip = backup();
        File damaged = new File(zip.getParentFile(), "damaged.msbak");
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(damaged))) {
            // Copies every entry into damaged.msbak under its own name. A fresh ZipEntry is used,
            // so the output stream works out the new entry's sizes and checksum itself.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                byte[] data = bytes.toByteArray();
                // Only entries ending in .msdb are changed: the middle byte is XORed with 0x55, so
                // for a 1000-byte entry, byte 500 differs.
                if (e.getName().endsWith(".msdb")) data[data.length / 2] ^= 0x55;
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
        // With labels emptied, any label present at the end could only have been brought back by
        // one of the two restores below.
        LitePal.deleteAll(Label.class);

        // The damaged copy is expected to give code 2.
        assertEquals(2, restore(damaged, damaged.getName()));
        // the refused backup's extraction is gone, so a later restore cannot take it for its own
        assertFalse(new File(StoragePaths.tempDir).exists());
        // The intact archive offered under a name that is not its own is expected to give code 6,
        // and the label count after it shows that neither restore wrote rows.
        assertEquals(6, restore(zip, "backup.zip"));
        assertEquals(0, LitePal.findAll(Label.class).size());
        assertTrue(zip.delete());
    }
}
