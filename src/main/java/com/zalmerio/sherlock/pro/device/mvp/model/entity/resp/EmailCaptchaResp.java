/*
 * Holds a single email string, with no format check.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class EmailCaptchaResp {

    public String email;
}
