/*
 * Restores app data from a .msbak archive read from a stream. restoreBackup calls verifyZip, which
 * checks the file name's extension and extracts the archive into StoragePaths.tempDir. It then
 * takes the root folder found there, checks and parses every .msdb file under db with
 * parseBackupFiles, and replaces the database tables with their rows. MMKV stores and scanned
 * pictures are restored next if their folders exist, and the temp directory is removed. Results
 * are int codes: 1 success, 2 a database file failed to verify or parse, 6 a wrong extension.
 */
package com.elderex.scanner.backup;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.o0Oo0oo;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.DocumentFileUtil;
import com.tencent.mmkv.MMKV;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.hutool.core.compress.ZipReader;
import cn.hutool.core.io.file.FileCopier;

import app.data2.FilesDataSource;

import com.elderex.scanner.util.FileUtils;

import app.filter.FilesFilter;

import app.scanner.MediaUris;
import app.scanner.StoragePaths;

import app.storage.FileExtensions;


import org.litepal.LitePal;
import org.litepal.LitePalApplication;
import org.litepal.crud.LitePalSupport;

import pairs.Pair2;

public final class BackupRestorer {

    /**
     * Only its extension is checked; the data itself comes from inputStream.
     */
    public final String fileName;

    /**
     * Archive bytes, consumed once by verifyZip.
     */
    public final InputStream inputStream;

    public BackupRestorer(InputStream inputStream, String fileName) {
        this.fileName = fileName;
        this.inputStream = inputStream;
    }

    /**
     * Checks and decodes each .msdb file under rootDir/db and returns one ScanResult per file, in
     * listing order. Status codes set here are 2 for an IOException while parsing, 3 for a
     * backupVersion above 1, 4 for one below 1, and 5 for a file shorter than 16 bytes or whose
     * digest does not match; restoreBackup treats status 1 as a parsed result. A missing db
     * folder, or one without .msdb files, yields an empty list. An IOException or a missing MD5
     * algorithm during the checksum step is rethrown as RuntimeException rather than reported as a
     * status.
     */
    public static ArrayList parseBackupFiles(File rootDir) {
        if (FileUtils.isDir(rootDir)) {
            File target = new File(rootDir, "db");
            if (FileUtils.isDir(target)) {
                File[] fileArr = target.listFiles(new DbFileFilter());
                if (fileArr != null && fileArr.length > 0) {
                    ArrayList resultList = new ArrayList(fileArr.length);
                    for (File f : fileArr) {
                        boolean isFileOK;
                        try {
                            FileInputStream fis = new FileInputStream(f);
                            // available() is taken as the file length here; for example, 1000
                            // bytes split into 984 bytes of data and the 16-byte MD5 trailer
                            // written by backupDB.
                            int available = fis.available();
                            if (available < 16) {
                                fis.close();
                                isFileOK = false;
                            } else {
                                // 先读取数据文件部分
                                byte[] b1 = new byte[available - 16];
                                fis.read(b1);
                                // 再读取md5部分
                                byte[] b2 = new byte[16];
                                fis.read(b2);
                                fis.close();
                                byte[] md5 = MessageDigest.getInstance("MD5").digest(b1);
                                isFileOK = Arrays.equals(b2, md5);
                            }
                        } catch (IOException | NoSuchAlgorithmException e) {
                            throw new RuntimeException(e);
                        }
                        ScanResult result;
                        if (isFileOK) {
                            // The file is reopened so that reading starts again at the type int.
                            try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
                                // The type int is read first and handed to o0Oo0oo.parseHeader
                                // along with the stream.
                                BackupHeader header = o0Oo0oo.parseHeader(in.readInt(), in);
                                int backupVersion = header.backupVersion;
                                // Only version 1, the value BackupHeader's constructor sets, gets
                                // its body parsed.
                                if (backupVersion == 1) {
                                    BackupBodyBase body = o0Oo0oo.parseBody(header, in);
                                    result = new ScanResult(header, body);
                                } else if (backupVersion > 1) {
                                    result = new ScanResult(3);
                                } else {
                                    result = new ScanResult(4);
                                }
                            } catch (IOException e) {
                                Log.e("BackupFileParser", "parse: 备份文件解析失败", e);
                                result = new ScanResult(2);
                            }
                        } else {
                            result = new ScanResult(5);
                        }
                        resultList.add(result);
                    }
                    if (resultList.size() == fileArr.length) {
                        return resultList;
                    }
                    // 出现了错误解析
                    return new ArrayList();
                }
            }
        }
        return new ArrayList();
    }

    /**
     * A failed database file ends the restore with 2, after the temp directory is cleaned and
     * before MMKV and pictures are touched. Database rows are restored only when at least one
     * .msdb file exists, while MMKV and pictures are restored even when there is none.
     */
    public final int restoreBackup() {
        File cacheRestoreDir = FileUtils.toFile(StoragePaths.tempDir);
        int status = verifyZip(cacheRestoreDir);
        if (status == 1) {
            File[] extracted = cacheRestoreDir.listFiles();
            // The archive is expected to extract to a single root folder, as createBackup builds
            // it, and the first listed entry is taken as that folder.
            File rootDir = extracted == null || extracted.length == 0 ? null : extracted[0];
            if (FileUtils.isDir(rootDir)) {
                ArrayList arrayList = parseBackupFiles(rootDir);
                if (!CollectionUtils.isEmpty(arrayList)) {
                    List<DBBackupBodyWrapper> l;
                    int size;
                    {
                        int dbSize = arrayList.size();
                        l = new ArrayList(dbSize);
                        ScanResult sr;
                        for (Object obj : arrayList) {
                            sr = (ScanResult) obj;
                            // Only status-1 results are collected, so any other status makes the
                            // count below differ from the list size.
                            if (sr.status == 1) {
                                DBBackupHeader backupHeader = (DBBackupHeader) sr.left;
                                DBBackupBody dbBackupFile = (DBBackupBody) sr.right;
                                l.add(new DBBackupBodyWrapper(dbBackupFile));
                            }
                        }
                        size = l.size();
                    }
                    // 没有成功解析全部数据库
                    if (size != arrayList.size()) {
                        FileUtils.delete(StoragePaths.tempDir);
                        return 2;
                    }
                    {
                        Pair2<? extends Class<? extends LitePalSupport>, ? extends List<? extends LitePalSupport>>[] pairs;
                        List<? extends LitePalSupport> l22;
                        List<DBBackupBodyWrapper> l2 = l;
                        for (Object obj2 : l2) {
                            DBBackupBodyWrapper dBBackupBodyWrapper = (DBBackupBodyWrapper) obj2;
                            // Tables come in the order Files, Folder, Label, Link_Files_Label,
                            // Recognition_Text, and each is emptied before its rows are inserted.
                            // With several .msdb files, each later file empties the tables again,
                            // so only the last file's rows remain.
                            pairs = dBBackupBodyWrapper.body.getRecoverPairList();
                            for (Pair2<? extends Class<? extends LitePalSupport>, ? extends List<? extends LitePalSupport>> pair : pairs) {
                                LitePal.deleteAll(pair.first);
                                // 查询并尝试恢复数据
                                l22 = pair.second;
                                if (!CollectionUtils.isEmpty(l22)) {
                                    for (LitePalSupport it : l22) {
                                        // Resetting the id to 0 makes LitePal's save() insert the
                                        // object as a new row with a fresh id instead of updating
                                        // an existing one.
                                        it.assignBaseObjId(0L);
                                        it.save();
                                    }
                                }
                            }
                        }
                    }
                }
                // 恢复Mmkv
                {
                    // MMKV is restored from rootDir/mmkv, where backupMMKV puts it; a missing
                    // folder is skipped.
                    File mmkvRootDir = new File(rootDir, "mmkv");
                    if (FileUtils.isDir(mmkvRootDir)) {
                        MMKV.restoreAllFromDirectory(mmkvRootDir.getPath());
                    }
                }
                // 恢复图片
                {
                    File mediaRootDir = new File(rootDir, "pic");
                    if (FileUtils.isDir(mediaRootDir)) {
                        // Pictures come only from pic/Pictures/scan; if that folder is missing,
                        // the current pictures are left alone.
                        String restoreDirPath = mediaRootDir.getPath() + "/Pictures/scan";
                        File restoreDir = new File(restoreDirPath);
                        if (FileUtils.exists(restoreDir)) {
                            String picturesDirPath = StoragePaths.picturesDir;
                            File mediaDir = new File(picturesDirPath);
                            // picturesDir is cleared through DocumentFileUtil.deletePath and
                            // recreated before the copy, so it ends up holding the restored files
                            // rather than a merge with the old ones.
                            DocumentFileUtil.deletePath(LitePalApplication.getContext(), MediaUris.folderUri, picturesDirPath);
                            FileUtils.ensureDir(mediaDir);
                            FileCopier copier = FileCopier.create(restoreDir, mediaDir);
                            copier.setOverride(true);
                            copier.copy();
                            // 数据恢复完成后，把已恢复数据的文件的lastModifiedTime改为数据库里的
                            FilesFilter filesFilter = new FilesFilter();
                            filesFilter.uuid = null;
                            filesFilter.uuids = null;
                            filesFilter.flag = 16;
                            filesFilter.createTimeStart = null;
                            filesFilter.createTimeEnd = null;
                            filesFilter.delete = false;
                            filesFilter.deleteTimeStart = null;
                            filesFilter.deleteTimeEnd = null;
                            filesFilter.filename = null;
                            filesFilter.dirPath = null;
                            filesFilter.dirPathPrefix = null;
                            filesFilter.folderUUIDs = null;
                            filesFilter.uriId = 0L;
                            filesFilter.uriType = 0;
                            filesFilter.syncFlag = 0;
                            filesFilter.fileModifyTime = 0L;
                            filesFilter.labels = null;
                            filesFilter.recogText = null;
                            filesFilter.isRecognize = false;
                            filesFilter.hasRecognize = false;
                            ArrayList<Files> filesList = (ArrayList<Files>) new FilesDataSource().queryFiles(filesFilter, null, null);
                            // Only rows whose file exists on disk are touched; each gets the
                            // modification time stored in its row, and the result of
                            // setLastModified is only logged.
                            for (Object f : filesList) {
                                Files files = (Files) f;
                                if (FileUtils.exists(files.getFile())) {
                                    boolean changeResult = files.getFile().setLastModified(files.getFileModifyTime());
                                    Log.i("RecoverManager", "recover: 修改恢复文件修改时间" + changeResult);
                                }
                            }
                        }
                    }
                }
            }
            // Reached on success and also when no root folder was found; the whole temp directory,
            // including the extracted archive, is deleted.
            FileUtils.delete(StoragePaths.tempDir);
            return 1;
        }
        return status;
    }

    /**
     * Returns 6 for a name whose extension is neither msbak nor msbak..bin, and 1 once extraction
     * completes; extraction errors propagate as exceptions, and the reader is closed in finally
     * even then.
     */
    public final int verifyZip(File cacheRestoreDir) {
        String name = fileName;
        if (!TextUtils.equals(FileExtensions.getExtension(name), "msbak")
                && !TextUtils.equals(FileExtensions.getExtension(name), "msbak..bin")) {
            return 6;
        }
        FileUtils.checkReadable(cacheRestoreDir);
        FileUtils.ensureDir(cacheRestoreDir);
        // Entry names are decoded with the platform default charset, matching the one createBackup
        // writes them with.
        Charset charset = Charset.defaultCharset();
        ZipReader extractor = new ZipReader(inputStream, charset);
        // Entries whose uncompressed size is more than 500 times their compressed size are refused.
        try {
            extractor.setMaxSizeDiff(500);
            extractor.readTo(cacheRestoreDir);
        } finally {
            extractor.close();
        }
        return 1;
    }
}
