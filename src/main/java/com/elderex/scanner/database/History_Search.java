/*
 * Holds one search-history row, a keyword and a searchTime long, on top of the BaseTable id, uuid,
 * timestamps and delete fields that toString also prints.
 */
package com.elderex.scanner.database;

import com.elderex.scanner.base.BaseTable;

/**
 * description: 搜索历史表
 */
public class History_Search extends BaseTable {
    public static final String AsName = "history_search";

    private String keyword;
    private long searchTime;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    @Override
    public String toString() {
        return "History_Search{" +
                "keyword='" + keyword + '\'' +
                ", searchTime=" + searchTime +
                ", id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", del=" + del +
                ", deleteTime=" + deleteTime +
                '}';
    }
}
