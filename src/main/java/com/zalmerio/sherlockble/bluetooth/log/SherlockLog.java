package com.zalmerio.sherlockble.bluetooth.log;

import android.util.Log;

/**
 * Settings of the SDK's log (DebugLog writes through it): on/off, lowest level written (Android
 * Log priorities; 1 and below write everything) and tag.
 */
public final class SherlockLog {
    private static final SherlockLog INSTANCE = new SherlockLog();

    private volatile boolean enabled = true;
    private volatile int logLevel = Log.VERBOSE;
    private volatile String tag = "SherlockBle";

    private SherlockLog() {
    }

    public static SherlockLog getInstance() {
        return INSTANCE;
    }

    public SherlockLog setLogLevel(int level) {
        this.logLevel = level;
        return this;
    }

    public SherlockLog setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public SherlockLog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public boolean isLoggable(int priority) {
        return enabled && priority >= logLevel;
    }

    public void println(int priority, String message) {
        if (isLoggable(priority)) {
            Log.println(priority, tag, message);
        }
    }
}
