/*
 * Request body for adding a password, with the token, hardware index, lock id and name. It is
 * Serializable with no declared serialVersionUID, so its stream id depends on the class shape.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

import java.io.Serializable;

public class CryptogramAddReq implements Serializable {
    public String token;//登录的用户 Token
    public String hardware_index;
    public String lock_id;
    public String name;

    public CryptogramAddReq(String token, String index, String id, String name) {
        this.token = token;
        this.hardware_index = index;
        this.lock_id = id;
        this.name = name;
    }
}
