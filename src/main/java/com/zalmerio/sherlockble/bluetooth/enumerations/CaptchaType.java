/*
 * Links captcha purposes to the codes "1", "3", "7" and "21"; fromValue parses a code and toString
 * gives it back.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import java.util.HashMap;
import java.util.Map;

public enum CaptchaType {

    Register("1"), //注册
    Forgot("3"), //忘记密码
    ShareKey("7"), //新增分享
    Security("21"); //安全验证码

    private static final Map<String, CaptchaType> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        // Keys are the codes, not the constant names, so fromValue("21") yields Security while
        // fromValue("Security") yields null.
        for (CaptchaType e : CaptchaType.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    CaptchaType(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static CaptchaType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
