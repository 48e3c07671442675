package app.filter;

import java.util.Calendar;
import java.util.List;

/**
 * Conditions for FolderDataSource.queryFolders; flag picks the fields in force: 0x2 uuid, 0x80
 * uuid in uuids, 0x4/0x8 createtime from/before, 0x10 del, 0x20/0x40 deletetime from/before, 0x100
 * parent_uuid, 0x200 path, 0x400/0x800 path like / not like path%.
 */
public class FolderFilter {
    public String uuid;
    public List<String> uuids;
    public int flag;
    public Calendar createTimeStart;
    public Calendar createTimeEnd;
    public boolean delete;
    public Calendar deleteTimeStart;
    public Calendar deleteTimeEnd;
    public String parentUUID;
    public String path;
    public String pathPrefix;
    public String banPathPrefix;

    public FolderFilter() {
    }

    public FolderFilter(String uuid, List<String> uuids, int flag, Calendar createTimeStart, Calendar createTimeEnd,
                        boolean delete, Calendar deleteTimeStart, Calendar deleteTimeEnd, String parentUUID,
                        String path, String pathPrefix, String banPathPrefix) {
        this.uuid = uuid;
        this.uuids = uuids;
        this.flag = flag;
        this.createTimeStart = createTimeStart;
        this.createTimeEnd = createTimeEnd;
        this.delete = delete;
        this.deleteTimeStart = deleteTimeStart;
        this.deleteTimeEnd = deleteTimeEnd;
        this.parentUUID = parentUUID;
        this.path = path;
        this.pathPrefix = pathPrefix;
        this.banPathPrefix = banPathPrefix;
    }

    /** Joins a further condition to those already in sql with "and". */
    public static void appendAnd(StringBuilder sql) {
        if (sql.length() > 0) {
            sql.append(" and ");
        }
    }
}
