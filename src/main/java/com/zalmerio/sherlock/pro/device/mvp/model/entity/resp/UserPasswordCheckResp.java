/*
 * Holds a single session string, which is null until assigned.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class UserPasswordCheckResp {
    public String session;
}
