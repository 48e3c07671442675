/*
 * Reads Folder rows through LitePal and fills in each folder's java.io.File and its count of
 * files. queryFolders builds one SQL statement: it left joins Files on directory path, turns
 * FolderFilter flag bits into a where clause with values quoted by escapeSql, and maps the cursor
 * back to Folder objects. The lookups by uuid, path or parent use LitePal conditions and then call
 * refreshFilesCount. That method runs one countFiles query per folder through the owned
 * FilesDataSource.
 */
package app.data2;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.elderex.scanner.database.Folder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import iterables.ArrayIterable;

import com.elderex.scanner.util.FileUtils;

import app.text.ListJoiner;

import app.filter.FilesFilter;
import app.filter.FolderFilter;

import org.litepal.LitePal;

import functions.IndexedFunction;

public final class FolderDataSource {

    public final IndexedFunction dao = new IndexedFunction(25);

    /**
     * 文件数据源
     */
    private final FilesDataSource filesSource = new FilesDataSource();

    /**
     * 函数：刷新列表中每个文件夹的文件数量
     */
    public final void refreshFilesCounts(List<Folder> folders) {
        // folders must be non-null; each element costs one count query, and null elements are
        // skipped inside refreshFilesCount.
        for (Folder folder : folders) {
            refreshFilesCount(folder);
        }
    }

    /**
     * 函数：通过过滤器从数据库中查找对应的文件夹
     *
     * @param filter 过滤器
     * @return 文件夹列表
     */
    public final ArrayList queryFolders(FolderFilter filter) {
        // filter must be non-null because its flag is read unconditionally below.
        StringBuilder sql = new StringBuilder();

        //<步骤1>添加查询列
        final String AS_FOLDER = "folder";
        ListJoiner joiner = new ListJoiner(",", null, null);
        {
            String[] selections = Folder.getSelections();
            if (selections != null) {
                joiner.addAll(new ArrayIterable<>(selections));
            }
        }
        sql.append(String.format(Locale.getDefault(), "select %s ", joiner));

        //<步骤2>添加查询表
        //2.1 直接选择表
        final String SQL_FROM = String.format(Locale.getDefault(), "from Folder as %s ", AS_FOLDER);
        sql.append(SQL_FROM);
        //2.2 添加连接语句
        String join = "";
        {
            final String AS_FILES = "files";
            // Joins only non-deleted files whose dirpath equals the folder path or starts with
            // that path followed by File.separator. Example: folder /a/b matches files in /a/b and
            // /a/b/c but not in /a/bc. In the format string, %% becomes the single % wildcard of
            // the LIKE pattern.
            join += String.format(
                "%s %s as %s " +
                "on %s.%s = 0 and " +
                "(%s.%s = %s.%s or %s.%s like %s.%s || '%s%%') ",
                "left join",
                "Files", AS_FILES,
                AS_FILES, "del",
                AS_FILES, "dirpath", AS_FOLDER, "path",
                AS_FILES, "dirpath", AS_FOLDER, "path", File.separator);
            // The join string is never empty, so this branch and the later group by always apply.
            if (!TextUtils.isEmpty(join))
                sql.append(String.format(Locale.getDefault(), "%s ", join));
        }

        //<步骤2>添加过滤器条件
        {
            String condition = "";
            {
                StringBuilder sql1 = new StringBuilder();

                //只找uuid字段相等的项
                if ((filter.flag & 0x2) != 0) {
                    FolderFilter.appendAnd(sql1);
                    sql1.append(String.format(
                        Locale.getDefault(), " %s.%s = '%s' ",
                        AS_FOLDER, "uuid", escapeSql(filter.uuid)));
                }
                //只找uuid字段属于指定列表的项
                if ((filter.flag & 0x80) != 0) {
                    FolderFilter.appendAnd(sql1);

                    //准备uuid列表，每项用''括起
                    StringBuilder uuidList = new StringBuilder();
                    // A null uuids collection leaves the list empty, producing uuid in (), which
                    // SQLite treats as matching no row.
                    if (filter.uuids != null) {
                        for (Object item : filter.uuids) {
                            if (uuidList.length() > 0)
                                uuidList.append(", ");
                            uuidList.append('\'').append(escapeSql(item)).append('\'');
                        }
                    }

                    //添加uuid字段指定项的约束说明
                    sql1.append(String.format(Locale.getDefault(), " %s.%s in (%s) ", AS_FOLDER, "uuid", uuidList.toString()));
                }

                //只找createTimeStart小于等于创建时间的项
                if ((filter.flag & 0x4) != 0) {
                    FolderFilter.appendAnd(sql1);
                    // Creation-time bounds form a half-open range: 0x4 gives an inclusive start
                    // and 0x8 an exclusive end. The matching Calendar must be non-null when its
                    // bit is set, and Locale.ROOT keeps the epoch milliseconds in ASCII digits.
                    sql1.append(String.format(
                        Locale.ROOT, " %d <= %s.%s ", filter.createTimeStart.getTimeInMillis(),
                        AS_FOLDER, "createtime"));
                }
                //只找createTimeEnd大于（不等于）创建时间的项
                if ((filter.flag & 0x8) != 0) {
                    FolderFilter.appendAnd(sql1);
                    sql1.append(String.format(
                        Locale.ROOT, " %s.%s < %d ",
                        AS_FOLDER, "createtime", filter.createTimeEnd.getTimeInMillis()));
                }

                //只找del字段是否相等的项
                if ((filter.flag & 0x10) != 0) {
                    // del is compared as 1 or 0, the values markDeleted-style updates store.
                    FolderFilter.appendAnd(sql1);
                    sql1.append(String.format(
                        Locale.ROOT, " %s.%s = %d ",
                        AS_FOLDER, "del", filter.delete ? 1 : 0));
                }
                //只找deleteTimeStart小于等于删除时间的项
                if ((filter.flag & 0x20) != 0) {
                    // Deletion time uses the same half-open range: 0x20 gives an inclusive start
                    // and 0x40 an exclusive end.
                    FolderFilter.appendAnd(sql1);
                    sql1.append(String.format(
                        Locale.ROOT, " %d <= %s.%s ", filter.deleteTimeStart.getTimeInMillis(),
                        AS_FOLDER, "deletetime"));
                }
                //只找deleteTimeEnd大于（不等于）删除时间的项
                if ((filter.flag & 0x40) != 0) {
                    FolderFilter.appendAnd(sql1);
                    sql1.append(String.format(
                        Locale.ROOT, " %s.%s < %d ",
                        AS_FOLDER, "deletetime", filter.deleteTimeEnd.getTimeInMillis()));
                }

                //只找parent_uuid字段是否相等的项
                if ((filter.flag & 0x100) != 0) {
                    FolderFilter.appendAnd(sql1);
                    // parent_uuid and path are written without the folder alias, unlike the
                    // conditions above.
                    sql1.append(String.format(Locale.getDefault(), " parent_uuid = '%s' ", escapeSql(filter.parentUUID)));
                }

                //只找path字段是否相等的项
                if ((filter.flag & 0x200) != 0) {
                    FolderFilter.appendAnd(sql1);
                    // Bits 0x200, 0x400 and 0x800 all read the same filter.path: exact match,
                    // prefix match, and prefix exclusion.
                    sql1.append(String.format(Locale.getDefault(), " path = '%s' ", escapeSql(filter.path)));
                }
                //只找path字段是否满足模板的项
                if ((filter.flag & 0x400) != 0) {
                    FolderFilter.appendAnd(sql1);
                    // Example: path /a gives path like '/a%', which also matches /ab, not only
                    // children of /a.
                    sql1.append(String.format(Locale.getDefault(), " path like '%s%%' ", escapeSql(filter.path)));
                }
                //只找path字段是否不满足模板的项
                if ((filter.flag & 0x800) != 0) {
                    FolderFilter.appendAnd(sql1);
                    sql1.append(String.format(Locale.getDefault(), " path not like '%s%%' ", escapeSql(filter.path)));
                }

                condition = sql1.toString();
            }

            //添加整个过滤语句
            if (!TextUtils.isEmpty(condition)) {
                String SQL = "where";
                sql.append(String.format(Locale.getDefault(), "%s %s ", SQL, condition));
            }
            //当使用了连接语句后，可能需要去重查询结果
            if (!TextUtils.isEmpty(join)) {
                // The join repeats a folder once per matching file; grouping by folder.id brings
                // the result back to one row per folder.
                sql.append("group by ").append(AS_FOLDER).append(".id ");
            }
        }

        // <步骤4>返回查询结果游标
        String SQL = sql.toString();
        Log.i("FolderDataSource", "getCursorByFilter: SQL为" + SQL);
        // No bind arguments are passed, because every value is already inlined in the SQL text.
        Cursor cursor = LitePal.findBySQL(SQL);

        // <步骤6>转文件列表
        ArrayList<Folder> folders = new ArrayList<>(cursor.getCount() + 5);
        while (cursor.moveToNext()) {
            Folder folder;

            // Folder相关列
            if (cursor.getPosition() < cursor.getCount()) {
                // Columns are read by their folder_ prefixed names; a missing column gives index
                // -1 and the field falls back to 0, false or null.
                int idIndex = cursor.getColumnIndex("folder_id");
                long id = idIndex >= 0 ? cursor.getInt(idIndex) : 0L;
                int uuidIndex = cursor.getColumnIndex("folder_uuid");
                String uuid = uuidIndex >= 0 ? cursor.getString(uuidIndex) : null;
                int createTimeIndex = cursor.getColumnIndex("folder_createtime");
                long createTime = createTimeIndex >= 0 ? cursor.getLong(createTimeIndex) : 0L;
                int delIndex = cursor.getColumnIndex("folder_del");
                boolean del = delIndex >= 0 && cursor.getInt(delIndex) > 0;
                int deleteTimeIndex = cursor.getColumnIndex("folder_deletetime");
                long deleteTime = deleteTimeIndex >= 0 ? cursor.getLong(deleteTimeIndex) : 0L;
                int parentUuidIndex = cursor.getColumnIndex("folder_parent_uuid");
                String parentUuid = parentUuidIndex >= 0 ? cursor.getString(parentUuidIndex) : null;
                int pathIndex = cursor.getColumnIndex("folder_path");
                String path = pathIndex >= 0 ? cursor.getString(pathIndex) : null;
                // The count comes from the selected column if one is present, otherwise 0; unlike
                // the lookup methods below, it is not recomputed here.
                int filesCountIndex = cursor.getColumnIndex("folder_files_count");
                int filesCount = filesCountIndex >= 0 ? cursor.getInt(filesCountIndex) : 0;
                folder = new Folder();
                folder.setId(id);
                folder.setUuid(uuid);
                folder.setCreateTime(createTime);
                folder.setUpdateTime(0L);
                folder.setDel(del);
                folder.setDeleteTime(deleteTime);
                folder.setParent_uuid(parentUuid);
                folder.setPath(path);
                folder.setFile(null);
                folder.setFiles_count(filesCount);
                folder.setNum_child_folder(0);
                folder.setNum_child_files(0);
                folder.setFile(FileUtils.toFile(folder.getPath()));
            } else {
                folder = null;
            }

            folders.add(folder);
        }

        cursor.close();
        return folders;
    }

    /**
     * 函数：通过文件夹的UUID查找子文件夹列表
     *
     * @param parent_uuid 父文件夹的UUID
     * @return 子文件夹列表
     */
    public final List<Folder> getChildFolders(String parent_uuid) {
        List<Folder> folders;

        // Only non-deleted children are returned, with del bound as the string 0.
        if (!TextUtils.isEmpty(parent_uuid)) {
            folders = LitePal.where(
                "parent_uuid = ? and del = ?",
                parent_uuid, String.valueOf(0)).find(Folder.class);
            refreshFilesCounts(folders);
            return folders;
        } else {
            // An empty parent uuid yields a new empty list rather than null.
            return new ArrayList<>(0);
        }
    }

    /**
     * 函数：通过文件夹的路径查找对应文件夹
     *
     * @param path 文件夹路径
     * @return 文件夹
     */
    public final Folder getFolderByPath(String path) {
        Folder folder = null;

        if (!TextUtils.isEmpty(path)) {
            // Matches the path whatever the del state. findFirst gives null when nothing matches,
            // and refreshFilesCount accepts null.
            folder = LitePal.where(
                "path = ?",
                path).findFirst(Folder.class);
            refreshFilesCount(folder);
            return folder;
        } else {
            return null;
        }
    }

    /**
     * 函数：通过文件夹的路径和回收站标记查找对应文件夹
     *
     * @param path 文件夹路径
     * @return 文件夹
     */
    public final Folder getFolderByPathAndDel(String path, boolean del) {
        Folder folder = null;

        if (!TextUtils.isEmpty(path)) {
            // del is bound as 1 or 0 to choose either the deleted or the live folder with this
            // path.
            folder = LitePal.where(
                "path = ? and del = ?",
                path, String.valueOf(del ? 1 : 0)).findFirst(Folder.class);
            refreshFilesCount(folder);
            return folder;
        } else {
            return null;
        }
    }

    /**
     * 函数：对文件夹进行文件数量的刷新（设置）
     */
    public final void refreshFilesCount(Folder folder) {
        if (folder != null) {
            // The File is built straight from the stored path, so a folder reaching this line must
            // have a non-null path.
            folder.setFile(new File(folder.getPath()));

            String path = folder.getPath();
            // A fresh filter with every criterion cleared except bits 0x200 and 0x10, with
            // dirPathPrefix set to the folder path and delete false. The resulting count depends
            // only on how FilesFilter interprets those fields.
            FilesFilter filter = new FilesFilter();
            {
                filter.uuid = null;
                filter.uuids = null;
                filter.flag = 0;
                filter.flag |= 0x200;
                filter.flag |= 0x10;
                filter.createTimeStart = null;
                filter.createTimeEnd = null;
                filter.delete = false;
                filter.deleteTimeStart = null;
                filter.deleteTimeEnd = null;
                filter.filename = null;
                filter.dirPath = null;
                filter.dirPathPrefix = path;
                filter.folderUUIDs = null;
                filter.uriId = 0;
                filter.uriType = 0;
                filter.syncFlag = 0;
                filter.fileModifyTime = 0;
                filter.labels = null;
                filter.recogText = null;
                filter.isRecognize = false;
                filter.hasRecognize = false;
            }

            //计算在本文件夹下所有文件数量
            int files_count = filesSource.countFiles(filter);
            folder.setFiles_count(files_count);
        }
    }

    /**
     * 函数：通过文件夹的UUID查找未删除的文件夹
     *
     * @param uuid 文件夹的UUID
     * @return 文件夹
     */
    public final Folder getFolderByUuid(String uuid) {
        Folder folder = null;

        if (!TextUtils.isEmpty(uuid)) {
            // Only a folder that is not deleted is returned.
            folder = LitePal.where(
                "uuid = ? and del = ?",
                uuid, String.valueOf(0)).findFirst(Folder.class);
            refreshFilesCount(folder);
            return folder;
        } else {
            return null;
        }
    }

    /**
     * 将值转为SQL字符串字面量内容，单引号转义为两个单引号
     */
    private static String escapeSql(Object value) {
        // String.valueOf turns null into the text null, so a null value becomes the literal
        // 'null'. Example: it's becomes it''s.
        return String.valueOf(value).replace("'", "''");
    }

}
