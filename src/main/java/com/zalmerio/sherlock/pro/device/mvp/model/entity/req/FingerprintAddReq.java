/*
 * Body for addFingerprint. Unlike the other request classes, it fills token itself: the field
 * initializer calls AccountManager.getUserToken() on every new instance, before the constructor
 * body runs.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

import com.zalmerio.pro.baselibrary.user.AccountManager;

import java.io.Serializable;

public class FingerprintAddReq implements Serializable {
    public String token = AccountManager.getUserToken();
    public String hardware_index;
    public String lock_id;
    public String name;

    public FingerprintAddReq(String hardware_index, String lock_id, String name) {
        this.hardware_index = hardware_index;
        this.lock_id = lock_id;
        this.name = name;
    }
}
