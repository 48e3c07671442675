/*
 * Keeps the local file table in step with backups listed through FileDataQuery and downloaded
 * through WebDavDataSource. getLatestBackupUrl keeps only backups named with a 14-digit stamp and
 * picks the highest stamp. downloadBackup caches that backup under the download backup directory.
 * updateSyncFlags chains the two, checks the archive with verifyZip into the cache backup
 * directory, reads the backup's file table, and marks local rows with sync flag 1 or 2 by
 * comparing them with the backup's rows. trimOldBackups deletes all but five backups, and
 * getLastSyncTimeText turns the stored last-sync time into a relative label.
 */
package com.elderex.scanner.util;

import app.camera3.MathFunction;

import settings.MergeState;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elderex.scanner.backup.BackupBodyBase;
import com.elderex.scanner.backup.BackupRestorer;
import com.elderex.scanner.backup.DBBackupBody;
import com.elderex.scanner.backup.ScanResult;
import com.elderex.scanner.database.Files;
import com.tencent.mmkv.MMKV;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import app.listener2.TaskRunnable2;

import app.webdav2.WebDavDataSource;

import app.result.FileUri;

import app.result.StreamResult;

import app.scanner.StoragePaths;

import app.util.CommonUtils;

import app.resources2.StringResIds;

import query.FileDataQuery;

import app.text.ListJoiner;

import org.litepal.LitePal;

public final class SyncUtil {
    /**
     * The local copy is named after the last segment of backupUrl. If a file of that name already
     * exists, no download happens. The same File is returned whether or not the download
     * succeeded, so callers must allow for it not existing.
     */
    public static File downloadBackup(String backupUrl) {
        MergeState mergeState = new MergeState(2);
        WebDavDataSource webDavDataSource = new WebDavDataSource(mergeState);
        Log.i("SyncUtil", "downloadBackupFile: latestBackupUrl：" + backupUrl);
        Log.i("SyncUtil", "downloadBackupFile: latestBackupUrl名称：" + new File(backupUrl).getName());
        File file = new File(StoragePaths.externalDownloadBackupDir, new File(backupUrl).getName());
        if (!file.exists()) {
            Log.i("SyncUtil", "downloadBackupFile: 下载备份文件" + file);
            String path = file.getPath();
            StreamResult downloadFile = webDavDataSource.downloadFile(backupUrl);
            // A failed download writes nothing and logs nothing.
            if (downloadFile.isSuccess()) {
                InputStream inputStream = downloadFile.stream;
                Log.i("WebDavRepository", "downloadFile: downloadPath为" + path);
                File file2 = new File(path);
                // Creates the download directory on first use.
                file2.getParentFile().mkdirs();
                // Both streams are closed by try-with-resources. A copy error is logged, the partial
                // file is removed, and the same path is still returned.
                try (InputStream in = inputStream; FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                    in.transferTo(fileOutputStream);
                } catch (IOException e) {
                    Log.e("WebDavRepository", "downloadFile: 文件输出流错误", e);
                    file2.delete();
                }
            }
        } else {
            Log.i("SyncUtil", "downloadBackupFile: 使用本地已下载的备份文件");
        }
        return file;
    }

    public static void trimOldBackups() {
        FileDataQuery fileDataQuery = new FileDataQuery();
        List items = (List) fileDataQuery.execute().items;
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        // This pattern also admits names ending in "msbak", any two characters, then "bin", so
        // more than the plain ".msbak" files count toward the limit of five.
        Pattern compile = Pattern.compile("MagicalScannerBackup-(\\d{14})\\.(msbak|msbak..bin)");
        Iterator it = items.iterator();
        while (it.hasNext()) {
            if (!compile.matcher(((FileUri) it.next()).getFileName()).matches()) {
                it.remove();
            }
        }
        // keep only the five newest backups
        if (items.size() > 5) {
            // The sort is ascending by stamp, so index 0 is always the oldest. Example: with 7
            // matching backups, the two lowest stamps are removed and deleted, leaving the five
            // newest.
            Collections.sort(items, new PatternComparator(compile, 0));
            while (items.size() > 5) {
                String replaceFirst = ((FileUri) items.remove(0)).uri.getPath().replaceFirst("/dav/", "");
                // Each deletion runs as a separate background task on the path with "/dav/"
                // removed, and this loop does not wait for them.
                CommonUtils.submitTask(new TaskRunnable2(fileDataQuery, replaceFirst, 14));
            }
        }
    }

    /**
     * Elapsed time is now minus lastSyncTime in milliseconds, shown in days if at least one day,
     * else hours if at least one hour, else minutes, or "just now" under one minute. Example:
     * 5,400,000 ms is under 86,400,000 but at least 3,600,000, so it shows 1 followed by the
     * hours_ago text with no space.
     */
    public static String getLastSyncTimeText(Context appContext) {
        String string;
        MMKV mmkv = MMKV.mmkvWithID("WebDav");
        if (mmkv.contains("lastSyncTime")) {
            long currentTimeMillis = System.currentTimeMillis() - mmkv.decodeLong("lastSyncTime");
            long j = currentTimeMillis / 86400000;
            if (currentTimeMillis >= 86400000) {
                string = j + appContext.getString(StringResIds.days_ago);
            } else {
                long j2 = currentTimeMillis / 3600000;
                if (currentTimeMillis >= 3600000) {
                    string = j2 + appContext.getString(StringResIds.hours_ago);
                } else {
                    long j3 = currentTimeMillis / 60000;
                    if (j3 == 0) {
                        string = appContext.getString(StringResIds.just_now);
                    } else {
                        string = j3 + appContext.getString(StringResIds.minutes_ago);
                    }
                }
            }
        } else {
            // No lastSyncTime is stored, so the sync has never completed.
            string = appContext.getString(StringResIds.out_of_sync);
        }
        return string;
    }

    /**
     * Returns null when the listing is empty or when no name matches the pattern.
     */
    public static String getLatestBackupUrl() {
        List items = (List) new FileDataQuery().execute().items;
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }
        // Unlike trimOldBackups, only names ending exactly in ".msbak" are accepted here.
        Pattern compile = Pattern.compile("MagicalScannerBackup-(\\d{14})\\.msbak$");
        Iterator it = items.iterator();
        while (it.hasNext()) {
            if (!compile.matcher(((FileUri) it.next()).getFileName()).matches()) {
                it.remove();
            }
        }
        Collections.sort(items, new PatternComparator(compile, 0));
        if (items.isEmpty()) {
            return null;
        }
        // After the ascending sort, the last entry has the highest stamp. Its path loses the first
        // "/dav/", so /dav/backup/x.msbak becomes backup/x.msbak.
        return ((FileUri) items.get(items.size() - 1)).uri.getPath().replaceFirst("/dav/", "");
    }

    public static void updateSyncFlags() {
        String latestBackupUrl = getLatestBackupUrl();
        Log.i("SyncUtil", "updateSyncFlagWithCloudDB: latestBackupUrl为" + latestBackupUrl);
        // With no backup to compare against, every local row is flagged 1.
        if (TextUtils.isEmpty(latestBackupUrl)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("syncflag", Integer.valueOf(1));
            LitePal.updateAll(Files.class, contentValues);
            return;
        }
        // Reuses the cached copy if a file of the same name was downloaded before.
        File downloadBackup = downloadBackup(latestBackupUrl);
        String name = downloadBackup.getName();
        BufferedInputStream inputStream;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(downloadBackup));
        } catch (IOException e) {
            // A failed download wrote no file: the update ends with no flags changed.
            return;
        }
        BackupRestorer backupRestorer = new BackupRestorer(inputStream, name);
        File ensureDir = new File(StoragePaths.cacheBackupDir);
        ensureDir.mkdirs();
        // Any verifyZip result other than 1 stops the update with no flags changed.
        if (!(backupRestorer.verifyZip(ensureDir) == 1)) {
            return;
        }
        // Reads the first file listed in the cache backup directory and the right side of its
        // first parse result. Only a DBBackupBody carries the file table used below.
        BackupBodyBase backupBodyBase = ((ScanResult) BackupRestorer.parseBackupFiles(ensureDir.listFiles()[0]).get(0)).right;
        if (!(backupBodyBase instanceof DBBackupBody)) {
            return;
        }
        DBBackupBody dBBackupBody = (DBBackupBody) backupBodyBase;
        Collection findAll = LitePal.findAll(Files.class);
        for (Files files : (Collection<Files>) findAll) {
            // Each local row gets its File and a non-null label list before the set operations
            // below compare rows with equals.
            files.setFile(new File(files.getDirPath(), files.getFilename()));
            if (files.getLabels() == null) {
                files.setLabels(new ArrayList<>());
            }
        }
        List<Files> filesList = dBBackupBody.getFilesList();
        // Local rows with no equal row in the backup are all flagged 1.
        Collection subtract = new ArrayList<>(findAll);
        subtract.removeAll(filesList);
        // uuids flagged 1 (changed locally) and 2 (deleted locally)
        ListJoiner listJoiner = new ListJoiner(",", "'", "'");
        listJoiner.quoting = true;
        ListJoiner listJoiner2 = new ListJoiner(",", "'", "'");
        listJoiner2.quoting = true;
        for (Files files : (Collection<Files>) subtract) {
            listJoiner.add(files.getUuid());
        }
        // Local rows equal to some backup row are checked one by one against the backup row with
        // the same uuid.
        ArrayList intersect = new ArrayList<>(findAll);
        intersect.retainAll(filesList);
        Iterator it;
        if (filesList == null) {
            it = null;
        } else {
            it = filesList.iterator();
        }
        // cloud files keyed by uuid
        HashMap map = new HashMap<>();
        if (it != null) {
            while (it.hasNext()) {
                Object next = it.next();
                try {
                    map.put(((Files) next).getUuid(), next);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        for (Files files2 : (ArrayList<Files>) intersect) {
            Files files4 = (Files) MapUtils.getOrDefaultValue(map, files2.getUuid(), null);
            if (files4 != null) {
                Log.i("SyncUtil", "updateSyncFlagWithCloudDB: 上传判断本地" + files2);
                Log.i("SyncUtil", "updateSyncFlagWithCloudDB: 上传判断云端" + files4);
                // A locally deleted row is flagged 2 only if its delete time is later than both
                // the cloud row's update and file-modify times. Example: delete time 500 against
                // 300 and 400 gives max 400, and 500 > 400 flags it. A deleted row is never
                // flagged 1 here.
                if (files2.isDel()) {
                    if (files2.getDeleteTime() > Math.max(files4.getUpdateTime(), files4.getFileModifyTime())) {
                        listJoiner2.add(files2.getUuid());
                    }
                    continue;
                }
                // A row that is not deleted is flagged 1 when its local file-modify time is newer
                // than the cloud copy's.
                if (files2.getFileModifyTime() > files4.getFileModifyTime()) {
                    listJoiner.add(files2.getUuid());
                }
            }
        }
        String joiner = listJoiner.toString();
        // When the joined text is empty, updateSyncFlag is not called for flag 1. The same check
        // applies to flag 2 below.
        if (!TextUtils.isEmpty(joiner)) {
            MathFunction.updateSyncFlag(1, joiner);
        }
        String joiner2 = listJoiner2.toString();
        if (TextUtils.isEmpty(joiner2)) {
            return;
        }
        MathFunction.updateSyncFlag(2, joiner2);
    }
}
