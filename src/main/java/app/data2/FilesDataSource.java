/*
 * Reads and writes rows of the Files table through LitePal, building raw SQL for filtered, ordered
 * and paged lists and for counts. queryFiles and countFiles take their join, where clause and bind
 * values from a FilesFilter, so the ? placeholders the filter emits must line up with the order of
 * its whereArgs. Each listed or fetched file gets a java.io.File built from its directory and
 * name, and its labels from the shared labelLookup. The other methods are single-statement updates
 * keyed by uuid, by directory and file name, or by the del flag.
 */
package app.data2;

import app.camera3.MathFunction;
import app.camera3.ResourceWrapper;

import app.filter.FilesFilter;
import app.filter.FilesOrder;

import text.FormatUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Recognition_Text;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import iterables.ArrayIterable;

import com.elderex.scanner.util.FileUtils;

import app.text.ListJoiner;

import org.litepal.LitePal;

import pairs.Pair2;

public final class FilesDataSource {

    private static final String TAG = "FilesDataSource";

    public final MathFunction sqlHelper = new MathFunction(11);

    /**
     * 标签查找类
     */
    public final LabelLookup labelLookup = new LabelLookup();

    /**
     * 资源包装类
     */
    private final ResourceWrapper valueCache = new ResourceWrapper(8);

    /**
     * 使SQL语句单个值不为空，不为空字符串，以及转换为字符串版(''将原SQL值括起)
     *
     * @param flagToken 标志符
     * @param singleVal 单个值
     */
    public final void addCondition(int flagToken, String singleVal) {
        // Null or empty input returns early, so MathFunction.updateSyncFlag never receives an
        // empty quoted literal.
        if (TextUtils.isEmpty(singleVal))
            return;
        // The value is placed inside single quotes as it stands, e.g. abc becomes 'abc'.
        String condition = String.format("'%s'", singleVal);
        MathFunction.updateSyncFlag(flagToken, condition);
    }

    /**
     * 函数：通过路径设置File对象
     * 参数：file - 文件对象
     */
    public static void initFile(Files file) {
        // Rebuilds the java.io.File from the stored directory and file name, so both fields must
        // already be set when this is called.
        File f = FileUtils.buildFile(file.getDirPath(), file.getFilename());
        file.setFile(f);
        // Missing labels become an empty list so callers can iterate without a null check; an
        // existing list, even an empty one, is kept.
        if (file.getLabels() == null)
            file.setLabels(new ArrayList<>());
    }

    /**
     * 函数：标记用户指定uuids的文件为已删除
     */
    public final void markDeleted(String uuids_sql) {
        // An empty argument would give the clause uuid in (), so the method returns without
        // touching the table.
        if (TextUtils.isEmpty(uuids_sql))
            return;

        // 标记为已删除，记录当前时间
        ContentValues values = new ContentValues();
        // del becomes 1 and deletetime the current epoch milliseconds; resetSyncFlags later
        // selects rows by del being exactly 0 or 1.
        values.put("del", 1);
        values.put("deletetime", System.currentTimeMillis());
        // uuids_sql is passed through FormatUtils.buildPath between uuid in ( and ), with no
        // quoting here, so the caller must pass an already quoted, comma-separated list such as
        // 'a','b'.
        String condition = FormatUtils.buildPath(new StringBuilder("uuid in ("), uuids_sql, ")");
        LitePal.updateAll(Files.class, values, condition);
    }

    /**
     * 函数：用户指定文件夹uuid和文件名判断是否存在于数据库中，参数为空时视为存在
     */
    public final boolean existsByFolderAndName(String parent_uuid, String filename) {
        if (TextUtils.isEmpty(parent_uuid) || TextUtils.isEmpty(filename))
            return true;
        String condition = "folder_uuid = ? and filename = ?";
        // The two values bind to the ? placeholders in order: folder uuid first, then file name.
        return LitePal.isExist(Files.class, condition, parent_uuid, filename);
    }

    /**
     * 函数：通过过滤器和排序器从数据库中查找对应的文件列表
     */
    public final ArrayList queryFiles(FilesFilter filter, FilesOrder order, Pair2 range) {
        StringBuilder sql = new StringBuilder();

        // <步骤1>添加查询列
        final String AS_FILES = "files";
        ListJoiner joiner = new ListJoiner(",", null, null);
        {
            // <步骤1.1>Files相关列
            String[] selections = Files.getSelections();
            if (selections != null) {
                // The Files columns are always added first; the cursor loop below reads them by
                // their files_ prefixed names.
                joiner.addAll(new ArrayIterable<String>(selections));
            }

            // <步骤1.2>文本识别相关列
            if ((filter != null) && ((filter.flag & 0x10000) != 0)) {
                selections = Recognition_Text.getSelections();
                if (selections != null) {
                    joiner.addAll(new ArrayIterable<String>(selections));
                }
            }
        }
        sql.append(String.format(Locale.getDefault(), "select %s ", joiner));

        // <步骤2>添加查询表
        // 2.1 直接选择表
        final String SQL_FROM = String.format(Locale.getDefault(), "from Files as %s ", AS_FILES);
        sql.append(SQL_FROM);
        // 2.2 添加连接语句
        String join = (filter == null) ? "" : filter.buildJoinClause();
        if (!TextUtils.isEmpty(join))
            sql.append(String.format(Locale.getDefault(), "%s ", join));

        // <步骤2>添加过滤器条件
        String condition = (filter == null) ? "" : filter.buildWhereClause();
        if (!TextUtils.isEmpty(condition)) {
            String SQL = "where";
            sql.append(String.format(Locale.getDefault(), "%s %s ", SQL, condition));
        }

        // <步骤3>添加排序条件
        condition = "";
        if (order != null) {
            StringBuilder sql1 = new StringBuilder();

            // 按创建时间排序
            if ((order.flag & 1) != 0) {
                // The separator is only needed before the second and later keys.
                if (sql1.length() > 0)
                    sql1.append(", ");

                sql1.append(String.format("%s.createtime ", AS_FILES));
                if ((order.flag & 0x80000000) != 0)
                    sql1.append("desc ");
                else
                    sql1.append("asc ");
            }

            // 按删除时间排序
            if ((order.flag & 2) != 0) {
                if (sql1.length() > 0)
                    sql1.append(", ");

                sql1.append(String.format("%s.deletetime ", AS_FILES));
                if ((order.flag & 0x80000000) != 0)
                    sql1.append("desc ");
                else
                    sql1.append("asc ");
            }

            // 按文件名排序
            if ((order.flag & 4) != 0) {
                if (sql1.length() > 0)
                    sql1.append(", ");

                sql1.append(String.format("%s.filename ", AS_FILES));
                if ((order.flag & 0x80000000) != 0)
                    sql1.append("desc ");
                else
                    sql1.append("asc ");
            }

            condition = sql1.toString();
        }
        // With a null order or no sort bit set, no order by clause is written and SQLite picks the
        // row order.
        if (!TextUtils.isEmpty(condition)) {
            String SQL = "order by";
            sql.append(String.format(Locale.getDefault(), "%s %s ", SQL, condition));
        }

        // <步骤4>添加范围条件
        if (range != null) {
            // <步骤4.1>添加长度条件
            Object limit = range.first;
            if (limit != null) {
                String SQL = "limit";
                // Locale.ROOT keeps the digits ASCII whatever the device locale.
                sql.append(String.format(Locale.ROOT, "%s %d ", SQL, limit));
            }

            // <步骤4.2>添加位移条件
            Object offset = range.second;
            if (offset != null) {
                String SQL = "offset";
                sql.append(String.format(Locale.ROOT, "%s %d ", SQL, offset));
            }
        }

        // <步骤5>返回查询结果游标
        Log.i(TAG, "getCursorByFilterAndOrderWithRange: SQL为" + sql);
        // The SQL text must be the first element, and the filter's bind values follow in the order
        // whereArgs holds them.
        List<String> sqlAndArgs = new ArrayList<>();
        sqlAndArgs.add(sql.toString());
        if (filter != null)
            sqlAndArgs.addAll(filter.whereArgs);
        Cursor cursor = LitePal.findBySQL(sqlAndArgs.toArray(new String[0]));

        // <步骤6>转文件列表
        ArrayList<Files> files = new ArrayList<>(cursor.getCount() + 5);
        while (cursor.moveToNext()) {
            Files file;

            // Files相关列
            if (cursor.getPosition() < cursor.getCount()) {
                // Each column is looked up by its aliased name, e.g. files_uuid. A column absent
                // from the select list gives index -1, and the field falls back to 0, false or
                // null, which is how queries without the recognition columns still map.
                int idIndex = cursor.getColumnIndex("files_id");
                long id = idIndex >= 0 ? cursor.getInt(idIndex) : 0L;
                int uuidIndex = cursor.getColumnIndex("files_uuid");
                String uuid = uuidIndex >= 0 ? cursor.getString(uuidIndex) : null;
                int createTimeIndex = cursor.getColumnIndex("files_createtime");
                long createTime = createTimeIndex >= 0 ? cursor.getLong(createTimeIndex) : 0L;
                int delIndex = cursor.getColumnIndex("files_del");
                // Any stored value above 0 counts as deleted.
                boolean del = delIndex >= 0 && cursor.getInt(delIndex) > 0;
                int deleteTimeIndex = cursor.getColumnIndex("files_deletetime");
                long deleteTime = deleteTimeIndex >= 0 ? cursor.getLong(deleteTimeIndex) : 0L;
                int folderUuidIndex = cursor.getColumnIndex("files_folder_uuid");
                String folderUuid = folderUuidIndex >= 0 ? cursor.getString(folderUuidIndex) : null;
                int dirPathIndex = cursor.getColumnIndex("files_dirpath");
                String dirPath = dirPathIndex >= 0 ? cursor.getString(dirPathIndex) : null;
                int filenameIndex = cursor.getColumnIndex("files_filename");
                String filename = filenameIndex >= 0 ? cursor.getString(filenameIndex) : null;
                int uriIdIndex = cursor.getColumnIndex("files_uriid");
                long uriId;
                if (uriIdIndex >= 0) {
                    uriId = cursor.getLong(uriIdIndex);
                } else {
                    uriId = 0L;
                }
                int uriTypeIndex = cursor.getColumnIndex("files_uritype");
                int uriType = uriTypeIndex >= 0 ? cursor.getInt(uriTypeIndex) : 0;
                int syncFlagIndex = cursor.getColumnIndex("files_syncflag");
                int syncFlag = syncFlagIndex >= 0 ? cursor.getInt(syncFlagIndex) : 0;
                int fileModifyTimeIndex = cursor.getColumnIndex("files_filemodifytime");
                long fileModifyTime = fileModifyTimeIndex >= 0 ? cursor.getLong(fileModifyTimeIndex) : 0L;
                int sizeIndex = cursor.getColumnIndex("files_size");
                long size = sizeIndex >= 0 ? cursor.getLong(sizeIndex) : 0L;
                // 文本识别相关列
                int recogTextIndex = cursor.getColumnIndex("recog_text_text");
                String recogText;
                if (recogTextIndex >= 0) {
                    recogText = cursor.getString(recogTextIndex);
                } else {
                    recogText = null;
                }
                // Fields the query does not select are reset: update time 0, no match text,
                // keepUpdateTime false. As a result, a later saveFile of this object runs
                // initUpdateArg.
                file = new Files();
                file.setId(id);
                file.setUuid(uuid);
                file.setCreateTime(createTime);
                file.setUpdateTime(0L);
                file.setDel(del);
                file.setDeleteTime(deleteTime);
                file.setFolder_uuid(folderUuid);
                file.setDirPath(dirPath);
                file.setFilename(filename);
                file.setUriId(uriId);
                file.setUriType(uriType);
                file.setSyncFlag(syncFlag);
                file.setFileModifyTime(fileModifyTime);
                file.setSize(size);
                file.setFile(null);
                file.setLabels(null);
                file.setRecogText(recogText);
                file.setMatchRecogText(null);
                file.setKeepUpdateTime(false);
                // File and labels are filled in last from the values just set; findLabels runs
                // once per row, so a list of N files costs N label lookups.
                file.setFile(FileUtils.buildFile(file.getDirPath(), file.getFilename()));
                file.setLabels(labelLookup.findLabels(file.getUuid()));
            } else {
                file = null;
            }
            files.add(file);
        }

        // The cursor is closed only after every row has been copied into a Files object.
        cursor.close();
        return files;
    }

    /**
     * 函数：通过uuid查找文件信息
     */
    public final Files getFileByUuid(String uuid) {
        // An empty uuid returns null without querying the database.
        if (TextUtils.isEmpty(uuid))
            return null;

        Files result = LitePal.where("uuid = ?", uuid).findFirst(Files.class);
        if (result == null)
            return null;
        // Labels are set before initFile, so initFile replaces them with an empty list only when
        // findLabels returned null.
        result.setLabels(labelLookup.findLabels(uuid));
        initFile(result);
        return result;
    }

    /**
     * 函数：通过过滤器返回匹配的数量
     */
    public final int countFiles(FilesFilter filter) {
        // Unlike queryFiles, filter must be non-null, because its join, where clause and whereArgs
        // are read directly.
        StringBuilder sql = new StringBuilder();
        // <步骤1>添加查询列
        final String SQL_SELECT = String.format(Locale.getDefault(), "select count(%s.id) ", "files");
        sql.append(SQL_SELECT);
        // <步骤2>添加查询表
        // 添加对应的表
        final String SQL_FROM = String.format(Locale.getDefault(), "from Files as %s ", "files");
        sql.append(SQL_FROM);
        // 添加连接语句
        String join = filter.buildJoinClause();
        if (!TextUtils.isEmpty(join))
            sql.append(String.format(Locale.getDefault(), "%s ", join));

        // <步骤3>添加过滤器条件
        String condition = filter.buildWhereClause();
        // 添加整个过滤语句
        if (!TextUtils.isEmpty(condition)) {
            String SQL = "where";
            sql.append(String.format(Locale.getDefault(), "%s %s ", SQL, condition));
        }

        // <步骤4>返回查询结果游标
        String SQL = sql.toString();
        Log.i(TAG, "getCountByFilter: SQL为" + SQL);
        List<String> sqlAndArgs = new ArrayList<>();
        sqlAndArgs.add(SQL);
        sqlAndArgs.addAll(filter.whereArgs);
        Cursor cursor = LitePal.findBySQL(sqlAndArgs.toArray(new String[0]));
        // An aggregate query without group by returns exactly one row, so moveToFirst lands on it
        // and column 0 holds the count.
        cursor.moveToFirst();
        int count = cursor.getInt(0);

        cursor.close();
        return count;
    }

    /**
     * 函数：重置所有文件的同步标记
     */
    public final void resetSyncFlags() {
        // Rows that are not deleted get syncflag 1 and deleted rows get syncflag 2; rows with any
        // other del value keep their flag.
        ContentValues values = new ContentValues();
        values.put("syncflag", 1);
        String condition = "del = 0";
        LitePal.updateAll(Files.class, values, condition);
        // put replaces the earlier syncflag value, so the same ContentValues serves the second
        // update.
        values.put("syncflag", 2);
        condition = "del = 1";
        LitePal.updateAll(Files.class, values, condition);
    }

    /**
     * 函数：更新指定文件的uriid
     * 参数：uriId - Uri的id
     * 参数：folder - 目录路径
     * 参数：filename - 文件名
     */
    public final void updateUriId(long uriId, String folder, String filename) {
        // Without both a folder and a file name nothing happens; otherwise every row with exactly
        // that dirpath and filename gets the new uriid.
        if (TextUtils.isEmpty(folder) || TextUtils.isEmpty(filename))
            return;

        ContentValues values = new ContentValues();
        values.put("uriid", uriId);
        LitePal.updateAll(Files.class, values, "dirpath = ? and filename = ?", folder, filename);
    }

    /**
     * 函数：保存文件，使用UUID作为条件
     */
    public final void saveFile(Files file) {
        // Unless keepUpdateTime is set, initUpdateArg runs before the write so the update carries
        // what it sets.
        if (!file.isKeepUpdateTime())
            file.initUpdateArg();

        // 保存到数据库
        if (file.updateAll("uuid = ?", file.getUuid()) > 0) {
            // 再重新设置File对象
            file.setFile(new File(file.getDirPath(), file.getFilename()));
        }
    }
}
