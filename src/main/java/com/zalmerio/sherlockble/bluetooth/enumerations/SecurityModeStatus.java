/*
 * Holds the security-mode setting as Enabled "1" or Disabled "3", converted to and from that code.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum SecurityModeStatus {

    Enabled("1"), //"已开启"
    Disabled("3"); //"已关闭"

    private static final Map<String, SecurityModeStatus> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (SecurityModeStatus e : SecurityModeStatus.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    SecurityModeStatus(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static SecurityModeStatus fromValue(String value) {
        // Null or empty input defaults to Disabled, so an absent field leaves the mode off; codes
        // other than "1" or "3" give null.
        if (TextUtils.isEmpty(value))
            return SecurityModeStatus.Disabled;
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
