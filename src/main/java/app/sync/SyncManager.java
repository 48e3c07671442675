/*
 * Two-way sync between the local scanner database and a WebDAV-backed cloud store. sync first
 * checks that the cloud client is available and that storage permissions are granted. It then runs
 * syncToLocal only when the latest remote backup differs from the one recorded in the MMKV store,
 * or when forced, and always runs syncToCloud afterwards. syncToLocal unpacks the backup and
 * merges folders, file-label links, labels, files and recognition text, choosing winners by
 * soft-delete flags and create, update, delete and file-modify times, and downloads images where
 * the remote side wins. syncToCloud builds and uploads a fresh backup, then hands upload and
 * delete work to the shared five-thread executor and waits on latches. Both record lastBackupUrl
 * and lastSyncTime in the shared prefs.
 */
package app.sync;

import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import app.camera2.LoginStatusEvent;

import app.camera3.ResourceWrapper;
import app.camera3.MathFunction;

import app.data2.CloudClient;
import app.data2.FilesDataSource;
import app.data2.FolderDataSource;
import app.data2.LabelLookup;
import app.data2.LabelDataSource;

import app.event.FilesEvent;
import app.event.IntValue;

import app.folder.usecase.FilesUseCase;
import app.folder.usecase.FolderUseCase;

import app.permission.PermissionHelper;
import app.pay.callback.StoragePermissions;

import app.pipeline.DispatchTask;

import app.filter.FilesFilter;

import app.result.StreamResult;

import app.scanner.MediaStoreSync;
import app.scanner.MediaUris;
import app.scanner.StoragePaths;

import functions.IndexedFunction;

import app.webdav2.WebDavDataSource;

import com.elderex.scanner.backup.BackupManager;
import com.elderex.scanner.backup.BackupRestorer;
import com.elderex.scanner.backup.DBBackupBody;
import com.elderex.scanner.backup.ScanResult;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.database.Link_Files_Label;
import com.elderex.scanner.database.Recognition_Text;
import com.elderex.scanner.util.AndroidVersionUtil;
import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.DocumentFileUtil;
import com.elderex.scanner.util.DocumentUriBuilder;
import com.elderex.scanner.util.MediaStoreUtils;
import com.elderex.scanner.util.PatternComparator;
import com.elderex.scanner.util.PermissionUtil;
import com.elderex.scanner.util.SyncUtil;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import pairs.Pair2;
import pairs.UploadResult;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.IORuntimeException;
import cn.hutool.core.io.IoUtil;
import cn.hutool.core.io.file.FileCopier;
import cn.hutool.core.io.file.FileNameUtil;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.core.util.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * sync, syncToCloud and syncToLocal run on the caller's thread. syncToCloud also waits on that
 * thread for the work it hands to the executor, so none of them should be called where blocking is
 * not allowed.
 */
public final class SyncManager {
    /**
     * Its dataSource is cast to WebDavDataSource wherever remote folders and images are created,
     * checked or downloaded. isAvailable gates the whole of sync.
     */
    public final CloudClient cloudClient = new CloudClient();
    /**
     * Used only by syncToCloud, to select the records to upload and the deleted records to
     * process; syncToLocal creates its own FilesDataSource instances.
     */
    public final FilesDataSource dataHelper = new FilesDataSource();
    /**
     * MMKV store named "WebDav" holding two keys. lastBackupUrl is compared in sync to decide
     * whether a download is needed. lastSyncTime is stamped after a completed upload round or a
     * restore.
     */
    public final MMKV prefs = MMKV.mmkvWithID("WebDav");
    /**
     * Five worker threads shared by the upload and delete stages of syncToCloud. Every task is
     * given this manager and the latch of its stage.
     */
    public final ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(5);

    /**
     * force makes the download run even when the latest remote backup is the one already recorded.
     * Without it, if getLatestBackupUrl returns exactly the string stored as lastBackupUrl, the
     * round goes straight to syncToCloud. An IntValue(2) is posted on the default EventBus once
     * both phases have returned.
     */
    public final void sync(BaseActivity activity, boolean force) {
        if (!cloudClient.isAvailable()) {
            return;
        }
        // On scoped storage only the image-read permission is required; otherwise write access to
        // external storage is required as well. If either is absent the round ends silently, with
        // nothing downloaded or uploaded.
        boolean hasPermission = PermissionUtil.isScopedStorage()
                ? PermissionHelper.hasPermissions(activity, "android.permission.READ_MEDIA_IMAGES")
                : PermissionHelper.hasPermissions(activity, "android.permission.READ_MEDIA_IMAGES",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (!hasPermission) {
            return;
        }
        String remote = SyncUtil.getLatestBackupUrl();
        // An empty remote URL skips the download even when force is set, while the upload below
        // still runs. A non-empty URL is downloaded when forced, or when it differs from the
        // stored value by exact string comparison.
        if (!TextUtils.isEmpty(remote) && (force || !TextUtils.equals(remote, prefs.decodeString("lastBackupUrl")))) {
            syncToLocal(activity);
        } else {
            Log.i("SyncManager", "sync: 跳过同步到本地");
        }
        // Runs whether or not the download phase ran, and regardless of how the download phase
        // ended.
        syncToCloud();
        EventBus.getDefault().post(new IntValue(2));
    }

    /**
     * Uploads in three stages: a database backup file, then every live record picked by the upload
     * query, then the records picked by the delete query. The second and third stages each wait on
     * their own latch before going on, so lastSyncTime is written only after every dispatched task
     * of both stages has released its count.
     */
    public final void syncToCloud() {
        // Both calls run before the backup is built and before the syncFlag queries below. The
        // time taken by updateSyncFlags is logged as the cloud comparison time.
        MediaStoreSync.refreshFileTimes();
        long startTime = System.currentTimeMillis();
        SyncUtil.updateSyncFlags();
        Log.i("SyncManager", "syncToCloud: 对比云端备份用时" + (System.currentTimeMillis() - startTime));
        // The backup file is kept in the external backup directory. The same file is then copied
        // to the download directory and uploaded.
        File localDbFile = new BackupManager(new File(StoragePaths.externalBackupDir), 3).createBackup();
        Log.i("SyncManager", "syncToCloud: 拷贝备份文件为" + localDbFile);
        String downloadBackupDir = StoragePaths.externalDownloadBackupDir;
        // mkdir creates the download backup directory so that FileCopier can target it as a
        // directory. syncToLocal later lists this same directory and keeps only its newest backup.
        FileUtil.mkdir(downloadBackupDir);
        File downloadDir = new File(downloadBackupDir);
        // 将备份文件拷贝到下载目录并覆盖
        FileCopier copier = FileCopier.create(localDbFile, downloadDir);
        // With override on, a file of the same name already in the download directory is replaced
        // rather than kept.
        copier.setOverride(true);
        Log.i("SyncManager", "syncToCloud: copy为" + copier.copy());
        long uploadTime = System.currentTimeMillis();
        // The backup goes under the remote backup folder with its local file name. The upload
        // result only controls trimming, not the lastBackupUrl written next.
        UploadResult uploadResult = cloudClient.uploadFile(localDbFile, localDbFile.getName(), "奇妙扫描/备份文件");
        Log.i("SyncManager", "syncToCloud: 上传备份文件用时" + (System.currentTimeMillis() - uploadTime));
        // Written even when the upload failed. The stored string is the remote folder plus the
        // file name, which is the value sync later compares with getLatestBackupUrl.
        prefs.encode("lastBackupUrl", "奇妙扫描/备份文件/" + localDbFile.getName());
        // Old remote backups are trimmed only after a successful upload, so a failed upload does
        // not trigger trimming.
        if (uploadResult.isSuccess()) {
            SyncUtil.trimOldBackups();
        }
        // Selects records with delete false and syncFlag 1, with the flag value 0x2010 set on the
        // filter and the uuid, path, name and uuid-list filters left null.
        FilesFilter uploadQuery = new FilesFilter();
        uploadQuery.flag = 0x2010;
        uploadQuery.uuid = null;
        uploadQuery.delete = false;
        uploadQuery.dirPath = null;
        uploadQuery.filename = null;
        uploadQuery.uuids = null;
        uploadQuery.syncFlag = 1;
        List<Files> watchList = dataHelper.queryFiles(uploadQuery, null, null);
        // One count per selected record. Each record whose file is absent is counted down here,
        // and each present one is passed to a DispatchTask together with this latch, so await
        // returns only after those tasks release their counts. An empty list gives a zero count,
        // and await returns at once.
        CountDownLatch latch = new CountDownLatch(watchList.size());
        ((WebDavDataSource) cloudClient.dataSource).createDirectory("奇妙扫描/图片");
        try {
            for (Files f : watchList) {
                // Records whose file is no longer on disk are not uploaded, but their count must
                // still be released, or the await below would never return.
                if (!FileUtil.exist(f.getFile())) {
                    latch.countDown();
                    continue;
                }
                executor.execute(new DispatchTask(this, f, latch, 13));
            }
            latch.await();
            // Differs from the upload query only in delete true and syncFlag 2.
            FilesFilter deleteQuery = new FilesFilter();
            deleteQuery.flag = 0x2010;
            deleteQuery.uuid = null;
            deleteQuery.delete = true;
            deleteQuery.dirPath = null;
            deleteQuery.filename = null;
            deleteQuery.uuids = null;
            deleteQuery.syncFlag = 2;
            watchList = dataHelper.queryFiles(deleteQuery, null, null);
            // Unlike the upload stage there is no on-disk check here: every selected record gets a
            // LoginStatusEvent task with the argument 16 and this latch.
            CountDownLatch deleteCountDownLatch = new CountDownLatch(watchList.size());
            for (Files f : watchList) {
                executor.execute(new LoginStatusEvent(this, f, deleteCountDownLatch, 16));
            }
            deleteCountDownLatch.await();
            // Reached only when both latches have drained. An interrupt during either wait is
            // rethrown as a RuntimeException, and lastSyncTime is then left unchanged.
            prefs.encode("lastSyncTime", System.currentTimeMillis());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Downloads the newest remote backup, extracts it into the cache backup directory and merges
     * its tables into the local database in a fixed order: folders, file-label links, labels,
     * files, recognition text. Each table goes through two passes, cloud-minus-local and then
     * local-minus-cloud, with membership decided by the entities' equals. Soft-delete flags and
     * timestamps pick the winner of each conflicting pair. Afterwards, MMKV data from the backup
     * is restored, the sync keys are stamped, and the download directory is trimmed to its newest
     * backup.
     */
    public final void syncToLocal(BaseActivity activity) {
        String remoteUrl = SyncUtil.getLatestBackupUrl();
        // No backup on the server, or a download that wrote no file: there is nothing to bring in.
        if (TextUtils.isEmpty(remoteUrl)) {
            return;
        }
        File dbFile = SyncUtil.downloadBackup(remoteUrl);
        if (!dbFile.exists()) {
            return;
        }
        Log.i("SyncManager", "syncToLocal: 备份文件" + dbFile);
        // The restorer reads the downloaded file as a stream, and verifyZip extracts it into
        // tempFile. Only a result of 1 leads into the merge, the MMKV restore and the stamping;
        // any other result goes straight to the cleanup below.
        BackupRestorer backupRestorer = new BackupRestorer(FileUtil.getInputStream(dbFile), dbFile.getName());
        File tempFile = FileUtil.file(StoragePaths.cacheBackupDir);
        if (backupRestorer.verifyZip(tempFile) == 1) {
            Log.i("SyncManager", "syncToLocal: 备份文件解压成功");
            // The first entry of the extraction directory is treated as the unpacked backup. It is
            // parsed for database content here and searched for an mmkv subfolder later.
            File cloudFile = (File) ArrayUtil.firstNonNull(tempFile.listFiles());
            ScanResult cloudStatus = (ScanResult) CollUtil.getFirst(BackupRestorer.parseBackupFiles(cloudFile));
            Log.i("SyncManager", "syncToLocal: 数据库解析结果" + cloudStatus);
            if (cloudStatus != null) {
                // A parse status other than 1 returns at once, so tempFile is not deleted, the
                // download directory is not trimmed and the sync keys are not written. A null
                // parse result, by contrast, still goes on to the MMKV restore and stamping.
                if (cloudStatus.status != 1) {
                    return;
                }
                // Only backup type 1 is read as a DBBackupBody and merged; any other type skips to
                // the MMKV restore.
                if (cloudStatus.left.getBackupType() == 1) {
                    DBBackupBody dbBackupBody = (DBBackupBody) cloudStatus.right;

                    // Walks every recovered collection in the body, passing over null and empty
                    // ones.
                    for (Pair2 dbObjectPair : dbBackupBody.getRecoverPairList()) {
                        Collection<?> recoverObjectList = (Collection<?>) dbObjectPair.second;
                        if (recoverObjectList == null) {
                            continue;
                        }
                        Collection<Object> recoverCollection = CollUtil.create(recoverObjectList.getClass(), null);
                        if (CollUtil.isEmpty(recoverObjectList)) {
                            continue;
                        }
                        for (LitePalSupport recoverObject : (Collection<LitePalSupport>) recoverObjectList) {
                            // 清空主键，按新记录处理
                            recoverObject.assignBaseObjId(0);
                            recoverCollection.add(recoverObject);
                        }
                    }

                    FolderUseCase folderUseCase = new FolderUseCase();
                    FolderDataSource folderDataSource = new FolderDataSource();
                    // cloudFiles is changed in memory only in the local-newer branch below; the
                    // files phase calls getFilesList again for its own list.
                    List<Folder> cloudFolders = dbBackupBody.getFolderList();
                    List<Files> cloudFiles = dbBackupBody.getFilesList();
                    // 按数据源的表类型取出本地全部记录
                    List allLocalFolders;
                    // The table read here depends on dao.kind: 25 reads Folder, 26 reads Label,
                    // and any other value reads Recognition_Text. The resulting raw list serves as
                    // the local folder list in both passes and in the in-memory re-parenting
                    // below.
                    switch (folderDataSource.dao.kind) {
                        case 25:
                            allLocalFolders = LitePal.findAll(Folder.class);
                            break;
                        case 26:
                            allLocalFolders = LitePal.findAll(Label.class);
                            break;
                        default:
                            allLocalFolders = LitePal.findAll(Recognition_Text.class);
                            break;
                    }
                    // refreshFilesCounts is applied to the local rows before they are compared
                    // with the cloud list.
                    folderDataSource.refreshFilesCounts(allLocalFolders);
                    // 取出云端文件夹与本地文件夹的差集
                    Collection<Folder> differenceFolders = CollUtil.subtract(cloudFolders, allLocalFolders);
                    // 遍历差集，判断本地是否存在同路径文件夹
                    if (!CollectionUtils.isEmpty(differenceFolders)) {
                        // Cloud folders equal to a local one are skipped entirely, and deleted
                        // cloud folders are never imported. For the rest, the local folder at the
                        // same path decides; if there is none, the cloud folder is simply saved.
                        for (Folder cloudFolder : differenceFolders) {
                            if (cloudFolder.isDel()) {
                                continue;
                            }
                            Folder localFolder = folderDataSource.getFolderByPath(cloudFolder.getPath());
                            if (localFolder != null) {
                                // A deleted local folder always gives way to the cloud one. A live
                                // local folder gives way only when the cloud's max(create, update)
                                // is strictly greater, so ties keep the local folder. Example:
                                // cloud create 100 and update 300 against local create 200 and
                                // update 250 gives 300 > 250, so the cloud folder replaces the
                                // local one.
                                if (localFolder.isDel()) {
                                    folderUseCase.purgeFolder(localFolder);
                                    allLocalFolders.remove(localFolder);
                                    folderUseCase.saveFolder(cloudFolder);
                                } else if (Math.max(cloudFolder.getCreateTime(), cloudFolder.getUpdateTime()) > Math.max(localFolder.getCreateTime(), localFolder.getUpdateTime())) {
                                    // 云端较新：本地子项改为指向云端uuid
                                    for (Folder localFolder2 : (List<Folder>) allLocalFolders) {
                                        // Local children that name the local uuid as parent are
                                        // re-pointed in memory, so the local-minus-cloud pass
                                        // below sees them under the cloud uuid.
                                        if (TextUtils.equals(localFolder2.getParent_uuid(), localFolder.getUuid())) {
                                            localFolder2.setParent_uuid(cloudFolder.getUuid());
                                        }
                                    }
                                    // Only cloud folders that are already saved have their parent
                                    // rewritten; unsaved ones keep the parent they came with.
                                    for (Folder cloudFolder2 : cloudFolders) {
                                        if (!cloudFolder2.isSaved()) {
                                            continue;
                                        }
                                        if (TextUtils.equals(cloudFolder2.getParent_uuid(), localFolder.getUuid())) {
                                            cloudFolder2.setParent_uuid(cloudFolder.getUuid());
                                        }
                                    }
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("parent_uuid", cloudFolder.getUuid());
                                    // These updates move every folder row and file row that
                                    // referenced the local uuid over to the cloud uuid before
                                    // purgeFolder removes the local folder. Afterwards, no Folder
                                    // parent_uuid and no Files folder_uuid names the purged
                                    // folder.
                                    LitePal.updateAll(Folder.class, contentValues, "parent_uuid = ?", localFolder.getUuid());
                                    ContentValues contentValues2 = new ContentValues();
                                    contentValues2.put("folder_uuid", cloudFolder.getUuid());
                                    LitePal.updateAll(Files.class, contentValues2, "folder_uuid = ?", localFolder.getUuid());
                                    // 删除本地文件夹
                                    folderUseCase.purgeFolder(localFolder);
                                    allLocalFolders.remove(localFolder);
                                    folderUseCase.saveFolder(cloudFolder);
                                } else {
                                    // 本地较新：云端子项改为指向本地uuid
                                    for (Folder cloudFolder2 : cloudFolders) {
                                        // Here the local folder is kept. Cloud children and cloud
                                        // files naming the cloud uuid are re-pointed to the local
                                        // uuid in memory, database rows are re-pointed the same
                                        // way, and the cloud folder itself is not saved.
                                        if (TextUtils.equals(cloudFolder2.getParent_uuid(), cloudFolder.getUuid())) {
                                            cloudFolder2.setParent_uuid(localFolder.getUuid());
                                        }
                                    }
                                    for (Files cloudFileItem : cloudFiles) {
                                        if (TextUtils.equals(cloudFileItem.getFolder_uuid(), cloudFolder.getUuid())) {
                                            cloudFileItem.setFolder_uuid(localFolder.getUuid());
                                        }
                                    }
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("parent_uuid", localFolder.getUuid());
                                    LitePal.updateAll(Folder.class, contentValues, "parent_uuid = ?", cloudFolder.getUuid());
                                    ContentValues contentValues2 = new ContentValues();
                                    contentValues2.put("folder_uuid", localFolder.getUuid());
                                    LitePal.updateAll(Files.class, contentValues2, "folder_uuid = ?", cloudFolder.getUuid());
                                }
                            } else {
                                // 本地不存在同路径文件夹，直接添加到本地
                                folderUseCase.saveFolder(cloudFolder);
                            }
                        }
                    }

                    // 取出本地文件夹与云端文件夹的差集
                    Collection<Folder> differenceLocalFolders = CollUtil.subtractToList(allLocalFolders, cloudFolders);
                    // For each local folder absent from the cloud list, the row compared against
                    // it is the one getFolderByPath returns for the local folder's own path. A
                    // null result is only logged.
                    if (!CollectionUtils.isEmpty(differenceLocalFolders)) {
                        for (Folder localFolder : differenceLocalFolders) {
                            Folder cloudFolder = folderDataSource.getFolderByPath(localFolder.getPath());
                            if (cloudFolder != null) {
                                // A deletion wins when its deleteTime is later than the other
                                // row's updateTime. Example: local deleted at 500 and row updated
                                // at 400 leads to deleteFolder on the row; with the row updated at
                                // 600, the row survives.
                                if (localFolder.isDel()) {
                                    if (!cloudFolder.isDel() && cloudFolder.getUpdateTime() < localFolder.getDeleteTime()) {
                                        folderUseCase.deleteFolder(activity, cloudFolder);
                                    }
                                } else if (cloudFolder.isDel()) {
                                    // A deleted row is brought back only when the live local
                                    // folder was updated after that deletion. The row is then
                                    // purged, dropped from the list, and the local folder is saved
                                    // in its place.
                                    if (localFolder.getUpdateTime() > cloudFolder.getDeleteTime()) {
                                        folderUseCase.purgeFolder(cloudFolder);
                                        allLocalFolders.remove(cloudFolder);
                                        folderUseCase.saveFolder(localFolder);
                                    }
                                } else if (localFolder.getUpdateTime() > cloudFolder.getUpdateTime()
                                        && !TextUtils.equals(cloudFolder.getPath(), localFolder.getPath())) {
                                    // 路径变化时按父级路径重新挂载后重命名
                                    String cloudParentPath = new File(localFolder.getPath()).getParent();
                                    // When the local folder is newer and the paths differ, the row
                                    // is moved under the non-deleted folder at the parent of the
                                    // local path, creating that parent if it does not exist, and
                                    // is then renamed. Example: local path /a/b/c gives parent
                                    // /a/b.
                                    Folder cloudParentFolder = folderDataSource.getFolderByPathAndDel(cloudParentPath, false);
                                    if (cloudParentFolder == null) {
                                        cloudParentFolder = FolderUseCase.createFolder(cloudParentPath);
                                    }
                                    cloudFolder.setParent_uuid(cloudParentFolder.getUuid());
                                    cloudFolder.setPath(localFolder.getPath());
                                    folderUseCase.renameFolder(activity, cloudFolder);
                                }
                            } else {
                                Log.e("SyncManager", "download: 取出本地文件夹为null，云端文件夹uuid为" + localFolder.getUuid());
                            }
                        }
                    }

                    // File-label links: the cloud list from the backup is compared with every
                    // record the label data source's dao returns, and both lists are logged in
                    // full before the comparison.
                    LabelDataSource dataSource = new LabelDataSource();
                    List<Link_Files_Label> cloudLinks = dbBackupBody.getLinkFilesLabelList();
                    MathFunction linkDao = dataSource.dao;
                    List localLinks = linkDao.findAllRecords();
                    for (Link_Files_Label link_files_label : cloudLinks) {
                        Log.i("SyncManager", "handleLinkFilesLabel: 云端关联" + link_files_label);
                    }
                    for (Object link_files_label : localLinks) {
                        Log.i("SyncManager", "handleLinkFilesLabel: 本地关联" + (Link_Files_Label) link_files_label);
                    }
                    // 取出云端关联与本地关联的差集
                    Collection<Link_Files_Label> differenceCloudLinks = CollUtil.subtract(cloudLinks, localLinks);
                    Log.i("SyncManager", "handleLinkFilesLabel: 本地缺少关联" + differenceCloudLinks);
                    if (!CollectionUtils.isEmpty(differenceCloudLinks)) {
                        for (Link_Files_Label link_files_label : differenceCloudLinks) {
                            // A cloud link absent locally is matched by its files_uuid and
                            // label_uuid pair, not by its uuid. With no match it is simply saved.
                            Link_Files_Label localLink = LitePal.where("files_uuid = ? and label_uuid = ?", link_files_label.getFiles_uuid(), link_files_label.getLabel_uuid()).findFirst(Link_Files_Label.class);
                            if (localLink != null) {
                                if (localLink.isDel()) {
                                    // Only mixed states are resolved. A deleted local link against
                                    // a live cloud link is replaced when the deletion is older
                                    // than the cloud's max(create, update). A live local link
                                    // against a deleted cloud link is replaced when the cloud
                                    // deletion is newer than the local max(create, update). Both
                                    // deleted or both live leaves the local row as it is.
                                    if (!link_files_label.isDel()) {
                                        // 比较本地删除时间和云端修改时间\创建时间
                                        if (localLink.getDeleteTime() < Math.max(link_files_label.getCreateTime(), link_files_label.getUpdateTime())) {
                                            String uuid = localLink.getUuid();
                                            // The table this delete targets depends on
                                            // linkDao.type: 11 deletes from Files by uuid, and any
                                            // other value deletes from Link_Files_Label. The same
                                            // switch recurs in the blocks below, each time
                                            // followed by saving the winning link.
                                            switch (linkDao.type) {
                                                case 11:
                                                    LitePal.deleteAll(Files.class, "uuid = ?", uuid);
                                                    break;
                                                default:
                                                    LitePal.deleteAll(Link_Files_Label.class, "uuid = ?", uuid);
                                                    break;
                                            }
                                            // Removing the replaced row from localLinks, which
                                            // relies on equals, keeps it out of the
                                            // local-minus-cloud pass below.
                                            localLinks.remove(localLink);
                                            dataSource.saveLink(link_files_label);
                                        }
                                    }
                                } else {
                                    if (link_files_label.isDel()) {
                                        // 比较云端删除时间和本地修改时间\创建时间
                                        if (link_files_label.getDeleteTime() > Math.max(localLink.getCreateTime(), localLink.getUpdateTime())) {
                                            String uuid = localLink.getUuid();
                                            switch (linkDao.type) {
                                                case 11:
                                                    LitePal.deleteAll(Files.class, "uuid = ?", uuid);
                                                    break;
                                                default:
                                                    LitePal.deleteAll(Link_Files_Label.class, "uuid = ?", uuid);
                                                    break;
                                            }
                                            localLinks.remove(localLink);
                                            dataSource.saveLink(link_files_label);
                                        }
                                    }
                                }
                            } else {
                                // 添加本地关联
                                dataSource.saveLink(link_files_label);
                            }
                        }
                    }
                    // 取出本地关联与云端关联的差集
                    Collection<Link_Files_Label> differenceLocalLinks = CollUtil.subtractToList(localLinks, cloudLinks);
                    Log.i("SyncManager", "handleLinkFilesLabel: 本地存在关联" + differenceLocalLinks);
                    if (!CollectionUtils.isEmpty(differenceLocalLinks)) {
                        for (Link_Files_Label localLink : differenceLocalLinks) {
                            // The second pass looks each row up by uuid. If the local link is
                            // deleted and the row is live, markDeleted is applied to the row only
                            // when the deletion is later than the row's updateTime.
                            Link_Files_Label cloudLink = LitePal.where("uuid = ?", localLink.getUuid()).findFirst(Link_Files_Label.class);
                            Log.i("SyncManager", "handleLinkFilesLabel: 对比关联，云端" + localLink);
                            Log.i("SyncManager", "handleLinkFilesLabel: 对比关联，本地" + cloudLink);
                            if (cloudLink != null) {
                                if (localLink.isDel()) {
                                    if (!cloudLink.isDel()) {
                                        if (localLink.getDeleteTime() > cloudLink.getUpdateTime()) {
                                            Log.i("SyncManager", "handleLinkFilesLabel: 云端删除时间大于本地修改时间" + localLink);
                                            linkDao.markDeleted(cloudLink.getUuid());
                                        }
                                    }
                                } else {
                                    // For a live local link, the row is replaced by the local link
                                    // when the row's deleteTime (if the row is deleted) or its
                                    // updateTime (if it is live) is strictly earlier than the
                                    // local updateTime. Equal times leave both as they are.
                                    if (cloudLink.isDel()) {
                                        if (cloudLink.getDeleteTime() < localLink.getUpdateTime()) {
                                            String uuid = cloudLink.getUuid();
                                            switch (linkDao.type) {
                                                case 11:
                                                    LitePal.deleteAll(Files.class, "uuid = ?", uuid);
                                                    break;
                                                default:
                                                    LitePal.deleteAll(Link_Files_Label.class, "uuid = ?", uuid);
                                                    break;
                                            }
                                            localLinks.remove(cloudLink);
                                            dataSource.saveLink(localLink);
                                        }
                                    } else {
                                        if (cloudLink.getUpdateTime() < localLink.getUpdateTime()) {
                                            String uuid = cloudLink.getUuid();
                                            switch (linkDao.type) {
                                                case 11:
                                                    LitePal.deleteAll(Files.class, "uuid = ?", uuid);
                                                    break;
                                                default:
                                                    LitePal.deleteAll(Link_Files_Label.class, "uuid = ?", uuid);
                                                    break;
                                            }
                                            localLinks.remove(cloudLink);
                                            dataSource.saveLink(localLink);
                                        }
                                    }
                                }
                            } else {
                                Log.e("SyncManager", "download: 取出本地标签关联为null，云端标签关联uuid为" + localLink.getUuid());
                            }
                        }
                    }

                    // Labels are matched by name in the cloud-minus-local pass and by uuid in the
                    // local-minus-cloud pass. The WebDavDataSource built with 7 performs the
                    // removes, saves and delete marks.
                    WebDavDataSource labelUseCase = new WebDavDataSource(7);
                    List<Label> cloudLabels = dbBackupBody.getLabelList();
                    List<Label> localLabels = LitePal.findAll(Label.class);
                    // 取出云端标签与本地标签的差集
                    Collection<Label> differenceCloudLabels = CollUtil.subtract(cloudLabels, localLabels);
                    // 遍历差集，判断本地是否存在相同标签名的标签
                    if (!CollectionUtils.isEmpty(differenceCloudLabels)) {
                        for (Label cloudLabel : differenceCloudLabels) {
                            if (cloudLabel.isDel()) {
                                continue;
                            }
                            Label localLabel = LitePal.where("name = ?", cloudLabel.getName()).findFirst(Label.class);
                            if (localLabel != null) {
                                // A deleted local label always gives way, without any re-pointing
                                // of links. A live one gives way only to a strictly larger
                                // max(create, update); before that swap, every link naming the
                                // local label uuid is moved to the cloud uuid, so removing the
                                // local label leaves no link pointing at it.
                                if (localLabel.isDel()) {
                                    labelUseCase.removeLabel(localLabel);
                                    localLabels.remove(localLabel);
                                    labelUseCase.saveLabel(cloudLabel);
                                } else {
                                    // 取创建时间或修改时间较大的标签
                                    if (Math.max(cloudLabel.getCreateTime(), cloudLabel.getUpdateTime()) > Math.max(localLabel.getCreateTime(), localLabel.getUpdateTime())) {
                                        // 修改本地关联表的label_uuid为云端uuid
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("label_uuid", cloudLabel.getUuid());
                                        LitePal.updateAll(Link_Files_Label.class, contentValues, "label_uuid = ?", localLabel.getUuid());
                                        // 删除本地标签
                                        labelUseCase.removeLabel(localLabel);
                                        localLabels.remove(localLabel);
                                        labelUseCase.saveLabel(cloudLabel);
                                    }
                                }
                            } else {
                                // 本地不存在相同标签名，直接添加到本地
                                labelUseCase.saveLabel(cloudLabel);
                            }
                        }
                    }

                    // 取出本地标签与云端标签的差集
                    Collection<Label> differenceLocalLabels = CollUtil.subtractToList(localLabels, cloudLabels);
                    if (!CollectionUtils.isEmpty(differenceLocalLabels)) {
                        for (Label localLabel : differenceLocalLabels) {
                            Label cloudLabel = LitePal.where("uuid = ?", localLabel.getUuid()).findFirst(Label.class);
                            if (cloudLabel != null) {
                                // Same rules as the second link pass: a later deletion marks the
                                // row deleted, and a live local label replaces a row whose
                                // deleteTime or updateTime is strictly older than its own
                                // updateTime.
                                if (localLabel.isDel()) {
                                    if (!cloudLabel.isDel()) {
                                        if (localLabel.getDeleteTime() > cloudLabel.getUpdateTime()) {
                                            labelUseCase.markLabelDeleted(cloudLabel);
                                        }
                                    }
                                } else {
                                    if (cloudLabel.isDel()) {
                                        if (cloudLabel.getDeleteTime() < localLabel.getUpdateTime()) {
                                            labelUseCase.removeLabel(cloudLabel);
                                            localLabels.remove(cloudLabel);
                                            labelUseCase.saveLabel(localLabel);
                                        }
                                    } else {
                                        if (cloudLabel.getUpdateTime() < localLabel.getUpdateTime()) {
                                            labelUseCase.removeLabel(cloudLabel);
                                            localLabels.remove(cloudLabel);
                                            labelUseCase.saveLabel(localLabel);
                                        }
                                    }
                                }
                            } else {
                                Log.e("SyncManager", "download: 取出本地标签为null，云端标签uuid为" + localLabel.getUuid());
                            }
                        }
                    }

                    // Files phase: every local record from filesDao goes through initFile before
                    // the differences are taken. Each image is checked on disk at dirPath/filename
                    // and on the server in the image folder, under its uuid and extension.
                    FilesUseCase filesUseCase = new FilesUseCase();
                    FilesDataSource filesDataSource = new FilesDataSource();
                    LabelLookup labelLookup = new LabelLookup();
                    List<Files> cloudFiles2 = dbBackupBody.getFilesList();
                    MathFunction filesDao = filesDataSource.sqlHelper;
                    List localFiles = filesDao.findAllRecords();
                    for (Object localFile : localFiles) {
                        FilesDataSource.initFile((Files) localFile);
                    }
                    Log.i("SyncManager", "handleFiles: 云端文件为" + cloudFiles2);
                    // 取出云端文件与本地文件的差集
                    Collection<Files> differenceCloudFiles = CollUtil.subtract(cloudFiles2, localFiles);
                    Log.i("SyncManager", "handleFiles: 缺少文件为" + differenceCloudFiles);
                    // 遍历差集，下载到本地
                    if (!CollectionUtils.isEmpty(differenceCloudFiles)) {
                        for (Files cloudFile3 : differenceCloudFiles) {
                            String dirpath2 = cloudFile3.getDirPath();
                            String filename2 = cloudFile3.getFilename();
                            File localFile2 = new File(dirpath2, filename2);
                            // Example: uuid u1 and filename page.png give the remote name <image
                            // folder>/u1.png. The extension is taken from the record's filename.
                            String cloudFilename2 = "奇妙扫描/图片/" + cloudFile3.getUuid() + "." + FileNameUtil.extName(cloudFile3.getFilename());

                            // 新增的云端文件已被删除
                            if (cloudFile3.isDel()) {
                                continue;
                            }
                            boolean localExists = FileUtil.exist(localFile2);
                            // Cases by where the image exists: on disk and on the server, or on
                            // the server only. If the server lacks the image, this cloud record is
                            // skipped whether or not the disk has it.
                            if (localExists) {
                                // 判断云端文件是否存在
                                boolean cloudExists = ((WebDavDataSource) cloudClient.dataSource).hasFile(cloudFilename2);
                                if (cloudExists) {
                                    // 查找files表中有没有数据
                                    Files localFile3 = LitePal.where("dirpath = ? and filename = ?", cloudFile3.getDirPath(), cloudFile3.getFilename()).findFirst(Files.class);
                                    // The database row is found by directory and file name, not by
                                    // uuid, so a row with another uuid at the same path still
                                    // counts as the local copy.
                                    if (localFile3 != null) {
                                        FilesDataSource.initFile(localFile3);
                                    }
                                    String[] storagePermission = StoragePermissions.Constants.STORAGE_PERMISSIONS;
                                    if (localFile3 != null) {
                                        // Compares the cloud record's fileModifyTime with the
                                        // on-disk lastModified. Equal values do nothing.
                                        if (cloudFile3.getFileModifyTime() > localFile2.lastModified()) {
                                            // 云端新：删除本地文件后下载到本地
                                            boolean deleteSuccess = false;
                                            // How the delete is done depends on the platform. On
                                            // Android 11 and later the file is deleted directly
                                            // when writable, else through the persisted
                                            // document-tree permission on folderUri, else not at
                                            // all. Earlier versions delete through MediaStore only
                                            // when storage permissions are granted. deleteSuccess
                                            // stays false on any route not taken.
                                            if (AndroidVersionUtil.isAndroid11OrLater()) {
                                                if (localFile3.getFile().canWrite()) {
                                                    deleteSuccess = FileUtil.del(localFile3.getFile());
                                                } else if (DocumentFileUtil.hasPersistedPermission(activity, MediaUris.folderUri)) {
                                                    deleteSuccess = DocumentFileUtil.deletePath(activity, MediaUris.folderUri, localFile3.getFile().getPath());
                                                }
                                            } else {
                                                if (PermissionHelper.hasPermissions(activity, storagePermission)) {
                                                    deleteSuccess = MediaStoreUtils.deleteImage(activity, localFile3.getUriId());
                                                }
                                            }
                                            // Only a successful delete clears the database: the
                                            // row by uuid (table chosen by the type switch), then
                                            // its label links and recognition text, and finally a
                                            // FilesEvent(7) is posted.
                                            if (deleteSuccess) {
                                                // 删除本地记录、关联和识别文本
                                                String localUuid = localFile3.getUuid();
                                                if (!TextUtils.isEmpty(localUuid)) {
                                                    switch (filesUseCase.filesRepository.sqlHelper.type) {
                                                        case 11:
                                                            LitePal.deleteAll(Files.class, "uuid = ?", localUuid);
                                                            break;
                                                        default:
                                                            LitePal.deleteAll(Link_Files_Label.class, "uuid = ?", localUuid);
                                                            break;
                                                    }
                                                }
                                                LitePal.deleteAll(Link_Files_Label.class, "files_uuid = ?", localFile3.getUuid());
                                                filesUseCase.recognitionTextRepository.deleteTextByUuid(localFile3.getUuid());
                                                EventBus.getDefault().post(new FilesEvent(7, localFile3));
                                            }
                                            // The record leaves localFiles and the download runs
                                            // whether or not the delete succeeded, so this file is
                                            // not examined again in the local-minus-cloud pass.
                                            localFiles.remove(localFile3);
                                            StreamResult result = ((WebDavDataSource) cloudClient.dataSource).downloadFile(cloudFilename2);
                                            if (result.isSuccess()) {
                                                filesUseCase.importFile(activity, cloudFile3, result.stream);
                                                // Setting lastModified back to the cloud
                                                // fileModifyTime makes the disk and the record
                                                // agree, so the next comparison finds them equal and
                                                // neither downloads again nor records an upload.
                                                // Example: a cloud time of 1000 imported at 5000 is
                                                // set back to 1000.
                                                cloudFile3.getFile().setLastModified(cloudFile3.getFileModifyTime());
                                                filesDataSource.addCondition(0, cloudFile3.getUuid());
                                            }
                                        } else if (cloudFile3.getFileModifyTime() < localFile2.lastModified()) {
                                            // Condition 1 is recorded against the local row's uuid
                                            // rather than the cloud record's. The log lines print
                                            // both records and the image path.
                                            Log.i("SyncManager", "download: 修改标志1");
                                            Log.i("SyncManager", "download: 云" + cloudFile3);
                                            Log.i("SyncManager", "download: 本" + localFile3);
                                            Log.i("SyncManager", "download: 本图" + localFile2);
                                            // 本地文件新、上传到云端
                                            filesDataSource.addCondition(1, localFile3.getUuid());
                                        }
                                    } else {
                                        // 删除本地文件
                                        if (AndroidVersionUtil.isAndroid11OrLater()) {
                                            // An image on disk with no row for its path is removed
                                            // without any time comparison, and the cloud copy is
                                            // then imported. On older Android versions the
                                            // MediaStore delete matches by the _data path, and any
                                            // exception is only printed.
                                            if (localFile2.canWrite()) {
                                                FileUtil.del(localFile2);
                                            } else {
                                                DocumentFileUtil.deletePath(activity, MediaUris.folderUri, localFile2.getPath());
                                            }
                                        } else {
                                            if (PermissionHelper.hasPermissions(activity, storagePermission)) {
                                                // 删除指定图片
                                                String[] selectionArgs = {localFile2.getPath()};
                                                try {
                                                    activity.getContentResolver().delete(MediaUris.imageContentUri, "_data = ?", selectionArgs);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // 新增下载到本地
                                        StreamResult result = ((WebDavDataSource) cloudClient.dataSource).downloadFile(cloudFilename2);
                                        if (result.isSuccess()) {
                                            filesUseCase.importFile(activity, cloudFile3, result.stream);
                                            cloudFile3.getFile().setLastModified(cloudFile3.getFileModifyTime());
                                            filesDataSource.addCondition(0, cloudFile3.getUuid());
                                        }
                                    }
                                }
                            } else {
                                // 本地不存在图片，判断云端文件是否存在
                                boolean cloudExists = ((WebDavDataSource) cloudClient.dataSource).hasFile(cloudFilename2);
                                // An image absent from disk is downloaded only if the server has
                                // it. A failed download records no condition.
                                if (cloudExists) {
                                    Log.i("SyncManager", "handleFiles: 待添加云端图片存在" + cloudFilename2);
                                    StreamResult result = ((WebDavDataSource) cloudClient.dataSource).downloadFile(cloudFilename2);
                                    if (result.isSuccess()) {
                                        Log.i("SyncManager", "handleFiles: 待添加云端图片下载成功");
                                        // 新增下载到本地
                                        filesUseCase.importFile(activity, cloudFile3, result.stream);
                                        cloudFile3.getFile().setLastModified(cloudFile3.getFileModifyTime());
                                        filesDataSource.addCondition(0, cloudFile3.getUuid());
                                    }
                                }
                            }
                        }
                    }
                    // 取出本地文件与云端文件的差集
                    Collection<Files> differenceLocalFiles = CollUtil.subtractToList(localFiles, cloudFiles2);
                    Log.i("SyncManager", "handleFiles: 存在文件为" + differenceLocalFiles);
                    if (!CollectionUtils.isEmpty(differenceLocalFiles)) {
                        for (Files localFile3 : differenceLocalFiles) {
                            Log.i("SyncManager", "handleFiles: 云端文件为" + localFile3);
                            // Second pass over local records absent from the cloud list: the row
                            // is fetched again by uuid, and a null row is logged and skipped. The
                            // image path comes from that row, while the remote name comes from the
                            // local record.
                            Files cloudFile2 = filesDataSource.getFileByUuid(localFile3.getUuid());
                            Log.i("SyncManager", "handleFiles: 本地文件为" + cloudFile2);
                            if (cloudFile2 == null) {
                                Log.e("SyncManager", "download: 取出本地文件为null，云端文件uuid为" + localFile3.getUuid());
                                continue;
                            }
                            String dirpath = cloudFile2.getDirPath();
                            String filename = cloudFile2.getFilename();
                            File localFile = new File(dirpath, filename);
                            String cloudFilename = "奇妙扫描/图片/" + localFile3.getUuid() + "." + FileNameUtil.extName(localFile3.getFilename());

                            // For a deleted local record, only a live row whose image is on disk
                            // is considered, and the deletion is compared with the later of the
                            // image time and the row's updateTime. Example: deletion 900 against
                            // image 700 and update 800 deletes the file; deletion 600 records
                            // condition 1; equal values do nothing.
                            if (localFile3.isDel()) {
                                if (!cloudFile2.isDel() && FileUtil.exist(localFile)) {
                                    if (localFile3.getDeleteTime() > Math.max(localFile.lastModified(), cloudFile2.getUpdateTime())) {
                                        filesUseCase.deleteFile(activity, cloudFile2);
                                        filesDataSource.addCondition(0, cloudFile2.getUuid());
                                    } else if (localFile3.getDeleteTime() < Math.max(localFile.lastModified(), cloudFile2.getUpdateTime())) {
                                        // 本地文件新、上传到云端
                                        Log.i("SyncManager", "download: 修改标志2");
                                        Log.i("SyncManager", "download: 云" + localFile3);
                                        Log.i("SyncManager", "download: 本" + cloudFile2);
                                        Log.i("SyncManager", "download: 本图" + localFile);
                                        filesDataSource.addCondition(1, cloudFile2.getUuid());
                                    }
                                }
                            } else if (!cloudFile2.isDel() && FileUtil.exist(localFile)) {
                                // Both live and the image present: fileModifyTime against the disk
                                // time decides first, and only when those are equal do the
                                // updateTime values decide.
                                Log.i("SyncManager", "handleFiles: 本地" + cloudFile2);
                                Log.i("SyncManager", "handleFiles: 云端" + localFile3);
                                Log.i("SyncManager", "handleFiles: 本地图片修改时间" + localFile.lastModified());
                                // 比较文件最后修改时间
                                if (localFile3.getFileModifyTime() > localFile.lastModified()) {
                                    // 云端文件新，直接覆盖写入本地图片
                                    StreamResult streamResult = ((WebDavDataSource) cloudClient.dataSource).downloadFile(cloudFilename);
                                    if (!streamResult.isSuccess()) {
                                        continue;
                                    }
                                    Uri folderUri = MediaUris.folderUri;
                                    String targetPath = cloudFile2.getFile().getPath();
                                    InputStream inputStream = streamResult.stream;
                                    // The image is overwritten through the content resolver on a
                                    // document URI built from folderUri and the row's path, and
                                    // mode wt truncates before writing. A failed download, an
                                    // IOException or an IORuntimeException skips this record
                                    // without touching the database. The input stream is closed in
                                    // every case.
                                    Uri documentUri = DocumentUriBuilder.buildDocumentUri(folderUri, targetPath);
                                    try {
                                        ParcelFileDescriptor descriptor = activity.getContentResolver().openFileDescriptor(documentUri, "wt");
                                        // A null descriptor writes nothing, yet the record update
                                        // below still runs.
                                        if (descriptor != null) {
                                            FileOutputStream outputStream = new FileOutputStream(descriptor.getFileDescriptor());
                                            try {
                                                IoUtil.copy(inputStream, outputStream);
                                            } finally {
                                                IoUtil.close(outputStream);
                                                IoUtil.close(descriptor);
                                            }
                                        }
                                    } catch (IOException | IORuntimeException e) {
                                        Log.e("UriPermissionUtil", "writePath: 文件写入失败，找不到文件", e);
                                        continue;
                                    } finally {
                                        IoUtil.close(inputStream);
                                    }
                                    // The record is updated with keepUpdateTime set, passed
                                    // through initFile and given its labels from labelLookup
                                    // before updateFile runs. lastModified is reset only after
                                    // that update, as in the import branches.
                                    localFile3.setKeepUpdateTime(true);
                                    FilesDataSource.initFile(localFile3);
                                    localFile3.setLabels(labelLookup.findLabels(localFile3.getUuid()));
                                    filesUseCase.updateFile(activity, localFile3, true);
                                    localFile3.getFile().setLastModified(localFile3.getFileModifyTime());
                                    filesDataSource.addCondition(0, localFile3.getUuid());
                                } else if (localFile3.getFileModifyTime() < localFile.lastModified()) {
                                    // 本地文件新、上传到云端
                                    Log.i("SyncManager", "download: 修改标志3");
                                    Log.i("SyncManager", "download: 云" + localFile3);
                                    Log.i("SyncManager", "download: 本" + cloudFile2);
                                    Log.i("SyncManager", "download: 本图" + localFile.lastModified());
                                    filesDataSource.addCondition(1, cloudFile2.getUuid());
                                } else if (localFile3.getUpdateTime() > cloudFile2.getUpdateTime()) {
                                    // 文件修改时间相同，比较数据库更新时间
                                    Log.i("SyncManager", "handleFiles: 云端更新时间大于本地更新时间");
                                    // Equal file times with a newer record updateTime update only
                                    // the database row: no image is written and lastModified is
                                    // not reset.
                                    localFile3.setKeepUpdateTime(true);
                                    FilesDataSource.initFile(localFile3);
                                    localFile3.setLabels(labelLookup.findLabels(localFile3.getUuid()));
                                    filesUseCase.updateFile(activity, localFile3, true);
                                    filesDataSource.addCondition(0, localFile3.getUuid());
                                } else if (cloudFile2.getUpdateTime() > localFile3.getUpdateTime()) {
                                    Log.i("SyncManager", "handleFiles: 本地更新时间大于云端更新时间");
                                    filesDataSource.addCondition(1, cloudFile2.getUuid());
                                }
                            } else if (cloudFile2.isDel() && !FileUtil.exist(localFile)) {
                                // A deleted row with no image on disk. The live local record wins
                                // when the deletion is older than its max(updateTime,
                                // fileModifyTime): the row is purged and the image downloaded and
                                // imported. A newer deletion records condition 2, and equal values
                                // do nothing.
                                if (cloudFile2.getDeleteTime() < Math.max(localFile3.getUpdateTime(), localFile3.getFileModifyTime())) {
                                    Log.i("SyncManager", "handleFiles: 本地删除时间小于云端修改时间");
                                    filesUseCase.deleteFilePermanently(activity, cloudFile2);
                                    localFiles.remove(cloudFile2);
                                    // 下载到本地
                                    StreamResult result = ((WebDavDataSource) cloudClient.dataSource).downloadFile(cloudFilename);
                                    filesUseCase.importFile(activity, localFile3, result.stream);
                                    localFile3.getFile().setLastModified(localFile3.getFileModifyTime());
                                    filesDataSource.addCondition(0, cloudFile2.getUuid());
                                } else if (cloudFile2.getDeleteTime() > Math.max(localFile3.getUpdateTime(), localFile3.getFileModifyTime())) {
                                    filesDataSource.addCondition(2, cloudFile2.getUuid());
                                }
                            }
                        }
                    }

                    // Recognition text: the local list is chosen by target kind with the same
                    // 25/26/default mapping as the folder phase, then compared by equals.
                    ResourceWrapper recognitionDataSource = new ResourceWrapper(8);
                    List<Recognition_Text> cloudRecognitions = dbBackupBody.getRecognitionTextList();
                    List localRecognitions;
                    switch (((IndexedFunction) recognitionDataSource.target).kind) {
                        case 25:
                            localRecognitions = LitePal.findAll(Folder.class);
                            break;
                        case 26:
                            localRecognitions = LitePal.findAll(Label.class);
                            break;
                        default:
                            localRecognitions = LitePal.findAll(Recognition_Text.class);
                            break;
                    }
                    // 取出云端文本识别与本地识别的差集
                    Collection<Recognition_Text> differenceCloudRecognitions = CollUtil.subtract(cloudRecognitions, localRecognitions);
                    if (!CollectionUtils.isEmpty(differenceCloudRecognitions)) {
                        for (Recognition_Text cloudRecognition : differenceCloudRecognitions) {
                            // A cloud text absent locally is matched by files_uuid. A deleted
                            // local match always gives way; a live one gives way only to a
                            // strictly larger max(create, update); with no match, the cloud text
                            // is saved.
                            Recognition_Text localRecognition = LitePal.where("files_uuid = ?", cloudRecognition.getFiles_uuid()).findFirst(Recognition_Text.class);
                            if (cloudRecognition.isDel()) {
                                continue;
                            }
                            if (localRecognition != null) {
                                if (localRecognition.isDel()) {
                                    recognitionDataSource.deleteTextByUuid(localRecognition.getFiles_uuid());
                                    localRecognitions.remove(localRecognition);
                                    recognitionDataSource.saveTextIfAbsent(cloudRecognition);
                                } else {
                                    // 取创建时间或修改时间较大的识别
                                    if (Math.max(cloudRecognition.getCreateTime(), cloudRecognition.getUpdateTime()) > Math.max(localRecognition.getCreateTime(), localRecognition.getUpdateTime())) {
                                        recognitionDataSource.deleteTextByUuid(localRecognition.getFiles_uuid());
                                        localRecognitions.remove(localRecognition);
                                        recognitionDataSource.saveTextIfAbsent(cloudRecognition);
                                    }
                                }
                            } else {
                                // 本地不存在，直接添加到本地
                                recognitionDataSource.saveTextIfAbsent(cloudRecognition);
                            }
                        }
                    }

                    // 取出本地识别与云端识别的差集
                    Collection<Recognition_Text> differenceLocalRecognitions = CollUtil.subtractToList(localRecognitions, cloudRecognitions);
                    if (!CollectionUtils.isEmpty(differenceLocalRecognitions)) {
                        for (Recognition_Text localRecognition : differenceLocalRecognitions) {
                            // The second pass looks rows up by uuid. A later local deletion marks
                            // the row's text deleted by files_uuid, and a live local text replaces
                            // a deleted row when it was updated after the deletion. Two live texts
                            // are left alone, unlike labels and links.
                            Recognition_Text cloudRecognition = LitePal.where("uuid = ?", localRecognition.getUuid()).findFirst(Recognition_Text.class);
                            if (cloudRecognition != null) {
                                if (localRecognition.isDel()) {
                                    if (!cloudRecognition.isDel()) {
                                        if (localRecognition.getDeleteTime() > cloudRecognition.getUpdateTime()) {
                                            recognitionDataSource.markTextDeleted(cloudRecognition.getFiles_uuid());
                                        }
                                    }
                                } else {
                                    if (cloudRecognition.isDel()) {
                                        if (localRecognition.getUpdateTime() > cloudRecognition.getDeleteTime()) {
                                            recognitionDataSource.deleteTextByUuid(cloudRecognition.getFiles_uuid());
                                            localRecognitions.remove(cloudRecognition);
                                            recognitionDataSource.saveTextIfAbsent(localRecognition);
                                        }
                                    }
                                }
                            } else {
                                Log.e("SyncManager", "download: 取出本地文本识别为null，云端本文识别uuid为" + localRecognition.getUuid());
                            }
                        }
                    }
                }
            }

            // MMKV data shipped in the backup's mmkv subfolder is restored for all instances found
            // there. This happens for any extracted backup, including a null parse result and
            // non-database backup types.
            File mmkvDir = new File(cloudFile, "mmkv");
            if (FileUtil.isDirectory(mmkvDir)) {
                MMKV.restoreAllFromDirectory(mmkvDir.getPath());
            }
            // Stamping lastBackupUrl with the downloaded URL makes a later non-forced sync skip
            // this backup while it stays the latest. When sync is the caller, syncToCloud then
            // overwrites the key with the name of the backup it uploads.
            long time = System.currentTimeMillis();
            prefs.encode("lastSyncTime", time);
            prefs.encode("lastBackupUrl", remoteUrl);
        }

        // The extraction directory is deleted here whether or not the merge ran, except when the
        // status check above returned early.
        FileUtil.del(tempFile);
        // 列出下载备份目录中的文件名（支持jar内路径）
        String backupDir = StoragePaths.externalDownloadBackupDir;
        // Collects plain file names from the download backup directory. A null path yields an
        // empty list, and a path that is not a directory throws IORuntimeException.
        List<String> backupNames;
        if (backupDir == null) {
            backupNames = new ArrayList<>(0);
        } else {
            // A path containing .jar! is read as a directory inside a jar: the part up to .jar
            // names the archive, and the part after ! with its leading slash removed names the
            // directory inside it. Example: /x/app.jar!/bak opens /x/app.jar and lists bak. The
            // jar is closed in finally, and an IOException is rethrown as IORuntimeException.
            int index = backupDir.lastIndexOf(".jar!");
            if (index >= 0) {
                String absolutePath = FileUtil.getAbsolutePath(backupDir);
                JarFile jarFile = null;
                try {
                    jarFile = new JarFile(absolutePath.substring(0, index + 4));
                    backupNames = ZipUtil.listFileNames(jarFile,
                            StrUtil.removePrefix(absolutePath.substring(index + 5), "/"));
                } catch (IOException e) {
                    throw new IORuntimeException(StrUtil.format("Can not read file path of [{}]", absolutePath), e);
                } finally {
                    IoUtil.close(jarFile);
                }
            } else {
                ArrayList<String> names = new ArrayList<>();
                File dir = FileUtil.file(backupDir);
                if (!dir.isDirectory()) {
                    throw new IORuntimeException(StrUtil.format("Path [{}] is not directory!", backupDir));
                }
                for (File file : dir.listFiles()) {
                    if (file.isFile()) {
                        names.add(file.getName());
                    }
                }
                backupNames = names;
            }
        }
        // 只保留最新的一个备份文件
        if (!backupNames.isEmpty()) {
            // Backup names carry a 14-digit stamp captured as group 1, and Collections.max picks
            // the greatest name using PatternComparator with that group. Every other name in the
            // list, whether it matches the pattern or not, is deleted from the directory; an empty
            // list skips this step.
            Pattern pattern = Pattern.compile("MagicalScannerBackup-(\\d{14})\\.(msbak|msbak..bin)");
            String latestName = (String) Collections.max(backupNames, new PatternComparator(pattern, 1));
            for (String name : backupNames) {
                if (!TextUtils.equals(name, latestName)) {
                    FileUtil.del(new File(StoragePaths.externalDownloadBackupDir, name));
                }
            }
        }
        // The cache picture directory is emptied at the end of every run that gets past the early
        // returns.
        FileUtil.clean(StoragePaths.cachePicDir);
    }
}
