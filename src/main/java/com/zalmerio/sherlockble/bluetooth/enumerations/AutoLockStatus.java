/*
 * Holds the auto-lock setting as Enabled "1" or Disabled "3", parsed from that code string and
 * written back as it.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum AutoLockStatus {

    Enabled("1"), //"已开启"
    Disabled("3"); //"已关闭"

    private static final Map<String, AutoLockStatus> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (AutoLockStatus e : AutoLockStatus.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    AutoLockStatus(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static AutoLockStatus fromValue(String value) {
        // Null or empty input falls back to Disabled; any non-empty code not in the map, such as
        // "2", returns null.
        if (TextUtils.isEmpty(value))
            return AutoLockStatus.Disabled;
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
