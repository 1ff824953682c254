package com.zalmerio.shelock.user.mvp.model.protocol.req;

import java.io.Serializable;

/**
 * Asks whether a mobile number is registered (POST /check/reg).
 */
public class CheckRegReq implements Serializable {

    public String c_code;
    public String mobile;

    public CheckRegReq(String c_code, String mobile) {
        this.c_code = c_code;
        this.mobile = mobile;
    }
}
