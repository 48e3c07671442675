/*
 * Keeps folder records in the LitePal database in step with directories on storage as folders are
 * created, saved, moved, renamed and deleted. createFolder and moveFolder are static and build
 * their own helpers, while the instance methods use the three fields below; createFolder hands
 * each record it builds to saveFolder. Move and rename first change the file system, through the
 * document provider on Android 11 or later and otherwise by rewriting image paths in MediaStore,
 * then rewrite path columns in the Files and Folder tables under a lock on LitePalSupport.class.
 * Each operation ends by posting a FolderEvent with a numeric code on the default EventBus.
 */
package app.folder.usecase;

import app.data2.FilesDataSource;
import app.data2.FolderDataSource;
import app.event.FolderEvent;
import app.filter.FilesFilter;
import app.scanner.MediaUris;
import app.scanner.StoragePaths;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.elderex.scanner.base.BaseTable;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.MediaStoreUtils;
import com.elderex.scanner.util.AndroidVersionUtil;
import com.elderex.scanner.util.DocumentUriBuilder;
import com.elderex.scanner.util.DocumentFileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.elderex.scanner.util.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public final class FolderUseCase {
    /**
     * Folder table access; deleteFolderTree, purgeFolder and renameFolder look up child or
     * existing records through it, and saveFolder refreshes file counts with it.
     */
    public final FolderDataSource folderRepository = new FolderDataSource();
    public final FilesDataSource fileRepository = new FilesDataSource();
    /**
     * Deletes the files that deleteFolder collects before the folder tree itself is removed.
     */
    public final FilesUseCase mediaRemover = new FilesUseCase();

    /**
     * 创建文件夹，包括数据库记录和文件系统中的文件夹，比较耗时，不适合主线程使用
     *
     * @param fileUuid 文件夹路径
     * @return 创建的文件夹信息
     */
    public static Folder createFolder(String fileUuid) {
        // The directory is made on disk before any record is written, so the record always refers
        // to an existing directory.
        File file = FileUtils.toFile(fileUuid);
        FileUtils.ensureDir(file);
        FolderUseCase folderUseCase = new FolderUseCase();

        // 根目录，没有父文件夹
        if (TextUtils.equals(file.getPath(), StoragePaths.allDocumentsDir)) {
            Folder folder = new Folder();
            folder.setId(0L);
            folder.setUuid(null);
            folder.setCreateTime(0L);
            folder.setUpdateTime(0L);
            folder.setDel(false);
            folder.setDeleteTime(0L);
            folder.setParent_uuid(null);
            folder.setPath(file.getPath());
            folder.setFile(file);
            folder.setFiles_count(0);
            folder.setNum_child_folder(0);
            folder.setNum_child_files(0);
            folderUseCase.saveFolder(folder);
            return folder;
        } else {
            FolderDataSource folderDataSource = new FolderDataSource();
            // 父文件夹是否存在
            BaseTable parentFolder = folderDataSource.getFolderByPathAndDel(file.getParent(), false);
            // A missing parent is created recursively, one path level at a time, up to the root;
            // for example "root/a/b" with no record for "root/a" first creates "root/a" and then
            // uses its uuid.
            if (parentFolder == null) parentFolder = createFolder(file.getParent());

            Folder folder = new Folder();
            folder.setId(0L);
            folder.setUuid(null);
            folder.setCreateTime(0L);
            folder.setUpdateTime(0L);
            folder.setDel(false);
            folder.setDeleteTime(0L);
            // Takes the uuid of the parent, whether it was found or created just above.
            folder.setParent_uuid(parentFolder.getUuid());
            folder.setPath(file.getPath());
            folder.setFile(file);
            folder.setFiles_count(0);
            folder.setNum_child_folder(0);
            folder.setNum_child_files(0);
            // 删除失效的记录，防止重复生成记录
            if (!TextUtils.isEmpty(fileUuid))
                LitePal.deleteAll(Folder.class, "del = 1 and path = ?", fileUuid);
            // saveFolder skips the insert when a record with this path already exists, yet the
            // newly built object is still returned.
            folderUseCase.saveFolder(folder);
            return folder;
        }
    }

    /**
     * 移动文件夹，包括数据库记录和文件系统中的文件夹，比较耗时，不适合主线程使用
     *
     * @param context      context
     * @param oldFolder    旧文件夹
     * @param targetFolder 目标文件夹
     * @param sendEvent    是否发送文件夹移动事件
     */
    public static void moveFolder(
            Context context,
            Folder oldFolder,
            Folder targetFolder,
            boolean sendEvent) {

        // The moved folder keeps its own name under the target, e.g. target "/s/T" and old folder
        // "/s/A/X" give "/s/T/X".
        String newFolderUuid = targetFolder.getPath() + "/" + oldFolder.getFile().getName();
        // 文件系统中移动文件夹
        if (AndroidVersionUtil.isAndroid11OrLater()) {
            Uri uri = MediaUris.folderUri;
            DocumentFileUtil.movePath(context, oldFolder.getPath(), uri, newFolderUuid);
        } else {
            FileUtils.ensureDir(newFolderUuid);
            // The prefix that gets swapped is the old folder's parent, not the folder itself, so
            // the folder name stays in each image path: with old folder "/s/A/X", target "/s/T"
            // and image "/s/A/X/p.jpg", prefix "/s/A" becomes "/s/T", giving "/s/T/X/p.jpg".
            String pathPrefix = FileUtils.getParentPath(oldFolder.getPath());
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
            String selection = MediaStore.Images.Media.DATA + " like ? ";
            // The trailing "/%" matches only entries inside the folder, so a sibling such as
            // "/s/A/XY" is not caught.
            String[] selectionArgs = {oldFolder.getPath() + "/%"};
            Cursor cursor = context
                    .getContentResolver()
                    .query(MediaUris.imageContentUri, projection, selection, selectionArgs, null);

            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        String oldPath = cursor.getString(1);
                        // Pattern.quote and Matcher.quoteReplacement keep characters such as "."
                        // or "$" in paths from being read as regex syntax.
                        String path = oldPath.replaceFirst(Pattern.quote(pathPrefix),
                                Matcher.quoteReplacement(targetFolder.getPath()));
                        FileUtils.ensureParentExists(path);
                        MediaStoreUtils.updateImagePath(context, path, id);
                    }
                } finally {
                    cursor.close();
                }
            }
            // The old directory is removed only after every image path has been rewritten to the
            // new location.
            FileUtils.delete(oldFolder.getPath());
        }

        // 更新文件表中该文件夹下的路径
        synchronized (LitePalSupport.class) {
            // Rewrites dirpath for files directly in the folder and in any subfolder; e.g.
            // "/s/A/X/sub" becomes "/s/T/X/sub".
            LitePal.getDatabase().execSQL(
                    "update Files set dirpath = replace(dirpath, ?, ?), " +
                            "updatetime = ? where dirpath = ? or dirpath like ?",
                    new Object[]{oldFolder.getPath(), newFolderUuid, System.currentTimeMillis(),
                            oldFolder.getPath(), oldFolder.getPath() + "/%"});
        }
        // 更新文件夹表中的路径
        synchronized (LitePalSupport.class) {
            // Only the moved folder's own row gets the new parent_uuid; its descendants keep their
            // parents and only have their paths rewritten by the next update.
            LitePal.getDatabase().execSQL(
                    "update Folder set path = replace(path, ?, ?), " +
                            "updatetime = ?, parent_uuid = ? where path = ?",
                    new Object[]{oldFolder.getPath(), newFolderUuid, System.currentTimeMillis(),
                            String.valueOf(targetFolder.getUuid()), oldFolder.getPath()});
        }
        synchronized (LitePalSupport.class) {
            // Using old and new paths with a trailing "/" limits the rewrite to descendants and
            // leaves sibling folders whose names merely start with the same text untouched.
            LitePal.getDatabase().execSQL(
                    "update Folder set path = replace(path, ?, ?), " +
                            "updatetime = ? where path like ?",
                    new Object[]{oldFolder.getPath() + "/", newFolderUuid + "/", System.currentTimeMillis(),
                            oldFolder.getPath() + "/%"});
        }
        // The event carries the folder object as it was passed in, still holding its old path.
        if (sendEvent)
            EventBus.getDefault().post(new FolderEvent(4, oldFolder));
    }

    /**
     * 彻底删除文件夹，包括数据库记录和文件系统中的文件夹，比较耗时，不适合主线程使用
     *
     * @param context context
     * @param sourceFolder   删除的文件夹
     */
    public final void deleteFolder(Context context, Folder sourceFolder) {
        // 查询该文件夹路径下的所有文件
        String folderUuid = sourceFolder.getPath();
        // Every filter field is set explicitly; the only constraints in effect are delete = false,
        // flag 512 and the path prefix, which selects files at any depth below the folder.
        FilesFilter filesFilter = new FilesFilter();
        filesFilter.uuid = null;
        filesFilter.uuids = null;
        filesFilter.flag = 512;
        filesFilter.createTimeStart = null;
        filesFilter.createTimeEnd = null;
        filesFilter.delete = false;
        filesFilter.deleteTimeStart = null;
        filesFilter.deleteTimeEnd = null;
        filesFilter.filename = null;
        filesFilter.dirPath = null;
        filesFilter.dirPathPrefix = folderUuid;
        filesFilter.folderUUIDs = null;
        filesFilter.uriId = 0L;
        filesFilter.uriType = 0;
        filesFilter.syncFlag = 0;
        filesFilter.fileModifyTime = 0L;
        filesFilter.labels = null;
        filesFilter.recogText = null;
        filesFilter.isRecognize = false;
        filesFilter.hasRecognize = false;
        ArrayList filesList = fileRepository.queryFiles(filesFilter, null, null);

        // 删除文件夹中的文件
        mediaRemover.deleteFiles(context, filesList);
        // 删除文件夹树
        deleteFolderTree(sourceFolder);
    }

    /**
     * Removes the records of a folder and all its subfolders, deepest first, and deletes each
     * directory only if it is empty on disk.
     */
    public final void deleteFolderTree(Folder rootFolder) {
        LinkedList<Folder> folders = new LinkedList<>();
        folders.add(rootFolder);
        // The list works as a work queue: children are inserted in front of their parent and the
        // iterator is stepped back, so the parent is visited again after them.
        ListIterator<Folder> folderListIterator = folders.listIterator();

        // 循环遍历并删除所有层级的文件夹
        while (folderListIterator.hasNext()) {
            Folder folder = folderListIterator.next();
            String folderUuid = folder.getUuid();
            List<Folder> childFolders = folderRepository.getChildFolders(folderUuid);
            if (!CollectionUtils.isEmpty(childFolders)) {
                for (Folder childFolder : childFolders) {
                    // Stepping back and adding places each child just before the current cursor;
                    // for children c1, c2 of R the list becomes [c2, c1, R], so children are
                    // handled in reverse query order.
                    folderListIterator.previous();
                    folderListIterator.add(childFolder);
                }
                // Moves the cursor back so the next call to next() returns the child inserted
                // last.
                folderListIterator.previous();
                // When the parent comes up again its children are queried afresh; it is treated as
                // a leaf and deleted once that query returns nothing.
                continue;
            } else {
                // 删除文件夹记录
                String deleteUuid = folder.getUuid();
                // A folder without a uuid, such as the root record built by createFolder, has no
                // database row to remove, but its directory may still be deleted.
                if (!TextUtils.isEmpty(deleteUuid))
                    folderRepository.dao.deleteByUuid(deleteUuid);
                // 删除文件夹
                if (FileUtils.isDir(folder.getFile()) && FileUtils.isEmptyDirectory(folder.getFile()))
                    FileUtils.deleteEmptyDirectory(folder.getFile());

                // 通知文件夹删除
                EventBus.getDefault().post(new FolderEvent(3, folder));
            }
        }
    }

    /**
     * 彻底删除文件夹记录及空目录，不删除其中的文件
     *
     * @param rootFolder 删除的文件夹
     */
    public final void purgeFolder(Folder rootFolder) {
        // Same reverse-insertion traversal as deleteFolderTree, but children come straight from a
        // parent_uuid query, and the records are always removed for good.
        LinkedList<Folder> folders = new LinkedList<>();
        folders.add(rootFolder);
        ListIterator<Folder> folderListIterator = folders.listIterator();

        // 循环遍历并删除所有层级的文件夹
        while (folderListIterator.hasNext()) {
            Folder folder = folderListIterator.next();
            String uuid = folder.getUuid();
            List<Folder> childFolders;
            // A folder with an empty uuid cannot be a parent in the table, so it counts as a leaf
            // without any query.
            if (!TextUtils.isEmpty(uuid)) {
                childFolders = LitePal.where("parent_uuid = ?", uuid).find(Folder.class);
                // File counts on the children are refreshed before they are queued for removal.
                folderRepository.refreshFilesCounts(childFolders);
            } else {
                childFolders = new ArrayList<>(0);
            }
            if (!CollectionUtils.isEmpty(childFolders)) {
                for (Folder childFolder : childFolders) {
                    folderListIterator.previous();
                    folderListIterator.add(childFolder);
                }
                folderListIterator.previous();
                continue;
            } else {
                // 彻底删除文件夹记录，按数据表类型选择删除的表
                String deleteUuid = folder.getUuid();
                if (!TextUtils.isEmpty(deleteUuid)) {
                    // The table that loses the row depends on the repository dao's kind: 25
                    // selects the Folder table, any other value the Label table.
                    switch (folderRepository.dao.kind) {
                        case 25:
                            LitePal.deleteAll(Folder.class, "uuid = ?", deleteUuid);
                            break;
                        default:
                            LitePal.deleteAll(Label.class, "uuid = ?", deleteUuid);
                            break;
                    }
                }
                // 删除文件夹
                if (FileUtils.isDir(folder.getFile()) && FileUtils.isEmptyDirectory(folder.getFile()))
                    FileUtils.deleteEmptyDirectory(folder.getFile());

                // 通知文件夹删除
                EventBus.getDefault().post(new FolderEvent(6, folder));
            }
        }
    }

    /**
     * 保存文件夹，比较耗时，不适合主线程使用
     *
     * @param folder folder
     */
    public final void saveFolder(Folder folder) {
        // 已经存在相同路径，并且标记为删除的文件夹记录，进行彻底删除
        String delPath = folder.getPath();
        // Clearing soft-deleted rows with this path first lets the existence check below ignore
        // them, so a folder that was deleted earlier can be recreated.
        if (!TextUtils.isEmpty(delPath))
            LitePal.deleteAll(Folder.class, "del = 1 and path = ?", delPath);

        // 已经存在相同路径的文件夹记录，不再保存记录
        String savePath = folder.getPath();
        // A folder with an empty path is never treated as a duplicate and is always inserted.
        boolean exist = !TextUtils.isEmpty(savePath) && LitePal.isExist(Folder.class, "path = ?", savePath);
        if (!exist) {
            // 保存文件夹记录到数据库
            folder.initSaveArg();
            // A failed save leaves saveFolder null, which skips both the count refresh and the
            // event.
            Folder saveFolder = folder.save() ? folder : null;

            // 更新文件夹内文件数量
            if (saveFolder != null)
                folderRepository.refreshFilesCount(saveFolder);


            // Only folders not marked deleted get their directory made and code 1 posted.
            if (saveFolder != null && !folder.isDel()) {
                // 对于新增文件夹，直接通知新增文件夹事件
                FileUtils.ensureDir(folder.getFile());
                EventBus.getDefault().post(new FolderEvent(1, folder));
            }
        }
    }

    /**
     * Moves a folder to a new name in place; newFolder keeps the uuid and carries the new path, so
     * the old path is read from the stored record, which must still be unchanged when this runs.
     */
    public final void renameFolder(Context context, Folder newFolder) {
        String oldFolderUuid = newFolder.getUuid();
        Folder oldFolder = folderRepository.getFolderByUuid(oldFolderUuid);

        // 文件系统中重命名文件夹
        if (AndroidVersionUtil.isAndroid11OrLater()) {
            Uri oldUri = MediaUris.folderUri;

            Log.i("FolderUseCase", "update: 旧文件夹" + oldFolder.getPath());
            Log.i("FolderUseCase", "update: 新文件夹" + newFolder.getPath());
            // The document provider renames by the last path segment only, so the parent directory
            // stays the same.
            Uri documentUri = DocumentUriBuilder.buildDocumentUri(oldUri, oldFolder.getPath());
            try {
                DocumentsContract
                        .renameDocument(context
                                        .getContentResolver(),
                                documentUri,
                                FileUtils.getFileName(newFolder.getPath()
                                ));
            } catch (FileNotFoundException e) {
                Log.e("FolderUseCase", "update: 文件夹重命名失败", e);
                // Returning here leaves both tables and listeners untouched when the rename on
                // storage fails.
                return;
            }
        } else {
            FileUtils.ensureDir(newFolder.getPath());
            String newFolderUuid = newFolder.getPath();
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
            String selection = MediaStore.Images.Media.DATA + " like ? ";
            String[] selectionArgs = {oldFolder.getPath() + "/%"};
            Cursor cursor = context
                    .getContentResolver()
                    .query(MediaUris.imageContentUri, projection, selection, selectionArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    String oldPath = cursor.getString(1);
                    // Unlike moveFolder, the folder's own path is replaced, e.g. "/s/A/p.jpg" with
                    // new path "/s/B" becomes "/s/B/p.jpg".
                    String path = oldPath.replaceFirst(Pattern.quote(oldFolder.getPath()),
                            Matcher.quoteReplacement(newFolderUuid));
                    FileUtils.ensureParentExists(path);
                    MediaStoreUtils.updateImagePath(context, path, id);
                }
                cursor.close();
            }
            FileUtils.delete(oldFolder.getPath());
        }

        // 更新文件表中该文件夹下的路径
        synchronized (LitePalSupport.class) {
            // Same table rewrites as moveFolder, except parent_uuid is not changed because the
            // folder stays under the same parent.
            LitePal.getDatabase().execSQL(
                    "update Files set dirpath = replace(dirpath, ?, ?), " +
                            "updatetime = ? where dirpath = ? or dirpath like ?",
                    new Object[]{oldFolder.getPath(), newFolder.getPath(), System.currentTimeMillis(),
                            oldFolder.getPath(), oldFolder.getPath() + "/%"});
        }
        // 更新文件夹表中的路径
        synchronized (LitePalSupport.class) {
            LitePal.getDatabase().execSQL(
                    "update Folder set path = replace(path, ?, ?), " +
                            "updatetime = ? where path = ?",
                    new Object[]{oldFolder.getPath(), newFolder.getPath(), System.currentTimeMillis(),
                            oldFolder.getPath()});
        }
        synchronized (LitePalSupport.class) {
            LitePal.getDatabase().execSQL(
                    "update Folder set path = replace(path, ?, ?), " +
                            "updatetime = ? where path like ?",
                    new Object[]{oldFolder.getPath() + "/", newFolder.getPath() + "/", System.currentTimeMillis(),
                            oldFolder.getPath() + "/%"});
        }
        // The event carries newFolder, with its new path, unlike the move event that carries the
        // old object.
        EventBus.getDefault().post(new FolderEvent(2, newFolder));
    }
}
