/*
 * Formats log lines for the SDK and passes them to SherlockLog, which decides by level whether
 * they are written. setModel stores the device model that prefixes every later line until it is
 * set again.
 */
package com.zalmerio.sherlockble.bluetooth.crypto;

import android.util.Log;

import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.log.SherlockLog;

/**
 * The SDK's log: joins its arguments and writes them through SherlockLog (tag, level, on/off), with
 * the device model of the current bind and the calling method.
 */
public final class DebugLog {
    /**
     * Volatile so a model set on one thread is seen by writes on other threads.
     */
    private static volatile DeviceModel model;

    private DebugLog() {
    }

    public static void setModel(DeviceModel deviceModel) {
        model = deviceModel;
    }

    public static void trace(Object... args) {
        write(Log.VERBOSE, args);
    }

    public static void log(Object... args) {
        write(Log.DEBUG, args);
    }

    public static void debug(Object... args) {
        write(Log.DEBUG, args);
    }

    public static void info(Object... args) {
        write(Log.INFO, args);
    }

    public static void error(Object... args) {
        write(Log.ERROR, args);
    }

    private static void write(int priority, Object... args) {
        SherlockLog log = SherlockLog.getInstance();
        // Checked first so a filtered-out level costs no stack walk and no string building.
        if (!log.isLoggable(priority)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Index 0 is write, index 1 the public level method, index 2 the code that called it,
        // whose simple class and method name start the line.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 2) {
            String cls = stack[2].getClassName();
            sb.append(cls.substring(cls.lastIndexOf('.') + 1)).append('.').append(stack[2].getMethodName()).append(": ");
        }
        if (model != null) {
            sb.append('[').append(model).append("] ");
        }
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                // A Throwable is written as its full stack trace; other values go through
                // String.valueOf, so a null prints as null.
                sb.append(args[i] instanceof Throwable ? Log.getStackTraceString((Throwable) args[i]) : String.valueOf(args[i]));
            }
        }
        log.println(priority, sb.toString());
    }
}
