/*
 * Serializable holder for one device's description: its name, model, bound and stock status, and
 * identifier and key strings such as the MAC address, serial number and challenge code. Each field
 * has a plain getter and setter with no checks, so any field stays null until it is set.
 */
package com.zalmerio.sherlockble.bluetooth.entities;

import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceBoundStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceStockStatus;

import java.io.Serializable;

/**
 * Java enums are serializable, so the three enum fields serialize along with the string fields.
 */
public class Sherlock implements Serializable{

    private String name;

    /**
     * Uses the same DeviceModel enum that ParsedAdv fills from advertisement bytes, so a parsed
     * model can be stored here directly.
     */
    private DeviceModel deviceModel;

    /**
     * DeviceBoundStatus is a different enum from the BoundStatus that ParsedAdv produces, so a
     * parsed bound state has to be mapped before it can be stored here.
     */
    private DeviceBoundStatus boundStatus;

    private DeviceStockStatus stockStatus;

    private String auth_key;

    private String node_id;

    private String macAddress;

    private String challengeCode;

    private String sn;

    private String id2Random;

    private String setupKey;

    private String lock_id;

    private String md5UUID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuth_key() {
        return auth_key;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    public String getNode_id() {
        return node_id;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getChallengeCode() {
        return challengeCode;
    }

    public void setChallengeCode(String challengeCode) {
        this.challengeCode = challengeCode;
    }

    public DeviceModel getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    public DeviceBoundStatus getBoundStatus() {
        return boundStatus;
    }

    public void setBoundStatus(DeviceBoundStatus boundStatus) {
        this.boundStatus = boundStatus;
    }

    public DeviceStockStatus getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(DeviceStockStatus stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getId2Random() {
        return id2Random;
    }

    public void setId2Random(String id2Random) {
        this.id2Random = id2Random;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
    public String getMd5UUID() {
        return md5UUID;
    }

    public void setMd5UUID(String md5UUID) {
        this.md5UUID = md5UUID;
    }
    public String getSetupKey() {
        return setupKey;
    }

    public void setSetupKey(String setupKey) {
        this.setupKey = setupKey;
    }

    public String getLock_id() {
        return lock_id;
    }

    public void setLock_id(String lock_id) {
        this.lock_id = lock_id;
    }
}
