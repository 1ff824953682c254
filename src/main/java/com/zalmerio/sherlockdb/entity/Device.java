/*
 * A LitePal row model that stores one lock or part as Strings and two booleans, plus five
 * one-to-one links to settings, permission, key store, key and pending-log rows. Besides the
 * accessors, three predicates classify a row. isSModel and isOtaModeModel match the model code
 * against fixed strings, and isPart checks accessoryId. Model, status and battery stay Strings
 * throughout, so every check is an exact string match with no parsing; "0101" or " 101" matches
 * nothing.
 */
package com.zalmerio.sherlockdb.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A lock or part as the server and the lock describe it. SherlockDbHelper upserts rows on lock_id
 * (deviceId mirrors it); parts are rows with an accessoryId. Settings, permission, key store, key
 * and uploading log are one-to-one associations, loaded by the eager finds.
 */
public class Device extends LitePalSupport implements Serializable {
    /**
     * SherlockDbHelper keeps this equal to deviceId. When either one is set, the other must be set
     * too, or finds by lock_id and by deviceId return different rows.
     */
    private String lock_id;
    private String deviceId;
    private String userId;
    /**
     * This is null on main devices. Any non-empty value makes isPart true.
     */
    private String accessoryId;
    private String name;
    private String alias;
    private String sn;
    private String macAddress;
    private String md5UUID;
    /**
     * DeviceModel code, e.g. "101" for S1.
     */
    private String model;
    /**
     * status and userStatus are stored as the server sends them. Nothing in this class compares
     * them or limits their values.
     */
    private String status;
    private String userStatus;
    /**
     * Battery level and status as the server sends them (strings); the lock's own readings are in
     * DeviceSettings.
     */
    private String battery;
    /**
     * This is a free-form server string, not parsed or range-checked here.
     */
    private String battery_status;
    /**
     * This is the server's firmware string. The OTA paths are chosen from model, not from this
     * value.
     */
    private String firmVersion;
    private String initUserId;
    private String projectId;
    private String propertyId;
    private String node_id;
    private String node_name;
    private String platform;
    private String notify;
    /**
     * This defaults to false on a new object until the server data sets it.
     */
    private boolean allowOffline;
    private boolean tested;
    private String partRelateDeviceId;
    private String partRelateDeviceName;
    private String updateTime;
    private String createTime;
    /**
     * These one-to-one links are loaded only by LitePal's eager finds. After a plain find each is
     * null even when the linked row exists, so check for null before reading through them.
     */
    private DeviceSettings deviceSettings;
    private DevicePermission devicePermission;
    private KeyStore keyStore;
    private Key key;
    private UploadingLog uploadingLog;

    public String getLock_id() {
        return lock_id;
    }

    public void setLock_id(String lock_id) {
        this.lock_id = lock_id;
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

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getBattery_status() {
        return battery_status;
    }

    public void setBattery_status(String battery_status) {
        this.battery_status = battery_status;
    }

    public String getFirmVersion() {
        return firmVersion;
    }

    public void setFirmVersion(String firmVersion) {
        this.firmVersion = firmVersion;
    }

    public String getInitUserId() {
        return initUserId;
    }

    public void setInitUserId(String initUserId) {
        this.initUserId = initUserId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public boolean isAllowOffline() {
        return allowOffline;
    }

    public void setAllowOffline(boolean allowOffline) {
        this.allowOffline = allowOffline;
    }

    public boolean isTested() {
        return tested;
    }

    public void setTested(boolean tested) {
        this.tested = tested;
    }

    public String getPartRelateDeviceId() {
        return partRelateDeviceId;
    }

    public void setPartRelateDeviceId(String partRelateDeviceId) {
        this.partRelateDeviceId = partRelateDeviceId;
    }

    public String getPartRelateDeviceName() {
        return partRelateDeviceName;
    }

    public void setPartRelateDeviceName(String partRelateDeviceName) {
        this.partRelateDeviceName = partRelateDeviceName;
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

    public DeviceSettings getDeviceSettings() {
        return deviceSettings;
    }

    public void setDeviceSettings(DeviceSettings deviceSettings) {
        this.deviceSettings = deviceSettings;
    }

    public DevicePermission getDevicePermission() {
        return devicePermission;
    }

    public void setDevicePermission(DevicePermission devicePermission) {
        this.devicePermission = devicePermission;
    }

    public KeyStore getKeyStore() {
        return keyStore;
    }

    public void setKeyStore(KeyStore keyStore) {
        this.keyStore = keyStore;
    }

    public Key getKey() {
        return key;
    }

    public UploadingLog getUploadingLog() {
        return uploadingLog;
    }

    /**
     * S1 and S2 (DeviceModel codes "101", "102"): the models that talk the EF protocol and update
     * firmware over Quintic OTA.
     */
    public boolean isSModel() {
        // Putting the literal first makes a null model return false instead of throwing. For
        // example, "102" gives true and "201" gives false.
        return "101".equals(model) || "102".equals(model);
    }

    /**
     * G1, F1, SF1 and SG1 (DeviceModel codes "201", "501", "801", "901"): the models that are first
     * switched into OTA mode and then updated over Nordic DFU.
     */
    public boolean isOtaModeModel() {
        // No code matches both this and isSModel. "101" is an S model only, "801" is OTA-mode
        // only, and a null or unlisted code such as "301" matches neither, so callers need a third
        // branch for it.
        return "201".equals(model) || "501".equals(model) || "801".equals(model) || "901".equals(model);
    }

    /**
     * A part (accessory) carries its own accessoryId; main devices have none (SherlockDbHelper
     * finds them with "accessoryId is null").
     */
    public boolean isPart() {
        // The null check comes first so that isEmpty is never called on null. An empty string also
        // gives false, so "" counts as a main device here, yet the "accessoryId is null" query
        // does not select a row holding "".
        return accessoryId != null && !accessoryId.isEmpty();
    }
}
