/*
 * Password reset request body that identifies the user by mobile and country code rather than by
 * token, adding a session value, the new password and a device identifier.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.req;

import java.io.Serializable;

/**
 * DES:重置密码实体类
 */
public class UserPasswordResetReq implements Serializable {


    public String mobile;
    /**
     * 国家代码
     */
    public String c_code;
    public String newpass;
    public String session;
    public String app_type;

    /**
     * 设备号
     */
    public String imei;

    /**
     * newpass comes before session in the argument list, and app_type is fixed at "3".
     */
    public UserPasswordResetReq(String mobile, String c_code, String newpass, String session, String imei) {
        this.mobile = mobile;
        this.c_code = c_code;
        this.newpass = newpass;
        this.session = session;
        this.app_type = "3";
        this.imei = imei;
    }
}
