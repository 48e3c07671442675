/*
 * Reconciles the app's Files records with the system image index for the documents directory, and
 * runs the startup agreement and update check. syncMediaStore asks the media scanner to index that
 * directory and waits on a latch until MediaScanListener releases it. It then queries every image
 * under the directory and matches each stored record to an image, first by uriId and then by dir
 * path plus filename. Records with no image are soft-deleted in one batch together with their
 * label links and recognised text, images with no record become new records, and the three counts
 * are returned as an RgbColor. refreshFileTimes rereads size and modify time from disk, and
 * checkAgreementAndUpdate needs handler to be set before it is called.
 */
package app.scanner;

import androidx.collection.LongSparseArray;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.database.Link_Files_Label;
import com.elderex.scanner.database.Recognition_Text;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.listener2.TaskRunnable2;
import app.listener2.TaskRunner;

import app.media.MediaUtils;

import app.folder.usecase.FolderUseCase;
import app.folder.usecase.FilesUseCase;

import app.photo.info.RgbColor;
import app.photo.info.MediaInfo;

import app.filter.FilesFilter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

import org.greenrobot.eventbus.EventBus;

import app.data2.FilesDataSource;
import app.data2.FolderDataSource;

import com.elderex.scanner.util.FileUtils;

import app.text.ListJoiner;

import app.event.FilesEvent;

import app.sync.SyncManager;

import org.litepal.LitePal;

/**
 * 媒体库同步服务
 * 管理应用与系统媒体库的同步，检查新版本更新等。
 */
public final class MediaStoreSync {

    /**
     * Volatile, so a value written by one thread is seen by reads on other threads; nothing in
     * this class assigns it.
     */
    public static volatile MediaStoreSync instance;
    /**
     * Must be set before checkAgreementAndUpdate runs: that method posts the agreement task to it
     * and hands it to the update helper.
     */
    public Handler handler;
    public final FolderUseCase folderHelper = new FolderUseCase();
    public final SyncManager cacheStore = new SyncManager();

    /**
     * 同步媒体库：扫描相册，更新本地缓存，处理新增或移动的文件
     *
     * @param activity 上下文
     * @return 同步结果统计 (新增, 修改, 删除)
     */
    public static RgbColor syncMediaStore(BaseActivity activity) {
        // The latch is handed to MediaScanListener, and the later await has no timeout, so this
        // method waits until the listener counts it down.
        CountDownLatch latch = new CountDownLatch(1);
        String[] paths = {StoragePaths.allDocumentsDir};
        try {
            // Indexing the documents directory first means the query below sees files that were
            // added, renamed or moved on disk; a null mime-type array leaves type detection to the
            // scanner.
            MediaScannerConnection.scanFile(activity, paths,
                    null, new MediaScanListener(latch));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //等待媒体库扫描完毕
        try {
            // An interrupt is only logged, and the method carries on to query whatever the index
            // holds at that moment.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        FilesUseCase filesUseCase = new FilesUseCase();
        FilesDataSource sqLite = new FilesDataSource();
        FolderDataSource folderDataSource = new FolderDataSource();
        FilesDataSource filesDataSource = new FilesDataSource();
        FilesUseCase filesUseCase1 = new FilesUseCase();
        FolderDataSource folderDataSource1 = new FolderDataSource();
        ListJoiner joiner = new ListJoiner(",", null, null);
        //查询文档目录下媒体库中的所有图片
        String[] columns = {
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_MODIFIED,
        };
        // With the argument dir + "/%", LIKE matches every image whose path starts with the
        // directory, including images in its subfolders; for example, dir/sub/a.jpg matches.
        String selection =
                MediaStore.Images.ImageColumns.DATA + " like ? ";
        String[] selectionArgs = new String[]{StoragePaths.allDocumentsDir + "/%"};
        ContentResolver cr = activity.getContentResolver();
        // The cursor columns are read by position: 0 is the media id and 1 is the absolute path;
        // the DATE_MODIFIED column is not read.
        Cursor cursor = cr.query(MediaUris.imageContentUri, columns, selection, selectionArgs, null);
        Map<String, MediaInfo> mediaMap = new HashMap<>();
        LongSparseArray<MediaInfo> mediaInfoMap = new LongSparseArray<>();
        if (cursor != null) {
            // Each image is indexed twice, by media id in mediaInfoMap and by absolute path in
            // mediaMap, with the same MediaInfo object in both; its time is the file's
            // lastModified, or 0 when isValidFile rejects the file.
            while (cursor.moveToNext()) {
                final long id = cursor.getLong(0);
                final String data1 = cursor.getString(1);
                File mediaFile = new File(data1);
                final Date date;
                if (!FileUtils.isValidFile(mediaFile)) {
                    date = null;
                } else {
                    date = new Date(mediaFile.lastModified());
                }
                long time = 0;
                if (date != null) {
                    time = date.getTime();
                }
                joiner.add(String.valueOf(id));
                MediaInfo mediaInfo = new MediaInfo(id, data1, time);
                mediaInfoMap.put(id, mediaInfo);
                mediaMap.put(data1, mediaInfo);

            }
            cursor.close();
        }
        // The copy starts with every image, and each image matched to an existing record is
        // removed from it, so whatever is left after the first loop has no record and is handled
        // by the final loop; mediaInfoMap itself stays whole for the id lookups.
        LongSparseArray<MediaInfo> needProcessedMap = mediaInfoMap.clone();
        List<Files> allFiles = sqLite.sqlHelper.findAllRecords();
        for (Files files : allFiles) {
            FilesDataSource.initFile(files);
        }
        // The two lists are filled together for the same records: the uuids feed the batch SQL and
        // the Files objects go into the event.
        List<String> needDeletedUUIDList = new LinkedList<>();
        List<Files> needDeletedFiles = new LinkedList<>();
        // These counters become the result as (new, modified, lost).
        int successfulSyNum = 0;
        int modifyNum = 0;
        int loseNum = 0;
        for (int i = 0; i < allFiles.size(); i++) {
            Files file_i = allFiles.get(i);
            long uriId = file_i.getUriId();
            // Only a positive uriId is looked up by id; 0 or a negative value goes to the path
            // lookup in the outer else branch.
            if (uriId > 0) {
                // A non-negative index means the id is present.
                int keyIndex = mediaInfoMap.indexOfKey(uriId);
                if (keyIndex >= 0) {
                    //本地存储中存在这个图片
                    MediaInfo mediaInfo = mediaInfoMap.get(uriId, null);
                    // The record is in the recycle bin but its image is still indexed, so the old
                    // record's rows are removed, an event with code 7 is posted, and a fresh
                    // record is built from the image and counted as new.
                    if (file_i.isDel()) {
                        //回收站里的图片，则删除对应的记录
                        String uuid = file_i.getUuid();
                        FilesDataSource dataSource = filesUseCase.filesRepository;
                        if (!TextUtils.isEmpty(uuid)) {
                            // Which table the uuid delete hits depends on the repository's
                            // sqlHelper.type; in either case, label links keyed by files_uuid are
                            // deleted next.
                            switch (dataSource.sqlHelper.type) {
                                case 11:
                                    LitePal.deleteAll(Files.class, "uuid = ?", uuid);
                                    break;
                                default:
                                    LitePal.deleteAll(Link_Files_Label.class, "uuid = ?", uuid);
                                    break;
                            }
                        }
                        // LitePal's conditions varargs take the where clause first and its bound
                        // argument second, so this array is that pair.
                        String[] deleteArgs = new String[]{"files_uuid = ?", file_i.getUuid()};
                        LitePal.deleteAll(Link_Files_Label.class, deleteArgs);

                        //删除识别出来的文本
                        filesUseCase.recognitionTextRepository.markTextDeleted(file_i.getUuid());
                        EventBus.getDefault().post(new FilesEvent(7, file_i));

                        //创建一个新文件记录
                        String storeFilePath = mediaInfo.data;
                        File nowFile = new File(storeFilePath);
                        // A non-deleted folder for the image's parent directory is reused, or
                        // created when none exists, so the new record always has a folder uuid.
                        Folder folder = folderDataSource1.getFolderByPathAndDel(nowFile.getParent(), false);
                        if (folder == null) {
                            folder = FolderUseCase.createFolder(nowFile.getParent());
                        }
                        String folder_uuid = folder.getUuid();
                        String dirPath = folder.getPath();
                        String filename = nowFile.getName();
                        int syncFlag = 1;
                        ArrayList<Label> labels = new ArrayList<>();
                        int uriType = MediaUtils.getStorageType(MediaUris.imageContentUri);
                        long fileModifyTime = nowFile.lastModified();
                        long size = nowFile.length();
                        long uriId1 = mediaInfo.id;
                        String recogText = null;
                        String matchRecogText = null;
                        boolean isKeepUpdateTime = false;
                        // The record is handed to saveFile with id 0, no uuid, zero times,
                        // syncFlag 1, no labels and no recognised text.
                        Files newFile = new Files();
                        newFile.setId(0L);
                        newFile.setUuid(null);
                        newFile.setCreateTime(0L);
                        newFile.setUpdateTime(0L);
                        newFile.setDel(false);
                        newFile.setDeleteTime(0L);
                        newFile.setFolder_uuid(folder_uuid);
                        newFile.setDirPath(dirPath);
                        newFile.setFilename(filename);
                        newFile.setUriId(uriId1);
                        newFile.setUriType(uriType);
                        newFile.setSyncFlag(syncFlag);
                        newFile.setFileModifyTime(fileModifyTime);
                        newFile.setSize(size);
                        newFile.setFile(nowFile);
                        newFile.setLabels(labels);
                        newFile.setRecogText(recogText);
                        newFile.setMatchRecogText(matchRecogText);
                        newFile.setKeepUpdateTime(isKeepUpdateTime);
                        filesUseCase.saveFile(newFile, true);
                        successfulSyNum++;
                    } else {
                        // For a live record, the stored location is compared with the image's
                        // path; a different directory or filename means the file was moved or
                        // renamed. For example, stored /docs/A with 1.jpg against image
                        // /docs/B/1.jpg calls moveFile into the folder for /docs/B.
                        String dirPath = FileUtils.getParentPath(mediaInfo.data);
                        String filenameWithType = FileUtils.getFileName(mediaInfo.data);
                        if (!TextUtils.equals(file_i.getDirPath(), dirPath) || !TextUtils.equals(file_i.getFilename(), filenameWithType)) {
                            if (!TextUtils.isEmpty(dirPath)) {
                                FolderDataSource folderDataSource2 = new FolderDataSource();
                                FilesDataSource filesDataSource2 = new FilesDataSource();
                                FilesUseCase filesUseCase2 = new FilesUseCase();
                                Folder folder = new FolderDataSource().getFolderByPathAndDel(dirPath, false);
                                if (folder == null) {
                                    folder = FolderUseCase.createFolder(dirPath);
                                }
                                filesUseCase.moveFile(activity, file_i, folder);
                            }
                            // The count goes up for any location change, even when an empty parent
                            // path skips the move.
                            modifyNum++;
                        }
                    }
                    // Removing the id keeps the final loop from inserting a duplicate record for
                    // this image; continue then skips the rest of this iteration.
                    needProcessedMap.remove(uriId);
                    continue;
                } else {
                    //本地存储中不存在这个图片
                    String key = file_i.getDirPath() + "/" + file_i.getFilename();
                    MediaInfo mediaInfo = mediaMap.get(key);
                    if (mediaInfo != null) {
                        //能找到文件，但是uriId变了,更新uriId
                        sqLite.updateUriId(mediaInfo.id, FileUtils.getParentPath(mediaInfo.data),
                                FileUtils.getFileName(mediaInfo.data));
                        modifyNum++;
                        needProcessedMap.remove(mediaInfo.id);
                    } else {
                        // A record whose image is found neither by id nor by path is queued for
                        // soft delete only if it is not already in the bin; records already in the
                        // bin are not counted again.
                        if (!file_i.isDel()) {
                            needDeletedUUIDList.add(file_i.getUuid());
                            needDeletedFiles.add(file_i);
                            //找不到这个文件的记录，本地存储也找不到这个文件，还没在回收站里，可能是已经被删除了
                            //修改记录，设置回收站为true
                            loseNum++;
                        }
                    }
                    needProcessedMap.remove(uriId);
                }
            } else {
                //uriId无效，按路径查找
                String key = file_i.getDirPath() + "/" + file_i.getFilename();
                MediaInfo mediaInfo = mediaMap.get(key);
                if (mediaInfo != null) {
                    //更新uriId
                    sqLite.updateUriId(mediaInfo.id, FileUtils.getParentPath(mediaInfo.data),
                            FileUtils.getFileName(mediaInfo.data));
                    modifyNum++;
                    needProcessedMap.remove(mediaInfo.id);
                } else {
                    if (!file_i.isDel()) {
                        needDeletedUUIDList.add(file_i.getUuid());
                        needDeletedFiles.add(file_i);
                        loseNum++;
                    }
                }
            }
        }
        //进行软删除
        ListJoiner joiner1 = new ListJoiner(",", "'", "'");
        joiner1.quoting = true;
        joiner1.addAll(needDeletedUUIDList);
        String deleteSql2 = joiner1.toString();
        sqLite.markDeleted(deleteSql2);

        // The label links and the recognised text of the lost records get the same del flag and a
        // delete time, so they stay consistent with the soft-deleted files.
        ContentValues values = new ContentValues();
        values.put("del", 1);
        values.put("deletetime", System.currentTimeMillis());
        LitePal.updateAll(Link_Files_Label.class, values, "files_uuid in (" + deleteSql2 + ")");
        ContentValues values1 = new ContentValues();
        values1.put("del", 1);
        values1.put("deletetime", System.currentTimeMillis());
        LitePal.updateAll(Recognition_Text.class, values1, String.format("files_uuid in (%s)", deleteSql2));
        // The event with code 3 is posted on every run, carrying an empty list when nothing was
        // lost.
        EventBus.getDefault().post(new FilesEvent(3, needDeletedFiles));

        //接下来处理遗漏没过滤出来的图片，包括新增和更新了文件名
        for (int j = 0; j < needProcessedMap.size(); j++) {
            MediaInfo mediaInfo = needProcessedMap.valueAt(j);
            //原有的图片，更新其uriId
            String filePath = mediaInfo.data;
            File file_i = new File(filePath);
            // findFirst gives null when no non-deleted row has this directory and filename, which
            // selects the insert branch.
            Files file_ii = LitePal.where("dirpath = ? and filename = ? and del = ?", FileUtils.getParentPath(file_i.getPath()), file_i.getName(), String.valueOf(0)).findFirst(Files.class);
            if (file_ii != null) {
                FilesDataSource.initFile(file_ii);
            }
            long uriId = mediaInfo.id;
            if (file_ii != null) {
                file_ii.setUriId(uriId);
                file_ii.setUriType(MediaUtils.getStorageType(MediaUris.imageContentUri));
                long fileModifyTime = file_i.lastModified();
                // Size and syncFlag are refreshed only when the disk modify time differs from the
                // stored one; an equal time keeps the stored size.
                if (file_ii.getFileModifyTime() != fileModifyTime) {
                    file_ii.setFileModifyTime(fileModifyTime);
                    file_ii.setSize(file_i.length());
                    file_ii.setSyncFlag(1);
                }
                //直接更新
                file_ii.update(file_ii.getId());
                modifyNum++;
            } else {
                //新建
                Folder folder = folderDataSource1.getFolderByPathAndDel(file_i.getParent(), false);
                if (folder == null) {
                    folder = FolderUseCase.createFolder(file_i.getParent());
                }
                String folder_uuid = folder.getUuid();
                String dirPath1 = folder.getPath();
                String filename = file_i.getName();
                int syncFlag = 1;
                //新文件没有标签
                ArrayList<Label> labels = new ArrayList<>();
                int uriType = MediaUtils.getStorageType(MediaUris.imageContentUri);
                long fileModifyTime = file_i.lastModified();
                long size = file_i.length();
                String recogText = null;
                String matchRecogText = null;
                boolean isKeepUpdateTime = false;
                Files newFile = new Files();
                newFile.setId(0L);
                newFile.setUuid(null);
                newFile.setCreateTime(0L);
                newFile.setUpdateTime(0L);
                newFile.setDel(false);
                newFile.setDeleteTime(0L);
                newFile.setFolder_uuid(folder_uuid);
                newFile.setDirPath(dirPath1);
                newFile.setFilename(filename);
                newFile.setUriId(uriId);
                newFile.setUriType(uriType);
                newFile.setSyncFlag(syncFlag);
                newFile.setFileModifyTime(fileModifyTime);
                newFile.setSize(size);
                newFile.setFile(file_i);
                newFile.setLabels(labels);
                newFile.setRecogText(recogText);
                newFile.setMatchRecogText(matchRecogText);
                newFile.setKeepUpdateTime(isKeepUpdateTime);
                filesUseCase.saveFile(newFile, true);
                successfulSyNum++;
            }
        }

        //记录本次刷新数据时间
        MMKV.mmkvWithID("GlobalConfig").encode("dateOfLastScanMediaStore", System.currentTimeMillis());
        // RgbColor carries the three counts in order: for example, 2 new images, 1 moved file and
        // 3 missing files give (2, 1, 3).
        return new RgbColor(successfulSyNum, modifyNum, loseNum);
    }

    /**
     * 刷新所有文件的文件大小和修改时间
     */
    public static void refreshFileTimes() {
        FilesDataSource sqLite = new FilesDataSource();
        //获取所有文件信息
        FilesFilter fileFilter = new FilesFilter();
        fileFilter.uuid = null;
        fileFilter.uuids = null;
        fileFilter.flag = 16;
        fileFilter.createTimeStart = null;
        fileFilter.createTimeEnd = null;
        fileFilter.delete = false;
        fileFilter.deleteTimeStart = null;
        fileFilter.deleteTimeEnd = null;
        fileFilter.filename = null;
        fileFilter.dirPath = null;
        fileFilter.dirPathPrefix = null;
        fileFilter.folderUUIDs = null;
        fileFilter.uriId = 0L;
        fileFilter.uriType = 0;
        fileFilter.syncFlag = 0;
        fileFilter.fileModifyTime = 0L;
        fileFilter.labels = null;
        fileFilter.recogText = null;
        fileFilter.isRecognize = false;
        fileFilter.hasRecognize = false;
        // Apart from flag 16 and delete false, every filter field is set to null, 0 or false, and
        // queryFiles decides how each one applies.
        ArrayList<Files> allFiles = sqLite.queryFiles(fileFilter, null, null);
        for (Files files : allFiles) {
            // Records whose file fails isValidFile are left untouched, keeping their stored size
            // and time.
            if (FileUtils.isValidFile(files.getFile())) {
                //文件可以正常读
                long size = files.getFile().length();
                long fileModifyTime = files.getFile().lastModified();
                // A file newer on disk than its record also gets syncflag 1. For example, stored
                // 1000 and disk 2000 sets the flag, while disk 500 just overwrites the stored time
                // with 500 and leaves the flag unchanged.
                if (fileModifyTime > files.getFileModifyTime()) {
                    //文件比记录新，需要重新同步
                    String uuid = files.getUuid();
                    // Updates are keyed by uuid, so records with an empty uuid are skipped.
                    if (!TextUtils.isEmpty(uuid)) {
                        ContentValues values = new ContentValues();
                        values.put("filemodifytime", fileModifyTime);
                        values.put("size", size);
                        values.put("syncflag", 1);
                        LitePal.updateAll(Files.class, values, "uuid = ?", uuid);
                    }
                } else {
                    String uuid = files.getUuid();
                    if (!TextUtils.isEmpty(uuid)) {
                        ContentValues values = new ContentValues();
                        values.put("filemodifytime", fileModifyTime);
                        values.put("size", size);
                        LitePal.updateAll(Files.class, values, "uuid = ?", uuid);
                    }
                }
            }
        }
    }

    /**
     * The stored agreementVersion defaults to -1 and is compared with 1: never accepting gives -1
     * < 1, so the agreement task with code 12 is posted and the method returns. Once version 1 or
     * higher is stored, the update request is enqueued and the background task with code 9 is
     * started.
     */
    public final void checkAgreementAndUpdate(BaseActivity activity) {
        //启动更新检查
        int configVersion = 1;
        int version = MMKV.mmkvWithID("GlobalConfig").decodeInt("agreementVersion", -1);
        boolean isAccept = version >= configVersion;
        if (!isAccept) {
            //协议未同意，显示协议界面
            handler.post(new TaskRunnable2(this, activity, 12));
        }
        //协议未同意的情况不检查更新
        if (!isAccept) return;
        // In this double-checked creation, the second check inside the lock stops two threads that
        // both saw null from each building a helper.
        if (AppUpdateHelper.instance == null) {
            synchronized (AppUpdateHelper.class) {
                if (AppUpdateHelper.instance == null) {
                    AppUpdateHelper.instance = new AppUpdateHelper();
                }
            }
        }
        AppUpdateHelper updateHelper = AppUpdateHelper.instance;
        // A weak reference lets the activity be collected while the helper still holds it, and the
        // shared helper gets the newest activity and handler on every call.
        updateHelper.contextRef = new WeakReference<>(activity);
        updateHelper.handler = handler;
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(config.AppConfig.url("https://app-updates.example/version_scanner.ini"));
        builder.get();
        Request request = builder.build();
        // Asynchronous call; the response is handled by UpdateResponseCallback with this helper.
        new RealCall(client, request, false).enqueue(new UpdateResponseCallback(updateHelper));

        //启动后台任务
        new Thread(new TaskRunner(this, activity, 9)).start();
    }
}
