/*
 * Defines DEFAULT_INDEX as 0 and builds a table of weekday names in a static initializer. Each day
 * appears in a long form and a short form that give the same number, and Sunday has two variants
 * in each form.
 */
package weekdays;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WeekdayMap {
    public static final int DEFAULT_INDEX = 0;

    // Chinese weekday names mapped to day numbers, Sunday being 1
    static {
        // LinkedHashMap keeps the insertion order shown, with all long forms before the short
        // ones.
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("星期日", 1);
        map.put("星期天", 1);
        map.put("星期一", 2);
        map.put("星期二", 3);
        map.put("星期三", 4);
        map.put("星期四", 5);
        map.put("星期五", 6);
        map.put("星期六", 7);
        map.put("周日", 1);
        map.put("周天", 1);
        map.put("周一", 2);
        map.put("周二", 3);
        map.put("周三", 4);
        map.put("周四", 5);
        map.put("周五", 6);
        map.put("周六", 7);
    }
}
