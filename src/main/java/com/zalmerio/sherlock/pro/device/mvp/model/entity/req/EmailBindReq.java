/*
 * The constructor sets only email, mobile and c_code, so token stays null until the caller assigns
 * it.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class EmailBindReq {

    public String token;//登录的用户 Token
    public String email;//邮箱
    public String mobile;
    public String c_code;

    public EmailBindReq(String email, String mobile, String c_code) {
        this.email = email;
        this.mobile = mobile;
        this.c_code = c_code;
    }
}
