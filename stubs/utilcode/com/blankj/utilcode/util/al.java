// Stand-in for AndroidUtilCode's TimeUtils (com.blankj:utilcode, not served here), under the
// obfuscated name the project calls: time stamps and their text forms.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class al {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private al() {
    }

    /** getNowMills(). */
    public static long a() {
        return System.currentTimeMillis();
    }

    /** getNowString(format). */
    public static String a(DateFormat format) {
        return a(a(), format);
    }

    /** millis2String(millis) in yyyy-MM-dd HH:mm:ss. */
    public static String a(long millis) {
        return a(millis, new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()));
    }

    /** millis2String(millis, format). */
    public static String a(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /** string2Millis(time, format); -1 when the text does not parse. */
    public static long a(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** isToday(millis): the moment falls on the current local day. */
    public static boolean d(long millis) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();
        today.add(Calendar.DAY_OF_MONTH, 1);
        return millis >= start && millis < today.getTimeInMillis();
    }
}
