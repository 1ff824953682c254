/*
 * Holds a single public captcha type field and has only the default constructor.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.req;

public class EmailCaptchaReq {
    /**
     * 验证码类型
     */
    public String type;
}
