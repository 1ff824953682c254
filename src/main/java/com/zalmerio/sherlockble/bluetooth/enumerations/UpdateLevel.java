/*
 * Marks an update as Major "1" or Normal "3", parsed from that code and rendered as it.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import java.util.HashMap;
import java.util.Map;

public enum UpdateLevel {

    Major("1"), //强制更新
    Normal("3"); //普通更新

    private static final Map<String, UpdateLevel> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (UpdateLevel e : UpdateLevel.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    UpdateLevel(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static UpdateLevel fromValue(String value) {
        // No default applies: unknown codes return null, and a null argument throws
        // NullPointerException.
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
