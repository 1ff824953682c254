/*
 * Logout request body that carries only the token passed to its constructor.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.req;

import java.io.Serializable;

/**
 * @DES:登出实体类
 */
public class UserLogoutReq implements Serializable {

    public String token;

    public UserLogoutReq(String token) {
        this.token = token;
    }
}
