/*
 * Maps key lifecycle codes "1", "3", "5", "7" and "9" to Normal, Deleted, NotActive, Invalid and
 * Disabled, and back via toString.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum KeyStatus {

    Normal("1"), //已激活
    Deleted("3"), //已删除
    NotActive("5"), //未激活
    Invalid("7"), //已失效
    Disabled("9"); //已禁用

    private static final Map<String, KeyStatus> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (KeyStatus e : KeyStatus.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    KeyStatus(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static KeyStatus fromValue(String value) {
        // Absent status reads as Normal. Any other unrecognised code returns null, including one
        // with surrounding spaces such as " 1", because no trimming is done.
        if (TextUtils.isEmpty(value))
            return KeyStatus.Normal;
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
