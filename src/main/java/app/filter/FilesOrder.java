package app.filter;

/**
 * Sort order for FilesDataSource.queryFiles: flag bits 1 createtime, 2 deletetime, 4 filename,
 * 0x80000000 descending.
 */
public class FilesOrder {
    public int flag;
}
