/*
 * Keeps image files on shared storage and their database records in step across import, save,
 * move, update, soft delete and permanent delete. The move, update and delete methods first change
 * the file on storage. On Android 11 and later they use the MediaStore, or plain file calls, when
 * the file is writable, and otherwise the persisted document tree at MediaUris.folderUri. Below
 * Android 11 they go through the MediaStore. Only after that step succeeds do they change Files,
 * Link_Files_Label and Recognition_Text rows through the data sources or LitePal, then post a
 * FilesEvent on the default EventBus. Soft deletion sets del and deletetime. deleteFilePermanently
 * removes only rows already marked del = 1.
 */
package app.folder.usecase;

import com.elderex.scanner.util.CollectionUtils;
import app.camera3.ResourceWrapper;

import text.FormatUtils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.database.Link_Files_Label;
import com.elderex.scanner.database.Recognition_Text;
import com.elderex.scanner.util.AndroidVersionUtil;
import com.elderex.scanner.util.DocumentFileUtil;
import com.elderex.scanner.util.MediaStoreUtils;

import java.io.File;
import java.io.InputStream;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import com.elderex.scanner.util.FileUtils;

import app.text.ListJoiner;

import app.media.MediaUtils;

import org.greenrobot.eventbus.EventBus;

import app.pay.callback.StoragePermissions;
import app.permission.PermissionHelper;

import app.data2.FilesDataSource;
import app.data2.LabelDataSource;

import app.event.FilesEvent;

import app.scanner.MediaUris;


import org.litepal.LitePal;

public final class FilesUseCase {

    /**
     * Used here for the duplicate check in saveFile, for saving moved or updated records, for
     * looking up the stored copy in updateFile, and for soft deletes by uuid.
     */
    public final FilesDataSource filesRepository;
    private final LabelDataSource labelRepository;
    /**
     * saveFile adds one Recognition_Text row for each newly saved file, and deleteFile marks that
     * row deleted by file uuid.
     */
    public final ResourceWrapper recognitionTextRepository;

    /**
     * Each instance creates its own three data sources and keeps them for its whole life.
     */
    public FilesUseCase() {
        filesRepository = new FilesDataSource();
        labelRepository = new LabelDataSource();
        recognitionTextRepository = new ResourceWrapper(8);
    }

    public final void importFile(final BaseActivity baseActivity, final Files file, final InputStream inputStream) {
        String filePath = file.getDirPath() + "/" + file.getFilename();
        FileUtils.ensureParentExists(filePath);
        Uri mediaStoreUri = MediaStoreUtils.insertImage(baseActivity, filePath, inputStream);
        // A picture the media store did not take gets no record, so the next sync fetches it again.
        if (mediaStoreUri == null) {
            return;
        }
        long id = ContentUris.parseId(mediaStoreUri);
        file.setUriId(id);
        String lastIds = mediaStoreUri.getLastPathSegment();
        if (lastIds == null) {
            Log.e("UriUtil", "removeId: No path segments to remove");
        } else {
            // throws if the last segment is not a numeric id
            Long.parseLong(lastIds);
        }
        // the collection uri is the item uri without its id segment
        List<String> segments = mediaStoreUri.getPathSegments();
        Uri.Builder uriBuilder = mediaStoreUri.buildUpon();
        // Clearing the whole path lets the loop rebuild it from the kept segments while scheme and
        // authority stay as they were.
        uriBuilder.path(null);
        // The bound size() - 1 drops the last segment, which is the id. A uri with a single
        // segment ends up with an empty path.
        for (int i = 0; i < segments.size() - 1; i++) {
            uriBuilder.appendPath(segments.get(i));
        }
        Uri collectionUri = uriBuilder.build();
        file.setUriType(MediaUtils.getStorageType(collectionUri));
        saveFile(file, true);
    }

    public final void moveFiles(Context context, List<Files> list, Folder folder) {
        // success becomes true once any item is moved; only moved items have their records
        // updated below; an empty list leaves it false and nothing is posted
        boolean success = false;
        // The directory is created if needed. Its path becomes the dirpath column and the parent
        // of each moved item's new File.
        File file = FileUtils.ensureDir(folder.getFile().getPath());
        // Uuids are collected with a comma separator and single-quote prefix and suffix. The
        // result is spliced into the uuid in (...) condition below.
        ListJoiner uuidJoiner = new ListJoiner(",", "'", "'");
        uuidJoiner.quoting = true;
        for (Files item : list) {
            boolean moved = false;
            // The branching matches moveFile: a MediaStore path update when the file is writable
            // or the device runs below Android 11, and a document-tree move otherwise.
            if (AndroidVersionUtil.isAndroid11OrLater()) {
                if (item.getFile().canWrite()) {
                    moved = MediaStoreUtils.updateImagePath(context, folder.getPath() + "/" + item.getFilename(), item.getUriId());
                } else {
                    // without a persisted tree permission this item is skipped
                    if (DocumentFileUtil.hasPersistedPermission(context, MediaUris.folderUri)) {
                        moved = DocumentFileUtil.movePath(context, item.getFile().getPath(), MediaUris.folderUri, folder.getPath() + "/" + item.getFilename());
                    }
                }
            } else {
                moved = MediaStoreUtils.updateImagePath(context, folder.getPath() + "/" + item.getFilename(), item.getUriId());
            }
            // the uuid is collected and the in-memory file repointed only when this item's move
            // succeeded
            if (moved) {
                success = true;
                uuidJoiner.add(item.getUuid());
                item.setFile(FileUtils.childFile(file, item.getFile().getName()));
            }
        }
        if (!success) {
            return;
        }
        String folderUuid = folder.getUuid();
        String filesDirPath = file.getPath();
        String joinedFileUuids = uuidJoiner.toString();
        ContentValues values = new ContentValues();
        values.put("folder_uuid", folderUuid);
        values.put("dirpath", filesDirPath);
        // The uuid list is written into the SQL text itself, so the condition has no bind
        // arguments.
        String[] conditions = {String.format(Locale.getDefault(), "uuid in (%s)", joinedFileUuids)};
        // One bulk update gives every moved row the new folder uuid and dirpath. Rows for items
        // that failed to move keep their old values.
        LitePal.updateAll(Files.class, values, conditions);
        // The event carries the whole input list, including items whose move did not succeed.
        EventBus.getDefault().post(new FilesEvent(4, list));
    }

    /**
     * Returns true only when no record with the same folder uuid and filename exists and the save
     * succeeds. Labels links, the empty recognition row and the optional event (z) follow only on
     * success.
     */
    public final boolean saveFile(Files files, boolean z) {
        String dirPath = files.getDirPath();
        String filename = files.getFilename();
        // remove soft-deleted records that occupy the same path
        if (!TextUtils.isEmpty(dirPath) && !TextUtils.isEmpty(filename)) {
            // A purge by dirPath and filename runs before the duplicate check, so a soft-deleted
            // record at this path cannot block or clash with the new one.
            String[] conditions = {"del = 1 and dirPath = ? and filename = ?", dirPath, filename};
            LitePal.deleteAll(Files.class, conditions);
        }
        boolean success;
        // The duplicate check goes by folder uuid and filename, not by dirPath. A duplicate
        // returns false and adds no links or text row.
        if (!this.filesRepository.existsByFolderAndName(files.getFolder_uuid(), files.getFilename())) {
            files.initSaveArg();
            Files savedFile;
            if (files.save()) {
                savedFile = files;
            } else {
                savedFile = null;
            }
            if (savedFile != null) {
                FilesDataSource.initFile(savedFile);
            }
            success = savedFile != null;
        } else {
            success = false;
        }
        Log.i("FilesUseCase", "save: files" + files + "保存结果" + success);
        if (success) {
            String fileUuid = files.getUuid();
            List<Label> fileLabels = files.getLabels();
            // A null or empty label list means no links are written.
            if (!CollectionUtils.isEmpty(fileLabels)) {
                for (Label label : fileLabels) {
                    Link_Files_Label link = new Link_Files_Label(fileUuid, label.getUuid());
                    // The link starts with id 0, no uuid, zero times and del false before it is
                    // handed to saveLink.
                    link.setId(0L);
                    link.setUuid(null);
                    link.setCreateTime(0L);
                    link.setDel(false);
                    link.setDeleteTime(0L);
                    this.labelRepository.saveLink(link);
                }
            }
            // Each newly saved file gets a recognition row with null text, tied to it by
            // files_uuid.
            Recognition_Text text = new Recognition_Text();
            text.setFiles_uuid(files.getUuid());
            text.setText(null);
            text.setId(0L);
            text.setUuid(null);
            text.setCreateTime(0L);
            text.setUpdateTime(0L);
            text.setDel(false);
            text.setDeleteTime(0L);
            Recognition_Text.applyRecognize(text, false);
            this.recognitionTextRepository.saveTextIfAbsent(text);
            if (z) {
                EventBus.getDefault().post(new FilesEvent(1, files));
            }
        }
        return success;
    }

    /**
     * Moves a single file. Unlike moveFiles, it writes the whole updated record through
     * filesRepository.saveFile instead of a bulk column update.
     */
    public final void moveFile(Context context, Files files, Folder folder) {
        // Every branch below assigns success, so the starting true is never what decides the
        // outcome.
        boolean success = true;
        File file = FileUtils.ensureDir(folder.getFile().getPath());
        if (AndroidVersionUtil.isAndroid11OrLater()) {
            if (files.getFile().canWrite()) {
                success = MediaStoreUtils.updateImagePath(context, folder.getPath() + "/" + files.getFilename(), files.getUriId());
            } else {
                // Without the tree permission the method returns with no record change and no
                // event.
                if (!DocumentFileUtil.hasPersistedPermission(context, MediaUris.folderUri)) {
                    return;
                }
                success = DocumentFileUtil.movePath(context, files.getFile().getPath(), MediaUris.folderUri, folder.getPath() + "/" + files.getFilename());
            }
        } else {
            success = MediaStoreUtils.updateImagePath(context, folder.getPath() + "/" + files.getFilename(), files.getUriId());
        }
        if (!success) {
            return;
        }
        // The in-memory object is repointed before saving, so both the stored record and the event
        // carry the new folder and path.
        files.setFolder_uuid(folder.getUuid());
        files.setDirPath(file.getPath());
        files.setFile(FileUtils.childFile(file, files.getFile().getName()));
        this.filesRepository.saveFile(files);
        EventBus.getDefault().post(new FilesEvent(4, files));
    }

    /**
     * Soft-deletes one file. The storage file is removed, but the rows are only marked del = 1,
     * which deleteFilePermanently relies on later.
     */
    public final void deleteFile(Context context, Files files) {
        boolean success = true;
        if (AndroidVersionUtil.isAndroid11OrLater()) {
            if (files.getFile().canWrite()) {
                success = FileUtils.deleteFile(files.getFile());
            } else {
                if (!DocumentFileUtil.hasPersistedPermission(context, MediaUris.folderUri)) {
                    return;
                }
                success = DocumentFileUtil.deletePath(context, MediaUris.folderUri, files.getFile().getPath());
            }
        } else if (!PermissionHelper.hasPermissions(context, StoragePermissions.Constants.STORAGE_PERMISSIONS)) {
            return;
        } else {
            success = MediaStoreUtils.deleteImage(context, files.getUriId());
        }
        if (!success) {
            return;
        }
        String fileUuid = files.getUuid();
        if (!TextUtils.isEmpty(fileUuid)) {
            // The file row is marked only when a uuid is present. Links and recognition text are
            // updated by files_uuid in any case.
            this.filesRepository.sqlHelper.markDeleted(fileUuid);
        }
        String[] linkConditions = {"files_uuid = ?", files.getUuid()};
        ContentValues values = new ContentValues();
        values.put("del", 1);
        values.put("deletetime", System.currentTimeMillis());
        LitePal.updateAll(Link_Files_Label.class, values, linkConditions);
        this.recognitionTextRepository.markTextDeleted(files.getUuid());
        EventBus.getDefault().post(new FilesEvent(3, files));
    }

    public final void deleteFiles(Context context, AbstractList<Files> list) {
        // API level 30 is Android 11, so this is the same version split the other methods make
        // with isAndroid11OrLater.
        if (Build.VERSION.SDK_INT < 30 && !PermissionHelper.hasPermissions(context, StoragePermissions.Constants.STORAGE_PERMISSIONS)) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        // Media ids go in unquoted because they are numbers. Uuids are quoted by the second
        // joiner.
        ListJoiner joiner = new ListJoiner(", ", null, null);
        ListJoiner joiner2 = new ListJoiner(", ", "'", "'");
        joiner2.quoting = true;
        for (Files files : list) {
            joiner.add(String.valueOf(files.getUriId()));
            joiner2.add(files.getUuid());
        }
        String joinedIds = joiner.toString();
        // For three files with ids 5, 6 and 7, the where clause is _id in (5, 6, 7). If only one
        // row is deleted, the other two are looked up and removed below.
        int deleteNum = contentResolver.delete(MediaUris.imageContentUri, "_id in (" + joinedIds + ")", null);
        // On older Android a shortfall is not retried. Records below are marked deleted however
        // many entries the resolver removed.
        if (deleteNum < list.size() && AndroidVersionUtil.isAndroid11OrLater()) {
            // entries the resolver did not delete are removed through the file system
            String[] projection = {"_id", "_data"};
            Cursor cursor = contentResolver.query(MediaUris.imageContentUri, projection, "_id in (" + joinedIds + ")", null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column index 1 is _data from the projection, the file path on storage.
                    File file = new File(cursor.getString(1));
                    if (file.canWrite()) {
                        FileUtils.deleteFile(file);
                    } else {
                        DocumentFileUtil.deletePath(context, MediaUris.folderUri, cursor.getString(1));
                    }
                }
                cursor.close();
            }
        }
        String joinedUuids = joiner2.toString();
        // All listed files, their label links and their recognition text are soft-deleted,
        // whatever happened on storage.
        this.filesRepository.markDeleted(joinedUuids);
        ContentValues linkValues = new ContentValues();
        linkValues.put("del", 1);
        linkValues.put("deletetime", System.currentTimeMillis());
        String[] linkConditions = {FormatUtils.buildPath(new StringBuilder("files_uuid in ("), joinedUuids, ")")};
        LitePal.updateAll(Link_Files_Label.class, linkValues, linkConditions);
        ContentValues textValues = new ContentValues();
        textValues.put("del", 1);
        textValues.put("deletetime", System.currentTimeMillis());
        String[] textConditions = {String.format("files_uuid in (%s)", joinedUuids)};
        LitePal.updateAll(Recognition_Text.class, textValues, textConditions);
        EventBus eventDispatcher = EventBus.getDefault();
        FilesEvent event = new FilesEvent(3, list);
        // keep the event as sticky for subscribers that register later
        eventDispatcher.postSticky(event);
    }

    /**
     * Compares the stored record with the given one. It moves the file only when its path changed,
     * always saves the record, and syncs label links when the label sets differ. z controls the
     * event.
     */
    public final void updateFile(Context context, Files files, boolean z) {
        boolean success = true;
        String fileUuid = files.getUuid();
        // The stored copy supplies the old path and the old labels for the comparisons below.
        Files existingFile = this.filesRepository.getFileByUuid(fileUuid);
        if (!TextUtils.equals(existingFile.getFile().getPath(), files.getFile().getPath())) {
            if (AndroidVersionUtil.isAndroid11OrLater()) {
                // Writability is checked on the old file, since the new path does not exist until
                // the move.
                if (existingFile.getFile().canWrite()) {
                    success = MediaStoreUtils.updateImagePath(context, files.getDirPath() + "/" + files.getFilename(), files.getUriId());
                } else {
                    if (!DocumentFileUtil.hasPersistedPermission(context, MediaUris.folderUri)) {
                        return;
                    }
                    success = DocumentFileUtil.movePath(context, existingFile.getFile().getPath(), MediaUris.folderUri, files.getFile().getPath());
                }
            } else if (PermissionHelper.hasPermissions(context, StoragePermissions.Constants.STORAGE_PERMISSIONS)) {
                success = MediaStoreUtils.updateImagePath(context, files.getDirPath() + "/" + files.getFilename(), files.getUriId());
            } else {
                return;
            }
            if (!success) {
                return;
            }
        }
        
        // Reached when the path is unchanged, or when the move succeeded. Every early return above
        // skips the save.
        this.filesRepository.saveFile(files);

        // 处理标签关联变化
        List<Label> newLabels = files.getLabels();
        if (!CollectionUtils.sameItems(existingFile.getLabels(), newLabels)) {
            // 获取原有标签UUID列表
            List<String> oldLabelUuids;
            // Only live links (del = 0) count as current labels. The try-with-resources closes the
            // cursor.
            try (Cursor cursor = LitePal.findBySQL("select label_uuid from Link_Files_Label where files_uuid = ? and del = ?", fileUuid, String.valueOf(0))) {
                oldLabelUuids = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    oldLabelUuids.add(cursor.getString(0));
                }
            }
            
            // 构建新标签UUID列表
            List<String> newLabelUuids = new ArrayList<>(CollectionUtils.sizeOf(newLabels));
            if (newLabels != null) {
                for (Label label : newLabels) {
                    newLabelUuids.add(label.getUuid());
                }
            }
            
            // 删除不需要的标签关联
            Collection<String> labelsToDelete = CollectionUtils.difference(oldLabelUuids, newLabelUuids);
            ListJoiner labelJoiner = new ListJoiner(", ", "'", "'");
            labelJoiner.quoting = true;
            for (String uuid : labelsToDelete) {
                labelJoiner.add(uuid);
            }
            ContentValues values = new ContentValues();
            values.put("del", 1);
            values.put("deletetime", System.currentTimeMillis());
            // The file uuid is bound as the single argument. The label uuids are written into the
            // SQL text.
            String[] conditions = {String.format(Locale.getDefault(), "files_uuid = ? and label_uuid in (%s)", labelJoiner.toString()), fileUuid};
            LitePal.updateAll(Link_Files_Label.class, values, conditions);
            
            // 添加新的标签关联
            Collection<String> labelsToAdd = CollectionUtils.difference(newLabelUuids, oldLabelUuids);
            // New links get the same fresh-row fields that saveFile uses.
            for (String labelUuid : labelsToAdd) {
                Link_Files_Label link = new Link_Files_Label(fileUuid, labelUuid);
                link.setId(0L);
                link.setUuid(null);
                link.setCreateTime(0L);
                link.setDel(false);
                link.setDeleteTime(0L);
                this.labelRepository.saveLink(link);
            }
            
            Log.i("FilesUseCase", "update: 更新标签关联" + files);
        }

        if (z) {
            EventBus.getDefault().post(new FilesEvent(2, files));
        }
    }

    /**
     * Removes the file from storage again, then hard-deletes only the rows already marked del = 1.
     * Rows for a file never soft-deleted stay in the database.
     */
    public final void deleteFilePermanently(Context context, Files files) {
        boolean success = true;
        if (AndroidVersionUtil.isAndroid11OrLater()) {
            if (files.getFile().canWrite()) {
                success = FileUtils.deleteFile(files.getFile());
            } else {
                if (!DocumentFileUtil.hasPersistedPermission(context, MediaUris.folderUri)) {
                    return;
                }
                success = DocumentFileUtil.deletePath(context, MediaUris.folderUri, files.getFile().getPath());
            }
        } else if (!PermissionHelper.hasPermissions(context, StoragePermissions.Constants.STORAGE_PERMISSIONS)) {
            return;
        } else {
            success = MediaStoreUtils.deleteImage(context, files.getUuid() == null ? files.getUriId() : files.getUriId());
        }
        if (!success) {
            return;
        }
        String fileUuid = files.getUuid();
        if (!TextUtils.isEmpty(fileUuid)) {
            // Restricting to del = 1 means a live record with this uuid is never removed here.
            String[] fileConditions = {"uuid = ? and del = ?", fileUuid, String.valueOf(1)};
            LitePal.deleteAll(Files.class, fileConditions);
        }
        String[] linkConditions = {"files_uuid = ? and del = ?", files.getUuid(), String.valueOf(1)};
        LitePal.deleteAll(Link_Files_Label.class, linkConditions);
        String[] textConditions = {"files_uuid = ? and del = ?", files.getUuid(), String.valueOf(1)};
        LitePal.deleteAll(Recognition_Text.class, textConditions);
        // Posted only after the storage step succeeded, with event code 7.
        EventBus.getDefault().post(new FilesEvent(7, files));
    }
}
