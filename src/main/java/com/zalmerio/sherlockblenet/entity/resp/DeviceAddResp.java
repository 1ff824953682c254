/*
 * Response holder with a single lock id, null until its setter runs.
 */
package com.zalmerio.sherlockblenet.entity.resp;

public class DeviceAddResp {
    private String lock_id;

    public String getLock_id() {
        return lock_id;
    }

    public void setLock_id(String lock_id) {
        this.lock_id = lock_id;
    }
}
