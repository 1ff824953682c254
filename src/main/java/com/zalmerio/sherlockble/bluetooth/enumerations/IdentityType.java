/*
 * Maps the identity codes "1", "3" and "5" to Admin, Master and Visitor; toString and getValue
 * both return the code.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public enum IdentityType implements Serializable {

    Admin("1"), // 管理员
    Master("3"), // 首主
    Visitor("5"); // 访客

    private static final Map<String, IdentityType> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (IdentityType e : IdentityType.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    IdentityType(String value) {this.value = value;}

    @Override
    public String toString() {
        return value;
    }

    public static IdentityType fromValue(String value) {
        // No default applies: an unknown code gives null and a null argument throws from
        // toUpperCase, so callers must supply a non-null code.
        return STRING_MAPPING.get(value.toUpperCase());
    }

    public String getValue() {
        return value;
    }
}
