package com.elderex.scanner.util;

import java.util.Collection;

public final class CollectionUtils {
    /**
     * Null counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection collection) {

        // 判断集合是否为null或者是否没有数据
        return collection == null || collection.isEmpty();
    }

}
