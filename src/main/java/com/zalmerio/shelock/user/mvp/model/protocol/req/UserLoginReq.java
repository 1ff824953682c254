/*
 * Login request body carrying phone, country code, password, device identifier and a fixed app
 * type.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.req;

import java.io.Serializable;

/**
 * @DES:登陆实体类
 */
public class UserLoginReq implements Serializable {

    public String mobile;
    public String c_code;
    public String pass;
    public String app_type;
    /**
     * 设备号
     */
    public String imei;

    public UserLoginReq(String mobile, String c_code, String pass, String imei) {
        this.mobile = mobile;
        this.c_code = c_code;
        this.pass = pass;
        // app_type is always "3" and cannot be passed in.
        this.app_type = "3";
        this.imei = imei;
    }
}
