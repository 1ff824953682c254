/*
 * Holds whether an offline setting is set, Enabled "1", or not set, Disabled "3", converting to
 * and from the code string.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum OfflineStatus {

    Enabled("1"), //"已设置"
    Disabled("3"); //"未设置"

    private static final Map<String, OfflineStatus> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (OfflineStatus e : OfflineStatus.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    OfflineStatus(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static OfflineStatus fromValue(String value) {
        // Empty or null input is treated as Enabled; any other unlisted code gives null.
        if (TextUtils.isEmpty(value))
            return OfflineStatus.Enabled;
        return STRING_MAPPING.get(value.toUpperCase());
    }

    public String getValue() {
        return value;
    }
}
