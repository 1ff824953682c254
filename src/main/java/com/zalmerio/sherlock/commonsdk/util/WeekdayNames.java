/*
 * Returns localized weekday names from the default locale's DateFormatSymbols. Full names use
 * Calendar-style indexes, 1 for Sunday through 7 for Saturday. Short names use Monday-first
 * indexes, 1 for Monday through 7 for Sunday. Out-of-range input yields an empty string instead of
 * an exception. A fixed Chinese table laid out by Calendar constants is also exposed.
 */
package com.zalmerio.sherlock.commonsdk.util;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * 获取本地化星期名
 */

public class WeekdayNames {
    //保存的顺序为 周一，周二，周三，周四，周五，周六，周日，因此索引分别为Calendar.MONDAY~Calendar.SUNDAY
    private static final int[] SHORT_WEEKDAY_INDEX = {2, 3, 4, 5, 6, 7, 1};

    //保存的顺序为 空白，周日，周一，周二...，因此索引分别为Calendar.SUNDAY~Calendar.SATURDAY
    public static final String[] CHINESE_WEEKDAYS = new String[]{"", "周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 获取本地化星期名
     *
     * @param index 索引分别为Calendar.SUNDAY~Calendar.SATURDAY
     * @return 本地化星期名，索引无效时返回空字符串
     */
    //索引分别为Calendar.SUNDAY~Calendar.SATURDAY
    public static String getWeekday(int index) {
        // Calendar.SUNDAY is 1 and SATURDAY is 7, so only 1 to 7 pass. getWeekdays() leaves
        // element 0 empty, which is why the Calendar constant can index the array directly.
        if (index < Calendar.SUNDAY || index > Calendar.SATURDAY) {
            return "";
        }

        String weekday = "";
        try {
            //索引从1~7，分别为Calendar.SUNDAY~Calendar.SATURDAY
            weekday = new DateFormatSymbols().getWeekdays()[index];
        } catch (ArrayIndexOutOfBoundsException e) {
            // If the lookup fails, weekday keeps its empty-string value, so the caller gets an
            // empty string here too.
            e.printStackTrace();
        }

        return weekday;
    }

    /**
     * 获取本地化简体星期名
     *
     * @param index 1~7，分别对应周一~周日
     * @return 本地化星期简称，索引无效时返回空字符串
      */
    //索引1~7分别为周一~周日
    public static String getShortWeekday(int index) {
        // Same 1 to 7 bounds taken from the Calendar constants, though here 1 means Monday and 7
        // means Sunday.
        if (index < Calendar.SUNDAY || index > Calendar.SATURDAY) {
            return "";
        }

        // The index is shifted to 0-based and remapped to a Calendar constant. Index 1 reads
        // SHORT_WEEKDAY_INDEX[0] = 2 (Calendar.MONDAY); index 7 reads SHORT_WEEKDAY_INDEX[6] = 1
        // (Calendar.SUNDAY).
        try {
            //索引从1~7，分别为Calendar.SUNDAY~Calendar.SATURDAY
            return new DateFormatSymbols().getShortWeekdays()[SHORT_WEEKDAY_INDEX[index - 1]];
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // Reached only when the lookup threw, giving the same empty result as an out-of-range
        // index.
        return "";
    }


}
