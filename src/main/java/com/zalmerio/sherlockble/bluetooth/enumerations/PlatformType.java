/*
 * Maps the client platform codes "1" to "5" to constants; fromValue parses a code and toString
 * returns it.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import java.util.HashMap;
import java.util.Map;

public enum PlatformType {

    Venus("1"), //柳星客户端
    Web("2"), //Web客户端
    Nuomi("3"), //糯米客户端
    Weixin("4"), //微信
    Xiaomi("5"); //小米

    private static final Map<String, PlatformType> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (PlatformType e : PlatformType.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    PlatformType(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static PlatformType fromValue(String value) {
        // There is no empty default here: an unknown code returns null, so "6" and "web" both give
        // null, and a null argument throws.
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
