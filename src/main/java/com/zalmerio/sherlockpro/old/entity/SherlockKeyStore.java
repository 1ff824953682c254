/*
 * Cupboard-mapped row that ties an auth key, and the text naming its source, to a user and a
 * device, with an update time kept as free text.
 */
package com.zalmerio.sherlockpro.old.entity;

/**
 * Record the source of auth keys.
 */
public class SherlockKeyStore {
    /**
     * Null until Cupboard inserts the row and assigns its id.
     */
    Long _id;
    String userId;
    String deviceId;
    String authKey;
    String authKeySrc;
    String updateTime;

    @Override
    public String toString() {
        // Every field, authKey included, goes into the string, as in SherlockKeyStore:{_id:1,
        // userId:..., ...}.
        return SherlockKeyStore.class.getSimpleName() + ":{" +
                "_id:" + _id +
                ", userId:" + userId +
                ", deviceId:" + deviceId +
                ", authKey:" + authKey +
                ", authKeySrc:" + authKeySrc +
                ", updateTime:" + updateTime +
                "}";
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserId() {
        return userId;
    }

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

    public String getAuthKeySrc() {
        return authKeySrc;
    }

    public void setAuthKeySrc(String authKeySrc) {
        this.authKeySrc = authKeySrc;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * The update time is stored exactly as given; no format is checked or parsed here.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
