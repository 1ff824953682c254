/*
 * Stores a two-state key option as code "1" or "3", parsed by fromValue and written by toString.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum KeyTiptopStatus {

    Yes("1"), //支持双重认证
    No("3"); //不需要双重认证

    private static final Map<String, KeyTiptopStatus> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        // Runs after every constant is built, because an enum constructor cannot touch this static
        // map.
        for (KeyTiptopStatus e : KeyTiptopStatus.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    KeyTiptopStatus(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static KeyTiptopStatus fromValue(String value) {
        // An empty or null code defaults to Yes; a code such as "2" returns null.
        if (TextUtils.isEmpty(value))
            return KeyTiptopStatus.Yes;
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
