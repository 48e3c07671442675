package app.camera;

import android.icu.util.TimeZone;
import android.os.LocaleList;

/**
 * LocaleTimeZone的辅助类。
 * 主要用于处理与区域设置和时区相关的操作。
 */
public final class LocaleTimeZoneHelper {

    /**
     * 获取UTC时区。
     * 此方法将始终返回UTC时区。
     *
     * @return TimeZone的UTC实例
     */
    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    /**
     * 检查两个区域设置列表是否相等。
     *
     * @param lhs 左侧的Object对象
     * @param rhs 右侧的LocaleList对象
     * @return 如果两个区域设置列表相等则返回true，否则返回false
     */
    public static boolean localeListEquals(Object lhs, LocaleList rhs) {
        // rhs decides equality, so lhs may be any object or null; rhs must not be null.
        return rhs.equals(lhs);
    }
}
