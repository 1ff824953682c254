// Stand-in for AndroidUtilCode's LogUtils (com.blankj:utilcode, not served here): writes to
// android.util.Log with the calling class as tag.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    /** Verbose. */
    public static void v(Object... contents) {
        log(Log.VERBOSE, contents);
    }

    /** Debug. */
    public static void d(Object... contents) {
        log(Log.DEBUG, contents);
    }

    /** Warning. */
    public static void w(Object... contents) {
        log(Log.WARN, contents);
    }

    /** Error. */
    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    private static void log(int priority, Object[] contents) {
        // Prints the whole message with one Log.println call, with no head or border and no
        // splitting of long text, unlike AndroidUtilCode's LogUtils, whose default output adds a
        // bordered head naming thread and caller.
        Log.println(priority, callerTag(), message(contents));
    }

    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            String className = element.getClassName();
            if (!className.equals(LogUtils.class.getName())) {
                String simple = className.substring(className.lastIndexOf('.') + 1);
                int inner = simple.indexOf('$');
                return inner > 0 ? simple.substring(0, inner) : simple;
            }
        }
        return "LogUtils";
    }

    private static String message(Object[] contents) {
        if (contents == null) {
            return "null";
        }
        if (contents.length == 1) {
            return format(contents[0]);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append("args[").append(i).append("] = ").append(format(contents[i]));
        }
        return sb.toString();
    }

    private static String format(Object content) {
        if (content instanceof Throwable) {
            return Log.getStackTraceString((Throwable) content);
        }
        return String.valueOf(content);
    }
}
