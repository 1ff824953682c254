/*
 * Registration request body with phone, country code, password, session, device identifier and a
 * fixed app type. It also has optional email, nickname and IM contact fields, plus raw picture
 * bytes.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.req;

import java.io.Serializable;

/**
 * @DES:注册实体类
 */
public class UserRegReq implements Serializable {


    public String mobile;
    public String c_code;
    public String pass;
    public String app_type;
    public String session;
    /**
     * 设备号
     */
    public String imei;
    /**
     * 邮箱账号
     */
    public String email;
    /**
     * 昵称
     */
    public String name;
    /**
     * im 手机号
     */
    public String im_mobile;
    /**
     * im 邮箱
     */
    public String im_email;
    /**
     * im 国家代码
     */
    public String im_c_code;

    /**
     * Raw image bytes; like the other optional fields, the constructor does not set it.
     */
    public byte[] file;

    /**
     * Sets only the five required values plus app_type "3"; email, name, the IM fields and file
     * stay null until assigned directly.
     */
    public UserRegReq(String mobile, String c_code, String pass, String session, String imei) {
        this.mobile = mobile;
        this.c_code = c_code;
        this.pass = pass;
        this.app_type = "3";
        this.session = session;
        this.imei = imei;
    }
}
