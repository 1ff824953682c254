/*
 * Holds a token and a pass string, copied as given by the constructor.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class UserPasswordCheckReq {
    public String token;
    public String pass;

    public UserPasswordCheckReq(String token, String pass) {
        this.token = token;
        this.pass = pass;
    }
}
