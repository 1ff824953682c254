/*
 * Holds one user's profile as a Cupboard-mapped row, the entity that DatabaseHelper finds and
 * deletes by userId. Each field becomes a column. The accessors read or write their field with no
 * checks, and toString dumps all of the fields.
 */
package com.zalmerio.sherlockpro.old.entity;

public class SherlockUserProfile {
    /**
     * Boxed so an unsaved profile has no id; Cupboard fills it on insert and uses it to replace
     * the same row on a later put.
     */
    Long _id;
    /**
     * The column that DatabaseHelper's USER_WHERE filters on; renaming this field renames the
     * column and breaks those queries.
     */
    String userId;
    String username;
    String countryCode;
    String fullName;
    String avatarUrl;
    String deviceIMEI;
    String protectionMobile;
    String protectionCountryCode;
    String protectionEmail;
    String rootNodeId;
    String lastDevice;
    String defaultDevice;
    /**
     * The gestureLock flag and gesturePassword are set separately; nothing here keeps the two
     * consistent.
     */
    boolean gestureLock;
    String gesturePassword;
    String email;
    /**
     * Primitive long, so a profile whose value was never set reads 0 instead of null.
     */
    long lastFetched;

    @Override
    public String toString() {
        // Strings print quoted, so a userId of u1 shows as userId='u1' and a null one as
        // userId='null'; this format differs from the Class:{...} style of the other entities.
        return "SherlockUserProfile{" +
                "_id=" + _id +
                ", userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", fullName='" + fullName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", deviceIMEI='" + deviceIMEI + '\'' +
                ", protectionMobile='" + protectionMobile + '\'' +
                ", protectionCountryCode='" + protectionCountryCode + '\'' +
                ", protectionEmail='" + protectionEmail + '\'' +
                ", rootNodeId='" + rootNodeId + '\'' +
                ", lastDevice='" + lastDevice + '\'' +
                ", defaultDevice='" + defaultDevice + '\'' +
                ", gestureLock=" + gestureLock +
                ", gesturePassword='" + gesturePassword + '\'' +
                ", email='" + email + '\'' +
                ", lastFetched=" + lastFetched +
                '}';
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

    public String getUsername() {
        return username;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getProtectionMobile() {
        return protectionMobile;
    }

    public void setProtectionMobile(String protectionMobile) {
        this.protectionMobile = protectionMobile;
    }

    public String getProtectionCountryCode() {
        return protectionCountryCode;
    }

    public void setProtectionCountryCode(String protectionCountryCode) {
        this.protectionCountryCode = protectionCountryCode;
    }

    public String getProtectionEmail() {
        return protectionEmail;
    }

    public void setProtectionEmail(String protectionEmail) {
        this.protectionEmail = protectionEmail;
    }

    public String getRootNodeId() {
        return rootNodeId;
    }

    public String getLastDevice() {
        return lastDevice;
    }

    public void setLastDevice(String lastDevice) {
        this.lastDevice = lastDevice;
    }

    public String getDefaultDevice() {
        return defaultDevice;
    }

    public void setDefaultDevice(String defaultDevice) {
        this.defaultDevice = defaultDevice;
    }

    public boolean isGestureLock() {
        return gestureLock;
    }

    public void setGestureLock(boolean gestureLock) {
        this.gestureLock = gestureLock;
    }

    public String getGesturePassword() {
        return gesturePassword;
    }

    public void setGesturePassword(String gesturePassword) {
        this.gesturePassword = gesturePassword;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getLastFetched() {
        return lastFetched;
    }

    /**
     * The setters for userId, username, rootNodeId and lastFetched sit apart from their getters;
     * Cupboard maps fields, not methods, so this order does not affect storage.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDeviceIMEI() {
        return deviceIMEI;
    }

    public void setDeviceIMEI(String deviceIMEI) {
        this.deviceIMEI = deviceIMEI;
    }

    public void setRootNodeId(String rootNodeId) {
        this.rootNodeId = rootNodeId;
    }

    /**
     * Takes any long; no unit or range is enforced here.
     */
    public void setLastFetched(long lastFetched) {
        this.lastFetched = lastFetched;
    }
}
