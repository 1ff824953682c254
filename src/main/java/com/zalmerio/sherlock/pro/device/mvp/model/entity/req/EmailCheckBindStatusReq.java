/*
 * Has the same four fields as EmailBindReq in a different order. The constructor skips token, so
 * it remains null unless it is set afterwards.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class EmailCheckBindStatusReq {

    public String token;//登录的用户 Token
    public String mobile;
    public String c_code;
    public String email;//邮箱

    public EmailCheckBindStatusReq(String mobile, String c_code, String email) {
        this.mobile = mobile;
        this.c_code = c_code;
        this.email = email;
    }
}
