/*
 * Joins one file to one label by holding both rows' uuids beside the inherited BaseTable fields.
 * It also keeps column-alias constants for reading the row from a joined query.
 */
package com.elderex.scanner.database;

import com.elderex.scanner.base.BaseTable;

import annotation.ExpressionTree;

/**
 * 中间表 - 文件与文件分组图
 */
public class Link_Files_Label extends BaseTable {


    public static final String AsName = "link_files_label";

    /**
     * Aliases in the link_files_label_<column> form for each inherited column. They are
     * package-private, so only code in this package can use them.
     */
    static final String column_id = "link_files_label_id";
    static final String column_uuid = "link_files_label_uuid";
    static final String column_createTime = "link_files_label_createtime";
    static final String column_updateTime = "link_files_label_updatetime";
    static final String column_del = "link_files_label_del";
    static final String column_deleteTime = "link_files_label_deletetime";

    /**
     * Aliases for the two link columns, in the same prefixed form.
     */
    static final String column_files_uuid = "link_files_label_files_uuid";
    static final String column_label_uuid = "link_files_label_label_uuid";
    @ExpressionTree
    private String files_uuid;//文件id
    @ExpressionTree
    private String label_uuid;//分组id

    /**
     * Stores both uuids as given, with no null check and no check that either row exists.
     */
    public Link_Files_Label(String files_uuid, String label_uuid) {
        super();
        this.files_uuid = files_uuid;
        this.label_uuid = label_uuid;
    }

    public String getFiles_uuid() {
        return files_uuid;
    }

    public String getLabel_uuid() {
        return label_uuid;
    }


    public void setFiles_uuid(String files_uuid) {
        this.files_uuid = files_uuid;
    }

    public void setLabel_uuid(String label_uuid) {
        this.label_uuid = label_uuid;
    }

    @Override
    public String toString() {
        return "Link_Files_Label{" +
                "files_uuid='" + files_uuid + '\'' +
                ", label_uuid='" + label_uuid + '\'' +
                ", id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", del=" + del +
                ", deleteTime=" + deleteTime +
                '}';
    }
}
