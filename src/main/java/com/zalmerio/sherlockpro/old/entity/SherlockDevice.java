/*
 * A plain holder of one device's ids, names, serial, MAC, hashed UUID, model, status, battery,
 * firmware, node and timestamps, kept as package-private Strings with a nullable Long key. Apart
 * from the accessors, its only behaviour is a toString that lists every field in declaration order
 * on one line. Unlike the LitePal Device, it has no associations, no boolean flags and no model
 * predicates, and it spells the lock and node ids in camelCase (lockId, nodeId).
 */
package com.zalmerio.sherlockpro.old.entity;

/**
 * A lock or part of the account (the Cupboard-era row of sherlockdb Device).
 */
public class SherlockDevice {
    /**
     * Row key; null until the object is first stored.
     */
    Long _id;
    /**
     * The fields are package-private, so other classes in this package can read and write them
     * directly as well as through the accessors.
     */
    String lockId;
    String deviceId;
    String userId;
    String accessoryId;
    String name;
    String alias;
    String sn;
    String macAddress;
    String md5UUID;
    /**
     * The model code is a String like the others, and this class never inspects it.
     */
    String model;
    String status;
    String battery;
    String firmVersion;
    String nodeId;
    String updateTime;
    String createTime;

    /**
     * Every field is concatenated, with null printed as "null". For example, a new object starts
     * "SherlockDevice:{_id:null, lockId:null, ...". Any new field must be added here by hand to
     * show up.
     */
    @Override
    public String toString() {
        return SherlockDevice.class.getSimpleName() + ":{" +
                "_id:" + _id +
                ", lockId:" + lockId +
                ", deviceId:" + deviceId +
                ", userId:" + userId +
                ", accessoryId:" + accessoryId +
                ", name:" + name +
                ", alias:" + alias +
                ", sn:" + sn +
                ", macAddress:" + macAddress +
                ", md5UUID:" + md5UUID +
                ", model:" + model +
                ", status:" + status +
                ", battery:" + battery +
                ", firmVersion:" + firmVersion +
                ", nodeId:" + nodeId +
                ", updateTime:" + updateTime +
                ", createTime:" + createTime +
                "}";
    }

    /**
     * This is a boxed Long. Unboxing it to a long before the first store throws a
     * NullPointerException.
     */
    public Long get_id() {
        return _id;
    }

    /**
     * Set to null when the object should count as not yet stored.
     */
    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessoryId() {
        return accessoryId;
    }

    public void setAccessoryId(String accessoryId) {
        this.accessoryId = accessoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMd5UUID() {
        return md5UUID;
    }

    public void setMd5UUID(String md5UUID) {
        this.md5UUID = md5UUID;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getFirmVersion() {
        return firmVersion;
    }

    public void setFirmVersion(String firmVersion) {
        this.firmVersion = firmVersion;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
