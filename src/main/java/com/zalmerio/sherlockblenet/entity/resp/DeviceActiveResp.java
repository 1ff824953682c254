/*
 * Response holder for a lock id and an auth key, filled through its setters; both fields stay null
 * until they are set.
 */
package com.zalmerio.sherlockblenet.entity.resp;

public class DeviceActiveResp {
    private String lock_id;
    private String auth_key;

    public String getLock_id() {
        return lock_id;
    }

    public void setLock_id(String lock_id) {
        this.lock_id = lock_id;
    }

    public String getAuth_key() {
        return auth_key;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }
}
