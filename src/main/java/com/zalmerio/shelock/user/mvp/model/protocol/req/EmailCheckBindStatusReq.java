/*
 * Request body for email activation, as used by EmailService.activateEmail.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.req;

/**
 * @DES:邮箱激活的请求体
 */
public class EmailCheckBindStatusReq {


    public String token;
    public String mobile;
    public String c_code;
    public String email;

    /**
     * The token is left null here and has to be assigned directly.
     */
    public EmailCheckBindStatusReq(String mobile, String c_code, String email) {
        this.mobile = mobile;
        this.c_code = c_code;
        this.email = email;
    }
}
