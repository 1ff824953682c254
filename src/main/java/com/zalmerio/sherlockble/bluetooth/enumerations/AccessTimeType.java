/*
 * Maps access-time codes "1", "3" and "5" to constants and back. toString and getValue both return
 * the code, and fromValue looks the code up.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import java.util.HashMap;
import java.util.Map;

public enum AccessTimeType {

    Forever("1"), //"永久有效"
    Often("3"), //"常用键"
    Temp("5"); //"临时键"

    private static final Map<String, AccessTimeType> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        // Filled here rather than in the constructor, since an enum constructor cannot refer to
        // this non-constant static map.
        for (AccessTimeType e : AccessTimeType.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    AccessTimeType(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    /**
     * Returns null for an unknown code; a null argument throws NullPointerException from
     * toUpperCase.
     */
    public static AccessTimeType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    public String getValue() {
        return value;
    }
}
