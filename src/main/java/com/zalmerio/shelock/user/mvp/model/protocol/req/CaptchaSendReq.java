/*
 * Request body that asks the server to send a captcha, identified by phone number, country code
 * and captcha type.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.req;

import com.zalmerio.sherlockble.bluetooth.enumerations.CaptchaMode;

import java.io.Serializable;

/**
 * @DES:验证码请求类
 */
public class CaptchaSendReq implements Serializable {
    /**
     * 手机号
     */
    public String mobile;

    /**
     * 验证码类型
     */
    public String type;
    /**
     * 国家代码
     */
    public String c_code;

    /**
     * 验证码方式
     */
    public String mode = CaptchaMode.Self.toString();

    /**
     * The constructor leaves mode at its default, the string form of CaptchaMode.Self; callers
     * assign the public field to change it.
     */
    public CaptchaSendReq(String mobile, String c_code, String type) {
        this.mobile = mobile;
        this.c_code = c_code;
        this.type = type;
    }

}
