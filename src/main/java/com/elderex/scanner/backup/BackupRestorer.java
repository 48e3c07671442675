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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;

import archive.ArchiveException;

import common.ArrayUtils;

import app.data2.FilesDataSource;

import digest.AppConfig;

import fileutil.FileUtils;

import app.filter.FilesFilter;

import format.FormatUtils;

import ioerror.FileException;

import lists.ListUtils;

import app.scanner.MediaUris;
import app.scanner.StoragePaths;

import app.storage.FileExtensions;
import storage.FolderCopier;

import zip.ZipEntryWriter;
import zip.ZipExtractor;

import org.litepal.LitePal;
import org.litepal.LitePalApplication;
import org.litepal.crud.LitePalSupport;

import pairs.Pair2;

/**
 * Restores a .msbak stream: extract into the temp directory, check and parse every .msdb, replace
 * database tables, then restore MMKV and pictures.
 */
public final class BackupRestorer {

    public final String fileName;

    public final InputStream inputStream;

    public BackupRestorer(InputStream inputStream, String fileName) {
        this.fileName = fileName;
        this.inputStream = inputStream;
    }

    /**
     * Returns one ScanResult per .msdb file in rootDir/db, or an empty list if the folder or files
     * are missing. Statuses set here: 5 checksum mismatch, 2 read error, 3 backupVersion above 1,
     * 4 below 1.
     */
    public static ArrayList parseBackupFiles(File rootDir) {
        if (FileUtils.isDir(rootDir)) {
            File target = new File(rootDir, "db");
            if (FileUtils.isDir(target)) {
                File[] fileArr = target.listFiles(new DbFileFilter());
                if (!ArrayUtils.isEmpty(fileArr)) {
                    ArrayList resultList = new ArrayList(fileArr.length);
                    for (File f : fileArr) {
                        boolean isFileOK;
                        try {
                            FileInputStream fis = new FileInputStream(f);
                            int available = fis.available();
                            // A file shorter than the 16-byte MD5 trailer cannot be valid and gets
                            // status 5.
                            if (available < 16) {
                                fis.close();
                                isFileOK = false;
                            } else {
                                // 先读取数据文件部分
                                byte[] b1 = new byte[available - 16];
                                // The size from available() splits the file: the last 16 bytes are
                                // compared with the MD5 of everything before them, as appended by
                                // backupDB.
                                fis.read(b1);
                                // 再读取md5部分
                                byte[] b2 = new byte[16];
                                fis.read(b2);
                                fis.close();
                                byte[] md5 = AppConfig.md5(b1);
                                isFileOK = Arrays.equals(b2, md5);
                            }
                        } catch (IOException e) {
                            // An I/O error during the checksum read aborts the whole scan instead
                            // of marking one file.
                            throw new RuntimeException(e);
                        }
                        ScanResult result;
                        if (isFileOK) {
                            try {
                                DataInputStream in = new DataInputStream(new FileInputStream(f));
                                // The first int is the backup type written by backupDB; the stream
                                // is passed on positioned just after it.
                                BackupHeader header = o0Oo0oo.OooOO0(in.readInt(), in);
                                int backupVersion = header.backupVersion;
                                if (backupVersion == 1) {
                                    BackupBodyBase body = o0Oo0oo.OooO(header, in);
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
     * Returns 1 on success, 2 if any database file is not status 1, otherwise verifyZip's status.
     * Tables are written only after every file has parsed.
     */
    public final int restoreBackup() {
        File cacheRestoreDir = FileUtils.toFile(StoragePaths.tempDirPath);
        int status = verifyZip(cacheRestoreDir);
        if (status == 1) {
            // The extracted backup holds one top-level folder, and the first listed entry is taken
            // as it.
            File rootDir = (File) ArrayUtils.first(cacheRestoreDir.listFiles());
            if (FileUtils.isDir(rootDir)) {
                ArrayList arrayList = parseBackupFiles(rootDir);
                // An empty or missing db folder skips the database step, but MMKV and pictures are
                // still restored.
                if (!CollectionUtils.isEmpty(arrayList)) {
                    List<DBBackupBodyWrapper> l;
                    int size;
                    {
                        int dbSize = ListUtils.size(arrayList);
                        l = new ArrayList(dbSize);
                        ScanResult sr;
                        for (Object obj : arrayList) {
                            sr = (ScanResult) obj;
                            if (sr.status == 1) {
                                DBBackupHeader backupHeader = (DBBackupHeader) sr.header;
                                DBBackupBody dbBackupFile = (DBBackupBody) sr.body;
                                l.add(new DBBackupBodyWrapper(dbBackupFile));
                            }
                        }
                        size = ListUtils.size(l);
                    }
                    // 没有成功解析全部数据库
                    if (size != ListUtils.size(arrayList)) {
                        return 2;
                    }
                    {
                        Pair2<? extends Class<? extends LitePalSupport>, ? extends List<? extends LitePalSupport>>[] pairs;
                        List<? extends LitePalSupport> l22;
                        List<DBBackupBodyWrapper> l2 = l;
                        for (Object obj2 : l2) {
                            DBBackupBodyWrapper dBBackupBodyWrapper = (DBBackupBodyWrapper) obj2;
                            pairs = dBBackupBodyWrapper.body.getRecoverPairList();
                            for (Pair2<? extends Class<? extends LitePalSupport>, ? extends List<? extends LitePalSupport>> pair : pairs) {
                                // Each table is emptied before rows are inserted, even when its
                                // backup list is empty, so that table ends up empty.
                                LitePal.deleteAll(pair.first);
                                // 查询并尝试恢复数据
                                l22 = pair.second;
                                if (!CollectionUtils.isEmpty(l22)) {
                                    for (LitePalSupport it : l22) {
                                        // An id of 0 makes LitePal's save() insert a new row; rows
                                        // get ids assigned by the database.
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
                    File mmkvRootDir = new File(rootDir, "mmkv");
                    if (FileUtils.isDir(mmkvRootDir)) {
                        // Runs only when the backup contains an mmkv folder.
                        MMKV.restoreAllFromDirectory(mmkvRootDir.getPath());
                    }
                }
                // 恢复图片
                {
                    File mediaRootDir = new File(rootDir, "pic");
                    if (FileUtils.isDir(mediaRootDir)) {
                        // Matches the pic/Pictures layout written by backupImages; pictures are
                        // restored only if the scan subfolder exists.
                        String restoreDirPath = mediaRootDir.getPath() + "/Pictures/scan";
                        File restoreDir = new File(restoreDirPath);
                        if (FileUtils.exists(restoreDir)) {
                            String picturesDirPath = StoragePaths.picturesDirPath;
                            File mediaDir = new File(picturesDirPath);
                            // The current pictures folder is removed before copying, so pictures
                            // not in the backup are gone afterwards.
                            DocumentFileUtil.deletePath(LitePalApplication.getContext(), MediaUris.folderUri, picturesDirPath);
                            FileUtils.prepareDir(mediaDir);
                            FolderCopier copier = new FolderCopier();
                            copier.source = restoreDir;
                            copier.target = mediaDir;
                            copier.overwrite = true;
                            copier.copy();
                            // 数据恢复完成后，把已恢复数据的文件的lastModifiedTime改为数据库里的
                            FilesFilter filesFilter = new FilesFilter();
                            filesFilter.folderId = null;
                            filesFilter.labelId = null;
                            filesFilter.queryType = 16;
                            filesFilter.keyword = null;
                            filesFilter.fileType = null;
                            filesFilter.favorite = false;
                            filesFilter.startTime = null;
                            filesFilter.endTime = null;
                            filesFilter.fileName = null;
                            filesFilter.filePath = null;
                            filesFilter.sortBy = null;
                            filesFilter.sortOrder = null;
                            filesFilter.minSize = 0L;
                            filesFilter.pageIndex = 0;
                            filesFilter.pageSize = 0;
                            filesFilter.maxSize = 0L;
                            filesFilter.mimeType = null;
                            filesFilter.suffix = null;
                            filesFilter.recursive = false;
                            filesFilter.includeDeleted = false;
                            ArrayList<Files> filesList = (ArrayList<Files>) new FilesDataSource().queryFiles(filesFilter, null, null);
                            for (Object f : filesList) {
                                Files files = (Files) f;
                                if (FileUtils.exists(files.getFile())) {
                                    // Sets each file's modification time from its database row;
                                    // files missing on disk are skipped.
                                    boolean changeResult = files.getFile().setLastModified(files.getFileModifyTime());
                                    Log.i("RecoverManager", "recover: 修改恢复文件修改时间" + changeResult);
                                }
                            }
                        }
                    }
                }
            }
            // Deletes the whole temp directory, including the extracted backup.
            FileUtils.delete(StoragePaths.tempDirPath);
            return 1;
        }
        return status;
    }

    /**
     * Extracts inputStream into cacheRestoreDir. Returns 6 if the extension of fileName is neither
     * msbak nor msbak..bin, otherwise 1. Extraction problems are thrown, not returned.
     */
    public final int verifyZip(File cacheRestoreDir) {
        String name = fileName;
        if (!TextUtils.equals(FileExtensions.getExtension(name), "msbak")
                && !TextUtils.equals(FileExtensions.getExtension(name), "msbak..bin")) {
            return 6;
        }
        FileUtils.checkReadable(cacheRestoreDir);
        FileUtils.prepareDir(cacheRestoreDir);
        Charset charset = Charset.defaultCharset();
        ZipExtractor extractor = new ZipExtractor();
        extractor.maxSizeRatio = 100;
        extractor.zipStream = com.huawei.hms.framework.common.OooO0O0_2.OooOOo(inputStream, charset);
        // Only this last value, 500, is in effect while entries are read.
        extractor.maxSizeRatio = 500;
        extract:
        {
            try {
                ZipEntryWriter entryWriter = new ZipEntryWriter(extractor, cacheRestoreDir);
                try {
                    while (true) {
                        ZipEntry nextEntry = extractor.zipStream.getNextEntry();
                        if (nextEntry == null) {
                            break extract;
                        }
                        FormatUtils.apply(entryWriter, nextEntry);
                        // reject entries whose uncompressed size is out of proportion to the compressed size
                        if (extractor.maxSizeRatio >= 0 && !nextEntry.isDirectory()) {
                            long compressedSize = nextEntry.getCompressedSize();
                            long size = nextEntry.getSize();
                            // Example: at ratio 500, an entry compressed to 1,000 bytes may expand
                            // to at most 500,000 bytes. Negative sizes, which ZipInputStream
                            // reports when a size is unknown, are also rejected.
                            if (compressedSize < 0L || size < 0L || extractor.maxSizeRatio * compressedSize < size) {
                                throw new ArchiveException("Zip bomb attack detected, invalid sizes: compressed {}, uncompressed {}, name {}",
                                        Long.valueOf(compressedSize), Long.valueOf(size), nextEntry.getName());
                            }
                        }
                    }
                } catch (IOException e) {
                    throw new FileException(1, e);
                }
            } catch (Throwable e) {
                try {
                    extractor.close();
                } catch (Throwable e1) {
                    e.addSuppressed(e1);
                }
                throw e;
            }
        }
        extractor.close();
        return 1;
    }
}
