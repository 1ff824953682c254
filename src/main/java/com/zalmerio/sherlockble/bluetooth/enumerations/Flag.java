/*
 * Translates server result codes into named flags. SUCCESS is "1", and the rest are five-digit
 * codes for token, request, user, captcha and firmware-version errors. fromValue turns a response
 * code into a Flag, and toString gives the code back.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import java.util.HashMap;
import java.util.Map;

public enum Flag {

    // 成功
    SUCCESS("1"),

    // token过期
    TOKEN_INVALID("00000"),

    // 非法操作
    DISALLOWED_OPERATION("11111"),

    // 服务器内部错误
    SERVER_INTERNAL_ERROR("22222"),

    // 初始化出错
    INIT_ERROR("33333"),

    // 备份出错
    BACKUP_ERROR("44444"),

    // 没有数据
    NO_DATA("77777"),

    // 没有权限
    NO_PERMISSION("99999"),

    // 请求超时
    REQUEST_TIMEOUT("10000"),

    // 请求参数错误
    REQUEST_PARAM_ERROR("10006"),

    // 用户已注册
    USER_HAS_BEEN_REGISTERED("10001"),

    // 用户名不合法
    USER_USERNAME_INCORRECT("10002"),

    // 用户注册失败
    USER_REGISTER_ERROR("10003"),

    // 用户密码错误
    USER_PASSWORD_INCORRECT("10004"),

    // 用户未注册
    USER_NOT_REGISTERED("10007"),

    // 用户账号错误
    USER_ACCOUNT_INCORRECT("10008"),

    // 用户需重新登录
    USER_NEED_RE_LOGIN("20009"),

    // 用户需安全验证码
    USER_NEED_SECURITY_LOGIN("30020"),

    // 验证码发送失败
    CAPTCHA_SEND_ERROR("10010"),

    // 验证码过期
    CAPTCHA_INVALID("10011"),

    // 验证码错误
    CAPTCHA_CODE_ERROR("10012"),

    // 验证码服务异常
    CAPTCHA_SERVICE_ERROR("10013"),

    // 发送验证码次数超限
    CAPTCHA_FREQUENCY_ERROR("10014"),

    // 远程固件版本号未找到
    VERSION_NOT_FOUND_UPDATE("10030"),

    // 当前固件版本号未找到
    VERSION_NOT_FOUND_CURRENT("10031");

    /**
     * Filled once at class load and keyed by code. Each code must be unique, because a repeated
     * code would overwrite the earlier constant's entry.
     */
    private static final Map<String, Flag> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (Flag e : Flag.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    Flag(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static Flag fromValue(String value) {
        // Matching is on the exact string, so "0" does not find TOKEN_INVALID ("00000"). Unknown
        // codes return null, and a null argument throws NullPointerException.
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
