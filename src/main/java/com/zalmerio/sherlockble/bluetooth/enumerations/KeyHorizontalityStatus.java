/*
 * Holds a two-state key setting, Yes "1" or No "3", converted to and from its code string.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum KeyHorizontalityStatus {

    Yes("1"), //高级键-防横移
    No("3"); //普通键

    private static final Map<String, KeyHorizontalityStatus> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (KeyHorizontalityStatus e : KeyHorizontalityStatus.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    KeyHorizontalityStatus(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static KeyHorizontalityStatus fromValue(String value) {
        // Missing input defaults to Yes, so a record without this field is read as "1"; unknown
        // non-empty codes yield null.
        if (TextUtils.isEmpty(value))
            return KeyHorizontalityStatus.Yes;
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
