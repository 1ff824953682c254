/*
 * Represents binding state with the codes "1" and "11", and an empty code for Unbound; fromValue
 * parses a code and toString returns it.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum DeviceBoundStatus {

    Bound("1"), //已绑定
    PreBound("11"), //预绑定
    Unbound(""); //未绑定

    private static final Map<String, DeviceBoundStatus> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (DeviceBoundStatus e : DeviceBoundStatus.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    DeviceBoundStatus(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static DeviceBoundStatus fromValue(String value) {
        // Null and empty input both map to Unbound here. Codes are compared whole, so "11" gives
        // PreBound and never Bound; other unknown codes return null.
        if (TextUtils.isEmpty(value))
            return DeviceBoundStatus.Unbound;
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
