/*
 * Request body for editing the profile: login token, nickname, and the IM country code and mobile.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.req;

import java.io.Serializable;

/**
 * @DES:修改用户信息实体类
 */
public class UserEditReq implements Serializable {


    /**
     * 用户登陆状态
     */
    public String token;

    /**
     * 用户昵称
     */
    public String name;
    /**
     * im 国家代码
     */
    public String im_c_code;
    /**
     * im 手机号
     */
    public String im_mobile;


    public UserEditReq(String token, String name, String im_c_code, String im_mobile) {
        this.token = token;
        this.name = name;
        this.im_c_code = im_c_code;
        this.im_mobile = im_mobile;
    }

    /**
     * The empty constructor leaves every field null, so callers set only the fields they want
     * through the public members.
     */
    public UserEditReq() {
    }
}
