/*
 * Request body that pairs a login token with a password for the server to check.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.req;

import java.io.Serializable;

/**
 * @DES:检查密码
 */
public class UserPasswordCheckReq implements Serializable {

    public String token;
    public String pass;

    public UserPasswordCheckReq(String token,String pass) {
        this.token = token;
        this.pass = pass;
    }
}
