/*
 * Request body that binds an email address to the account with the given mobile and country code.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.req;

/**
 * @DES:邮箱绑定请求体
 */
public class EmailBindReq {
    /**
     * 用户登陆状态
     */
    public String token;
    /**
     * 邮箱账号
     */
    public String email;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 国家代码
     */
    public String c_code;

    /**
     * The token stays null unless it is assigned afterwards through its public field.
     */
    public EmailBindReq(String email, String mobile, String c_code) {
        this.email = email;
        this.mobile = mobile;
        this.c_code = c_code;
    }
}
