/*
 * Request body for captcha verification, carrying the code with the phone number, country code,
 * captcha type, a fixed app type and a device identifier.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.req;

import java.io.Serializable;

/**
 * @DES:检测验证码是否对的类
 */
public class CaptchaCheckReq implements Serializable {
    /**
     * 验证码
     */
    String captcha;
    /**
     * 手机号
     */
    String mobile;
    /**
     * 验证码类型
     */
    String type;

    /**
     * 国家代码
     */
    String c_code;

    /**
     * 应用类型
     */
    String app_type;

    /**
     * 设备标识
     */
    String imei;

    /**
     * Parameter order differs from field order: mobile and country code come first, and the
     * captcha comes third.
     */
    public CaptchaCheckReq(String mobile, String c_code, String captcha, String type, String imei) {
        this.captcha = captcha;
        this.mobile = mobile;
        this.type = type;
        // app_type is always "3", the same value the login, reset and registration requests set.
        this.app_type = "3";
        this.c_code = c_code;
        this.imei = imei;
    }
}
