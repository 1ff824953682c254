/*
 * Holds a token, a lock_id and a data string behind private fields with plain getters and setters,
 * unlike the public-field request classes beside it.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class SmartKeySyncReq {

    private String token;
    private String lock_id;
    private String data;

    public SmartKeySyncReq(String token, String lock_id, String data) {
        this.token = token;
        this.lock_id = lock_id;
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    /**
     * Setters overwrite without validation, so a null or empty value set after construction
     * replaces the one the constructor stored.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getLock_id() {
        return lock_id;
    }

    public void setLock_id(String lock_id) {
        this.lock_id = lock_id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
