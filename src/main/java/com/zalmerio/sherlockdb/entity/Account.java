/*
 * A LitePal row model with plain getters and setters and no logic of its own. Every profile value
 * is a String, and the preferences are a String, a boolean and a long. The one association is the
 * devices list. SplashActivity reads isGestureLock and getGesturePassword from the shared instance
 * to choose between gesture sign-in and the home screen.
 */
package com.zalmerio.sherlockdb.entity;

import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * The signed-in user's profile and local preferences (default device, gesture lock). AccountManager
 * keeps one shared instance and upserts it on userId; devices is a one-to-many association.
 */
public class Account extends LitePalSupport {
    /**
     * The row id; LitePal fills it on save and find.
     */
    private long id;
    /**
     * This is the upsert key. Two saves carrying the same userId should end in one row, so the
     * value must be set before the instance is saved.
     */
    private String userId;
    private String username;
    private String fullName;
    private String mobile;
    private String countryCode;
    private String email;
    private String avatarUrl;
    private String deviceIMEI;
    /**
     * The token is kept as plain text in the row, next to the profile fields.
     */
    private String token;
    private String login_time;
    private String rootNodeId;
    /**
     * lastDevice and defaultDevice hold an identifier as a String, not a Device reference. LitePal
     * therefore does not treat them as associations, and deleting the device leaves them in place.
     */
    private String lastDevice;
    private String defaultDevice;
    /**
     * SplashActivity opens gesture sign-in only when gestureLock is true and this value is
     * non-empty. For example, gestureLock true with a null or "" password falls through to the
     * home screen.
     */
    private String gesturePassword;
    /**
     * This defaults to false, so a freshly built Account never asks for a gesture.
     */
    private boolean gestureLock;
    /**
     * This is a plain long that defaults to 0. Nothing in this class sets it, and the class gives
     * it no unit.
     */
    private long lastFetched;
    /**
     * This is a one-to-many association. LitePal fills it only on an eager find or through
     * setDevices, so after a plain find it may be null even when rows are linked.
     */
    private List<Device> devices;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDeviceIMEI() {
        return deviceIMEI;
    }

    public void setDeviceIMEI(String deviceIMEI) {
        this.deviceIMEI = deviceIMEI;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogin_time() {
        return login_time;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }

    public String getRootNodeId() {
        return rootNodeId;
    }

    public void setRootNodeId(String rootNodeId) {
        this.rootNodeId = rootNodeId;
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

    public String getGesturePassword() {
        return gesturePassword;
    }

    public void setGesturePassword(String gesturePassword) {
        this.gesturePassword = gesturePassword;
    }

    public boolean isGestureLock() {
        return gestureLock;
    }

    public void setGestureLock(boolean gestureLock) {
        this.gestureLock = gestureLock;
    }

    public long getLastFetched() {
        return lastFetched;
    }

    public void setLastFetched(long lastFetched) {
        this.lastFetched = lastFetched;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }
}
