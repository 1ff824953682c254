/*
 * Maps captcha mode codes "1" and "3" to Self and Protection, with toString yielding the code.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import java.util.HashMap;
import java.util.Map;

public enum CaptchaMode {

    Self("1"), //用户自查
    Protection("3"); //防火墙拦截

    private static final Map<String, CaptchaMode> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (CaptchaMode e : CaptchaMode.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    CaptchaMode(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static CaptchaMode fromValue(String value) {
        // Unknown codes give null, and with no empty-input default here, a null argument throws
        // NullPointerException.
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
