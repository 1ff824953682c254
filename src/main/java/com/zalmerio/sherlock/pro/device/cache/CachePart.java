/*
 * Caches two database Device objects in static fields: an accessory part and the lock it relates
 * to. Each getter lazily creates an empty Device. The convert methods fill that same object in
 * place from a server response or from a Sherlock found while adding, so callers holding the
 * returned reference see later updates. init clears both, after which the next getter or convert
 * starts from a fresh Device, and setDevice replaces the related lock outright.
 */
package com.zalmerio.sherlock.pro.device.cache;

import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.PartsListResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.ProjectDeviceInfoResp;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.enumerations.OfflineStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.TestedStatus;
import com.zalmerio.sherlockdb.entity.Device;

public class CachePart {

    private CachePart(){}


    private static Device sPart;
    private static Device sDevice;


    public static void init(){
        sPart = null;
        sDevice = null;
    }


    /**
     * Double-checked creation: the field is re-read under the class lock, so concurrent first
     * calls share one Device.
     */
    public static Device getPart(){
        Device part = sPart;
        if(part == null){
            synchronized (CachePart.class){
                part = sPart;
                if(part == null) {
                    part = new Device();
                    sPart = part;
                }
            }
        }
        return part;
    }


    public static Device getRelateDevice(){
        Device device = sDevice;
        if(device == null){
            synchronized (CachePart.class){
                device = sDevice;
                if(device == null) {
                    device = new Device();
                    sDevice = device;
                }
            }
        }
        return device;
    }

    public void convertPartFromDb(){

    }

    /**
     * Overwrites the listed fields of the cached part; any Device field not set here keeps its
     * earlier value. When the part is missing, creation goes through getPart's locked path.
     */
    public static void convertPartFromServer(PartsListResp servPart){
        if(sPart == null){
            sPart = getPart();
        }
        sPart.setAccessoryId(servPart.accessory_id);
        sPart.setName(servPart.name);
        // The part's related-lock id and name come from the response's lock_id and lock_name.
        sPart.setPartRelateDeviceId(servPart.lock_id);
        sPart.setPartRelateDeviceName(servPart.lock_name);
        sPart.setSn(servPart.sn);
        sPart.setMd5UUID(servPart.md5_device_uuid);
        sPart.setMacAddress(servPart.mac_address);
        sPart.setModel(servPart.model);
        sPart.setStatus(servPart.status);
        sPart.setBattery(servPart.battery);
        sPart.setBattery_status(servPart.battery_status);
        sPart.setUpdateTime(servPart.update_time);
        sPart.setCreateTime(servPart.create_time);
        sPart.setNotify(servPart.notify);
        sPart.setPlatform(servPart.plat);
        sPart.setUserStatus(servPart.user_status);
        sPart.setFirmVersion(servPart.fw_version);
    }

    /**
     * Fills the cached part from a device being added and returns that same object. The
     * related-lock id and name become empty strings, replacing any earlier link, while status,
     * battery and times keep whatever they held.
     */
    public static Device convertPartFromAdding(Sherlock data){
        if(sPart == null){
            sPart = getPart();
        }
        sPart.setAccessoryId(data.getLock_id());
        sPart.setName(data.getName());
        sPart.setPartRelateDeviceId("");
        sPart.setPartRelateDeviceName("");
        sPart.setSn(data.getSn());
        sPart.setMd5UUID(data.getMd5UUID());
        sPart.setMacAddress(data.getMacAddress());
        // Stores getDeviceModel().getValue(), so a Sherlock without a device model throws here
        // after the earlier fields are already written.
        sPart.setModel(data.getDeviceModel().getValue());
        return sPart;
    }

    /**
     * Overwrites the related lock from a device response, using lock_id for both the lock id and
     * the device id.
     */
    public static void convertDeviceFromServer(DeviceInfoResp device){
        if(sDevice == null){
            sDevice = getRelateDevice();
        }
        sDevice.setLock_id(device.lock_id);
        sDevice.setName(device.lock_name);
        sDevice.setAlias(device.lock_alias);
        sDevice.setInitUserId(device.init_user_id);
        sDevice.setProjectId(device.project_id);
        sDevice.setSn(device.sn);
        sDevice.setMd5UUID(device.md5_device_uuid);
        sDevice.setMacAddress(device.mac_address);
        sDevice.setModel(device.model);
        sDevice.setStatus(device.status);
        sDevice.setUserStatus(device.user_status);
        sDevice.setBattery(device.battery);
        sDevice.setBattery_status(device.battery_status);
        sDevice.setUpdateTime(device.update_time);
        sDevice.setCreateTime(device.create_time);
        // Offline is allowed only when the raw value maps to OfflineStatus.Enabled; every other
        // value gives false.
        sDevice.setAllowOffline(OfflineStatus.fromValue(device.offline) == OfflineStatus.Enabled);
        sDevice.setNotify(device.notify);
        // Tested is true only when the raw value maps to TestedStatus.Tested; anything else gives
        // false.
        sDevice.setTested(TestedStatus.fromValue(device.tested) == TestedStatus.Tested);
        sDevice.setDeviceId(device.lock_id);
    }

    /**
     * Same mapping as the DeviceInfoResp overload except user status, offline and tested. Those
     * three keep their earlier values on the cached Device.
     */
    public static void convertDeviceFromServer(ProjectDeviceInfoResp device){
        if(sDevice == null){
            sDevice = getRelateDevice();
        }
        sDevice.setLock_id(device.lock_id);
        sDevice.setName(device.lock_name);
        sDevice.setAlias(device.lock_alias);
        sDevice.setInitUserId(device.init_user_id);
        sDevice.setProjectId(device.project_id);
        sDevice.setSn(device.sn);
        sDevice.setMd5UUID(device.md5_device_uuid);
        sDevice.setMacAddress(device.mac_address);
        sDevice.setModel(device.model);
        sDevice.setStatus(device.status);
        sDevice.setBattery(device.battery);
        sDevice.setBattery_status(device.battery_status);
        sDevice.setUpdateTime(device.update_time);
        sDevice.setCreateTime(device.create_time);
        sDevice.setNotify(device.notify);
        sDevice.setDeviceId(device.lock_id);
    }

    /**
     * Later convert calls modify the object passed in. Passing null makes the next getRelateDevice
     * or convert create a new empty Device.
     */
    public static void setDevice(Device device){
        sDevice = device;
    }

}
