/*
 * Builds a .msbak backup archive from app data. createBackup stamps backupTime, creates a fresh
 * folder under StoragePaths.tempDir and stores it in backupDir. backupDB, backupMMKV and
 * backupImages each write into that folder, so they depend on createBackup having set both fields
 * first. The folder is then zipped, with itself as the root entry, into targetDir, and the whole
 * temp directory is deleted afterwards. BackupRestorer reads the same layout back: db, mmkv and
 * pic/Pictures under one root folder.
 */
package com.elderex.scanner.backup;

import android.annotation.SuppressLint;
import android.util.Log;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.database.Link_Files_Label;
import com.elderex.scanner.database.Recognition_Text;
import com.tencent.mmkv.MMKV;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import cn.hutool.core.compress.ZipWriter;
import cn.hutool.core.exceptions.UtilException;
import cn.hutool.core.io.IORuntimeException;
import cn.hutool.core.io.IoUtil;
import cn.hutool.core.io.file.FileCopier;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.CharsetUtil;
import cn.hutool.core.util.StrUtil;

import com.elderex.scanner.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.scanner.MediaStoreSync;
import app.scanner.StoragePaths;

import org.litepal.LitePal;

public final class BackupManager {

    static final String TAG = "BackupManager";

    /**
     * Bit mask read by createBackup to choose which steps run.
     */
    public final int backupFlags;

    public final File targetDir;

    /**
     * Set by createBackup and copied into the database header; it also names the archive folder
     * and becomes the archive's last-modified time.
     */
    public long backupTime;

    /**
     * Root of the folder being assembled; the private backup methods resolve their subfolders
     * against it, so it is null until createBackup runs.
     */
    public File backupDir;

    public BackupManager(File targetDir, int backupFlags) {
        this.backupFlags = backupFlags;
        this.targetDir = targetDir;
    }

    /**
     * Turns backupTime into 14 digits, from year down to seconds, for the archive folder name.
     */
    @SuppressLint("SimpleDateFormat")
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Writes one checksummed .msdb file into db/ holding a header and every row of the five
     * tables. The layout is a 4-byte type (1 for this header), a 4-byte header length, the header
     * JSON, a 4-byte body length, the body JSON, and then 16 MD5 bytes over all of it;
     * parseBackupFiles checks the digest before reading the rest. An IOException or a missing MD5
     * algorithm is only logged, so createBackup still zips whatever was written.
     */
    private void backupDB() {
        DBBackupHeader header = new DBBackupHeader();
        header.setBackupTime(backupTime);
        DBBackupBody body = new DBBackupBody(
                LitePal.findAll(Files.class),
                LitePal.findAll(Folder.class),
                LitePal.findAll(Label.class),
                LitePal.findAll(Link_Files_Label.class),
                LitePal.findAll(Recognition_Text.class)
        );
        File dbDir = FileUtils.ensureDir(backupDir + "/db");
        // The file name comes from the header's own clock, not from backupTime.
        String dbFilePath = String.format("%s/%s", dbDir.getPath(), header.buildBackupFileName());
        try (FileOutputStream fos = new FileOutputStream(dbFilePath);
             DataOutputStream outputStream = new DataOutputStream(fos)) {
            Gson serializer;
            GsonBuilder serializerBuilder = new GsonBuilder();
            // Only the body goes through this configured serializer; the header below is written
            // with a plain new Gson().
            serializerBuilder.setPrettyPrinting();
            serializer = serializerBuilder.create();
            {
                outputStream.writeInt(header.getBackupType());
                // The JSON text becomes bytes in the platform default charset, and the length
                // prefix counts those bytes, not characters.
                byte[] serialize = new Gson().toJson(header).getBytes();
                outputStream.writeInt(serialize.length);
                // Written straight to fos; DataOutputStream has no buffer of its own, so the int
                // prefix has already reached fos and the bytes stay in order.
                fos.write(serialize);
            }
            {
                byte[] serialize = serializer.toJson(body).getBytes();
                outputStream.writeInt(serialize.length);
                fos.write(serialize);
            }
            // Flushing before the file is read back lets the digest cover every byte written so
            // far.
            outputStream.flush();
            fos.flush();
            // Append the MD5 of everything written so far
            fos.write(MessageDigest.getInstance("MD5").digest(IoUtil.readBytes(new FileInputStream(dbFilePath))));
            outputStream.flush();
            fos.flush();
            outputStream.close();
            fos.close();
        } catch (IOException | NoSuchAlgorithmException e) {
            Log.e(TAG, "backupDB: 数据库备份失败", e);
        }
    }

    /**
     * Copies the MMKV stores into the backup folder without the WebDav and Login data. MMKV writes
     * every instance into filesDir/mmkv, the WebDav and Login files and their .crc files are
     * removed from that folder, and the folder is copied with overwrite into the backup root,
     * which is the parent of the mmkv folder just made. The folder written by backupAllToDirectory
     * is deleted at the end.
     */
    private void backupMMKV() {
        File mmkvDir = FileUtils.ensureDir(backupDir + "/mmkv");
        String MMKVRootDir = StoragePaths.filesDir + "/mmkv";
        MMKV.backupAllToDirectory(MMKVRootDir);
        // WebDav and login data are left out of the backup
        FileUtils.delete(MMKVRootDir + "/WebDav");
        FileUtils.delete(MMKVRootDir + "/WebDav.crc");
        FileUtils.delete(MMKVRootDir + "/Login");
        FileUtils.delete(MMKVRootDir + "/Login.crc");
        String mmkvParentPath = mmkvDir.getParent();
        File mmkvTempDir = FileUtils.toFile(MMKVRootDir);
        File mmkvParentDir = FileUtils.toFile(mmkvParentPath);
        // The target is backupDir rather than mmkvDir; because the copied folder is itself named
        // mmkv, the result lines up with the mmkv folder that restoreBackup reads.
        FileCopier copier = FileCopier.create(mmkvTempDir, mmkvParentDir);
        copier.setOverride(true);
        copier.copy();
        FileUtils.delete(MMKVRootDir);
    }

    /**
     * Copies the scan directory under pic/Pictures with overwrite on. restoreBackup reads pictures
     * back only from pic/Pictures/scan, so this target path and the scan folder's name must stay
     * in step with it.
     */
    private void backupImages() {
        File mediaDir = FileUtils.ensureDir(backupDir + "/pic/Pictures");
        String scanDirPath = StoragePaths.scanDir;
        String mediaDirPath = mediaDir.getPath();
        File scanDir = FileUtils.toFile(scanDirPath);
        File mediaTargetDir = FileUtils.toFile(mediaDirPath);
        FileCopier copier = FileCopier.create(scanDir, mediaTargetDir);
        copier.setOverride(true);
        copier.copy();
    }

    /**
     * Runs the selected steps and returns the finished .msbak file in targetDir. Any older folder
     * with the same name is deleted first, so a repeat within the same second starts clean.
     */
    public final File createBackup() {
        backupTime = System.currentTimeMillis();
        MediaStoreSync.refreshFileTimes();
        // create root dir
        String backupRootDirPath = String.format("%s/MagicalScannerBackup-%s",
                StoragePaths.tempDir,
                dateFormat.format(new Date(backupTime)));
        FileUtils.delete(backupRootDirPath);
        backupDir = FileUtils.ensureDir(backupRootDirPath);
        // flags: 1 = database, 2 = MMKV, 4 = pictures
        int flags = backupFlags;
        // Example: backupFlags 6 has bits 2 and 4 set, so MMKV and pictures are copied and no db
        // folder is made; restoring that archive then skips the database step.
        if ((flags & 1) != 0)
            backupDB();
        if ((flags & 2) != 0)
            backupMMKV();
        if ((flags & 4) != 0)
            backupImages();
        // pack the backup dir into a single zip file
        String backupDirPath = backupDir.getPath();
        // The archive takes the folder's name plus .msbak, that is MagicalScannerBackup- followed
        // by 14 digits, in targetDir.
        String zipFilePath = String.format("%s/%s.%s", targetDir.getPath(), backupDir.getName(), "msbak");
        File srcDir = FileUtils.toFile(backupDirPath);
        File zipFile = FileUtils.toFile(zipFilePath);
        File[] srcFiles = {srcDir};
        // A directory as the target or a missing source is rejected with UtilException before any
        // zip is opened.
        if (zipFile.isDirectory()) {
            throw new UtilException("Zip file [{}] must not be a directory !", zipFile.getAbsoluteFile());
        }
        File src = srcFiles[0];
        if (src != null) {
            if (!src.exists()) {
                throw new UtilException(StrUtil.format("File [{}] not exist!", src.getAbsolutePath()));
            }
            File parentFile;
            try {
                // The canonical parent resolves links and relative parts; the plain parent is used
                // only if resolving fails.
                parentFile = zipFile.getCanonicalFile().getParentFile();
            } catch (IOException e) {
                parentFile = zipFile.getParentFile();
            }
            if (src.isDirectory()) {
                Assert.notNull(src);
                Assert.notNull(parentFile);
                Path srcPath = src.toPath();
                Path parentPath = parentFile.toPath();
                Assert.notNull(parentPath);
                Path normalizedParentPath = parentPath.toAbsolutePath().normalize();
                Assert.notNull(srcPath);
                // the zip file must not be written into the directory being zipped
                if (normalizedParentPath.startsWith(srcPath.toAbsolutePath().normalize())) {
                    throw new UtilException("Zip file path [{}] must not be the child directory of [{}] !",
                            zipFile.getPath(), src.getPath());
                }
            }
        }
        // Entry names are encoded in the platform default charset, the same one verifyZip decodes
        // them with.
        ZipWriter zipWriter = new ZipWriter(zipFile, CharsetUtil.defaultCharset());
        File rootFile = srcFiles[0];
        String canonicalPath;
        try {
            rootFile.getCanonicalPath();
            rootFile.isDirectory();
            canonicalPath = rootFile.getCanonicalFile().getParentFile().getCanonicalPath();
        } catch (IOException e) {
            throw new IORuntimeException(e);
        }
        // Passing true keeps the source folder itself as the top entry, so the archive extracts to
        // a single root folder, which restoreBackup takes as the first entry of its extraction
        // folder.
        zipWriter.add(true, null, rootFile);
        zipWriter.close();
        Log.d(TAG, "backup: 备份结果为" + FileUtils.exists(zipFile));
        StringBuilder builder = new StringBuilder("backup: 备份路径为");
        String zipPath;
        try {
            zipPath = zipFile.getCanonicalPath();
        } catch (IOException e) {
            zipPath = zipFile.getAbsolutePath();
        }
        Log.d(TAG, builder.append(zipPath).toString());
        // Deletes all of StoragePaths.tempDir, which held the assembled folder; the archive itself
        // lives in targetDir.
        FileUtils.delete(StoragePaths.tempDir);
        // The archive's modification time is set to backupTime rather than the time zipping
        // finished.
        zipFile.setLastModified(backupTime);
        return zipFile;
    }
}
