/*
 * Holds only a type value, which is null until assigned because there is no constructor.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class EmailCaptchaReq {

    public String type;
}
