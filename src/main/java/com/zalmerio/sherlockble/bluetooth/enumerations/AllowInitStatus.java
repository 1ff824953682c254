/*
 * Converts between init-permission codes and constants: Yes is "1", No is "3", and toString
 * returns the code.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum AllowInitStatus {

    Yes("1"), //允许init重置密钥
    No("3"); //禁止init重置密钥

    private static final Map<String, AllowInitStatus> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (AllowInitStatus e : AllowInitStatus.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    AllowInitStatus(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static AllowInitStatus fromValue(String value) {
        // Null or empty input defaults to Yes before the map is consulted, so a missing field
        // reads as allowed; other unknown codes return null.
        if (TextUtils.isEmpty(value))
            return AllowInitStatus.Yes;
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
