/*
 * A plain holder for one key a user holds on a device: user, device, key id and status as Strings,
 * plus a nullable Long key. It has only accessors and a toString listing each field in declaration
 * order.
 */
package com.zalmerio.sherlockpro.old.entity;

/**
 * A key a user holds for a device.
 */
public class SherlockKey {
    /**
     * Row key; null until the object is first stored.
     */
    Long _id;
    String userId;
    String deviceId;
    /**
     * keyId is the key's own identifier and is separate from _id, the row key.
     */
    String keyId;
    String status;

    /**
     * null fields print as "null", e.g. "SherlockKey:{_id:null, userId:null, ...}".
     */
    @Override
    public String toString() {
        return SherlockKey.class.getSimpleName() + ":{" +
                "_id:" + _id +
                ", userId:" + userId +
                ", deviceId:" + deviceId +
                ", keyId:" + keyId +
                ", status:" + status +
                "}";
    }

    /**
     * Null until stored, so unboxing it to long throws before then.
     */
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

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
