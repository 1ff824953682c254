/*
 * Maps device lifecycle codes, the odd values "1" through "9", to constants from Normal to
 * Disabled, and back via toString.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum DeviceStatus {

    Normal("1"), //正常
    Deleted("3"), //已删除
    NotActive("5"), //未激活
    Invalid("7"), //已失效
    Disabled("9"); //已禁用

    private static final Map<String, DeviceStatus> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (DeviceStatus e : DeviceStatus.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    DeviceStatus(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static DeviceStatus fromValue(String value) {
        // Null or empty input is treated as Normal, but an unlisted non-empty code such as "2"
        // returns null rather than a default.
        if (TextUtils.isEmpty(value))
            return DeviceStatus.Normal;
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
