/*
 * Password change request body holding the login token, a session value and the new password, set
 * by the constructor in that order.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.req;

import java.io.Serializable;

/**
 * @DES:修改密码实体类
 */
public class UserPasswordChangeReq implements Serializable {


    public String token;
    public String session;
    public String newpass;

    public UserPasswordChangeReq(String token,String session,String newpass) {
        this.token = token;
        this.session = session;
        this.newpass = newpass;
    }
}
