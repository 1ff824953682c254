package com.zalmerio.sherlockdb.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * The auth key a lock gave this user (LitePal twin of the Cupboard-era SherlockKeyStore), one row
 * per deviceId.
 */
public class KeyStore extends LitePalSupport implements Serializable {
    private String userId;
    private String deviceId;
    private String authKey;
    private String updateTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
