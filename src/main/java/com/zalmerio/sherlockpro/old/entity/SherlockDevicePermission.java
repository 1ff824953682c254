/*
 * A plain holder that links a user to a device with an identity and a status, all Strings, plus a
 * nullable Long key. It has only accessors and a toString that prints every field, with nulls
 * shown as "null".
 */
package com.zalmerio.sherlockpro.old.entity;

/**
 * The identity and status of a user on a device.
 */
public class SherlockDevicePermission {
    /**
     * Row key; null until the object is first stored.
     */
    Long _id;
    String userId;
    String deviceId;
    /**
     * The identity is kept as free text, and no set of allowed values is checked here.
     */
    String identity;
    String status;

    /**
     * For a fresh object this yields "SherlockDevicePermission:{_id:null, userId:null,
     * deviceId:null, identity:null, status:null}".
     */
    @Override
    public String toString() {
        return SherlockDevicePermission.class.getSimpleName() + ":{" +
                "_id:" + _id +
                ", userId:" + userId +
                ", deviceId:" + deviceId +
                ", identity:" + identity +
                ", status:" + status +
                "}";
    }

    /**
     * Returns null until a key is assigned. Callers that unbox it must check for null first.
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

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
