/*
 * Holds one public email string; no methods, no validation, not Serializable.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.resp;

/**
 * 邮箱验证码验证
 */
public class EmailCaptchaResp {

    public String email;
}
