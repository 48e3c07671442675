/*
 * Gathers the query conditions for files: each field counts only when its bit is set in flag.
 * buildWhereClause joins the chosen conditions with "and" and refills whereArgs to match, so the
 * two must be read together and right after the call. Conditions on recog_text only work when
 * buildJoinClause's join is part of the same query.
 */
package app.filter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Conditions for FilesDataSource.queryFiles/countFiles over "Files as files"; flag picks the fields
 * in force: 0x2 uuid, 0x4/0x8 createtime from/before, 0x10 del, 0x20/0x40 deletetime from/before,
 * 0x80 filename contains, 0x100 dirpath, 0x200 dirpath is dirPathPrefix or below it, 0x400
 * folder_uuid in folderUUIDs, 0x2000 syncflag, 0x8000 labels (the file carries one of them and no other),
 * 0x10000 joins Recognition_Text as recog_text (text contains recogText when given), 0x20000
 * recog_text.isrecognize, 0x40000 has a Recognition_Text row or not (hasRecognize), 0x80000 uuid
 * in uuids. buildWhereClause puts "?" for the values and keeps them in whereArgs.
 */
public class FilesFilter {
    public String uuid;
    public List<String> uuids;
    /**
     * The Calendar fields behind bits 0x4, 0x8, 0x20 and 0x40 must be non-null when their bits are
     * set, because their time in milliseconds is read.
     */
    public int flag;
    public Calendar createTimeStart;
    public Calendar createTimeEnd;
    public boolean delete;
    public Calendar deleteTimeStart;
    public Calendar deleteTimeEnd;
    public String filename;
    public String dirPath;
    public String dirPathPrefix;
    public List<String> folderUUIDs;
    public long uriId;
    public int uriType;
    public int syncFlag;
    public long fileModifyTime;
    public List<String> labels;
    public String recogText;
    public boolean isRecognize;
    public boolean hasRecognize;

    /** The values of the last buildWhereClause, in the order of its "?". */
    public final List<String> whereArgs = new ArrayList<>();

    public FilesFilter() {
    }

    public FilesFilter(String uuid, List<String> uuids, int flag, Calendar createTimeStart, Calendar createTimeEnd,
                       boolean delete, Calendar deleteTimeStart, Calendar deleteTimeEnd, String filename,
                       String dirPath, String dirPathPrefix, List<String> folderUUIDs, long uriId, int uriType,
                       int syncFlag, long fileModifyTime, List<String> labels, String recogText,
                       boolean isRecognize, boolean hasRecognize) {
        this.uuid = uuid;
        this.uuids = uuids;
        this.flag = flag;
        this.createTimeStart = createTimeStart;
        this.createTimeEnd = createTimeEnd;
        this.delete = delete;
        this.deleteTimeStart = deleteTimeStart;
        this.deleteTimeEnd = deleteTimeEnd;
        this.filename = filename;
        this.dirPath = dirPath;
        this.dirPathPrefix = dirPathPrefix;
        this.folderUUIDs = folderUUIDs;
        this.uriId = uriId;
        this.uriType = uriType;
        this.syncFlag = syncFlag;
        this.fileModifyTime = fileModifyTime;
        this.labels = labels;
        this.recogText = recogText;
        this.isRecognize = isRecognize;
        this.hasRecognize = hasRecognize;
    }

    public String buildJoinClause() {
        // Bits 0x10000 and 0x20000 both refer to recog_text, so either one adds the left join. Bit
        // 0x40000 uses its own subquery and needs no join.
        if ((flag & 0x30000) != 0) {
            return "left join Recognition_Text as recog_text on recog_text.files_uuid = files.uuid and recog_text.del = 0";
        }
        return "";
    }

    public String buildWhereClause() {
        // The list is cleared first so calling this again does not leave behind the arguments of a
        // previous call.
        whereArgs.clear();
        StringBuilder sql = new StringBuilder();
        // Each block appends its placeholders and adds its values in the same order, which keeps
        // every "?" lined up with its argument. With flag 0x2|0x10, uuid "a" and delete false, the
        // result is "files.uuid = ? and files.del = ?" with args ["a", "0"].
        if ((flag & 0x2) != 0) {
            and(sql).append("files.uuid = ?");
            whereArgs.add(uuid);
        }
        if ((flag & 0x4) != 0) {
            and(sql).append("files.createtime >= ?");
            whereArgs.add(String.valueOf(createTimeStart.getTimeInMillis()));
        }
        if ((flag & 0x8) != 0) {
            and(sql).append("files.createtime < ?");
            whereArgs.add(String.valueOf(createTimeEnd.getTimeInMillis()));
        }
        if ((flag & 0x10) != 0) {
            and(sql).append("files.del = ?");
            whereArgs.add(delete ? "1" : "0");
        }
        if ((flag & 0x20) != 0) {
            and(sql).append("files.deletetime >= ?");
            whereArgs.add(String.valueOf(deleteTimeStart.getTimeInMillis()));
        }
        if ((flag & 0x40) != 0) {
            and(sql).append("files.deletetime < ?");
            whereArgs.add(String.valueOf(deleteTimeEnd.getTimeInMillis()));
        }
        if ((flag & 0x80) != 0) {
            // The value is concatenated between '%' signs in SQL, so filename "bill" matches any
            // name containing "bill".
            and(sql).append("files.filename like '%' || ? || '%'");
            whereArgs.add(filename);
        }
        if ((flag & 0x100) != 0) {
            and(sql).append("files.dirpath = ?");
            whereArgs.add(dirPath);
        }
        if ((flag & 0x200) != 0) {
            // The prefix is bound twice. With "/a" it matches "/a" itself and "/a/b", but not
            // "/ab".
            and(sql).append("(files.dirpath = ? or files.dirpath like ? || '/%')");
            whereArgs.add(dirPathPrefix);
            whereArgs.add(dirPathPrefix);
        }
        if ((flag & 0x400) != 0) {
            // marks adds the folder uuids to whereArgs as it writes their placeholders.
            and(sql).append("files.folder_uuid in (").append(marks(folderUUIDs)).append(')');
        }
        if ((flag & 0x2000) != 0) {
            and(sql).append("files.syncflag = ?");
            whereArgs.add(String.valueOf(syncFlag));
        }
        if ((flag & 0x8000) != 0) {
            // Together these two subqueries mean the file has at least one live link to a listed
            // label and no live link to any other label. With labels [x, y], a file linked to x
            // only passes, but one linked to x and z fails. The labels are bound twice, once per
            // subquery.
            and(sql).append("exists (select 1 from Link_Files_Label as link where link.files_uuid = files.uuid and link.del = 0 and link.label_uuid in (")
                    .append(marks(labels)).append("))");
            and(sql).append("not exists (select 1 from Link_Files_Label as link where link.files_uuid = files.uuid and link.del = 0 and link.label_uuid not in (")
                    .append(marks(labels)).append("))");
        }
        // An empty or null recogText drops only the text condition. The join still happens through
        // buildJoinClause.
        if ((flag & 0x10000) != 0 && !TextUtils.isEmpty(recogText)) {
            and(sql).append("recog_text.text like '%' || ? || '%'");
            whereArgs.add(recogText);
        }
        if ((flag & 0x20000) != 0) {
            and(sql).append("recog_text.isrecognize = ?");
            whereArgs.add(isRecognize ? "1" : "0");
        }
        // hasRecognize picks exists or not exists over live Recognition_Text rows of the file.
        if ((flag & 0x40000) != 0) {
            and(sql).append(hasRecognize ? "exists" : "not exists")
                    .append(" (select 1 from Recognition_Text as recog where recog.files_uuid = files.uuid and recog.del = 0)");
        }
        if ((flag & 0x80000) != 0) {
            and(sql).append("files.uuid in (").append(marks(uuids)).append(')');
        }
        return sql.toString();
    }

    /**
     * Uses FolderFilter's joiner so that " and " appears only between conditions.
     */
    private static StringBuilder and(StringBuilder sql) {
        FolderFilter.appendAnd(sql);
        return sql;
    }

    /** One "?" per value, the values added to whereArgs; none gives an empty list. */
    private String marks(List<String> values) {
        StringBuilder marks = new StringBuilder();
        if (values != null) {
            for (String value : values) {
                if (marks.length() > 0) {
                    marks.append(", ");
                }
                marks.append('?');
                whereArgs.add(value);
            }
        }
        return marks.toString();
    }
}
