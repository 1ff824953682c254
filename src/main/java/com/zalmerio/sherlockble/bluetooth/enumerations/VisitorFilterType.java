/*
 * Maps visitor filter values to constants: All carries an empty value, and the others carry
 * lowercase words.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import java.util.HashMap;
import java.util.Map;

public enum VisitorFilterType {

    All(""),
    Admin("admin"),
    Host("host"),
    Guest("guest");

    private static final Map<String, VisitorFilterType> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (VisitorFilterType e : VisitorFilterType.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    VisitorFilterType(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }

    public static VisitorFilterType fromValue(String value) {
        // Keys and input are both uppercased, which makes lookup case-insensitive, so "ADMIN" and
        // "admin" both give Admin; unknown text returns null.
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
