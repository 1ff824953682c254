/*
 * Static conversions from server responses and BLE entities into the local database entities
 * Device, DeviceSettings and DevicePermission. Most methods create a fresh entity and copy fields
 * one by one; copyDeviceInfo, copyDevice and updateDeviceSettings overwrite an existing object
 * instead. Numeric status codes become booleans by comparing what fromValue returns against one
 * enum constant. Methods that read a lock id from a response or a Sherlock write it into both
 * lock_id and deviceId.
 */
package com.zalmerio.sherlock.pro.device.mapper;

import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSettingsResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSupremeResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.ProjectDeviceInfoResp;
import com.zalmerio.sherlockble.bluetooth.crypto.IntUtil;
import com.zalmerio.sherlockble.bluetooth.entities.DeviceStatus;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.enumerations.AllowInitStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.AutoLockStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.KeyHorizontalityStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.KeyTiptopStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.OfflineStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.RotationStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.SecurityModeStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.SlideBarStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.TestedStatus;
import com.zalmerio.sherlockdb.entity.Device;
import com.zalmerio.sherlockdb.entity.DevicePermission;
import com.zalmerio.sherlockdb.entity.DeviceSettings;
import com.zalmerio.sherlockdb.entity.KeyStore;

import java.util.Calendar;

public class DeviceMapper {
    /**
     * Copies the project listing fields and sets deviceId from lock_id. Fields this response
     * lacks, such as userStatus, allowOffline, tested and platform, keep whatever a new Device
     * starts with.
     */
    public static Device fromProjectDeviceInfo(ProjectDeviceInfoResp resp) {
        Device d = new Device();

        d.setAlias(resp.lock_alias);
        d.setBattery(resp.battery);
        d.setBattery_status(resp.battery_status);
        d.setCreateTime(resp.create_time);
        d.setInitUserId(resp.init_user_id);
        d.setLock_id(resp.lock_id);
        d.setDeviceId(resp.lock_id);
        d.setName(resp.lock_name);
        d.setMacAddress(resp.mac_address);
        d.setMd5UUID(resp.md5_device_uuid);
        d.setModel(resp.model);
        d.setNotify(resp.notify);
        d.setProjectId(resp.project_id);
        d.setSn(resp.sn);
        d.setStatus(resp.status);
        d.setUpdateTime(resp.update_time);

        return d;
    }

    /**
     * Starts from an empty Device, so any field copyDeviceInfo does not set stays at its initial
     * value.
     */
    public static Device fromDeviceInfoResp(DeviceInfoResp s) {
        Device d = new Device();

        copyDeviceInfo(d, s);

        return d;
    }

    /**
     * Overwrites the listed fields of target in place and returns that same object, so callers can
     * refresh a stored Device and chain the result. Fields outside this list, such as keyStore and
     * node_id, are left as they were.
     */
    public static Device copyDeviceInfo(Device target, DeviceInfoResp s) {
        target.setLock_id(s.lock_id);
        target.setName(s.lock_name);
        target.setAlias(s.lock_alias);
        target.setInitUserId(s.init_user_id);
        target.setProjectId(s.project_id);
        target.setSn(s.sn);
        target.setMd5UUID(s.md5_device_uuid);
        target.setMacAddress(s.mac_address);
        target.setModel(s.model);
        target.setStatus(s.status);
        target.setUserStatus(s.user_status);
        target.setBattery(s.battery);
        target.setBattery_status(s.battery_status);
        target.setUpdateTime(s.update_time);
        target.setCreateTime(s.create_time);
        // true only when the offline code maps to OfflineStatus.Enabled; any other recognised code
        // stores false.
        target.setAllowOffline(OfflineStatus.fromValue(s.offline) == OfflineStatus.Enabled);
        target.setNotify(s.notify);
        // The tested code becomes true only for TestedStatus.Tested.
        target.setTested(TestedStatus.fromValue(s.tested) == TestedStatus.Tested);
        target.setDeviceId(s.lock_id);
        target.setPlatform(s.plat);
        target.setPropertyId(s.property_id);
        target.setNode_name(s.node_name);
        return target;
    }

    /**
     * Copies the same field set as copyDeviceInfo, but from another Device, and takes deviceId
     * from source.getDeviceId() instead of the lock id. keyStore and node_id are not copied.
     */
    public static void copyDevice(Device target, Device source) {
        target.setLock_id(source.getLock_id());
        target.setName(source.getName());
        target.setAlias(source.getAlias());
        target.setInitUserId(source.getInitUserId());
        target.setProjectId(source.getProjectId());
        target.setSn(source.getSn());
        target.setMd5UUID(source.getMd5UUID());
        target.setMacAddress(source.getMacAddress());
        target.setModel(source.getModel());
        target.setStatus(source.getStatus());
        target.setUserStatus(source.getUserStatus());
        target.setBattery(source.getBattery());
        target.setBattery_status(source.getBattery_status());
        target.setUpdateTime(source.getUpdateTime());
        target.setCreateTime(source.getCreateTime());
        target.setAllowOffline(source.isAllowOffline());
        target.setNotify(source.getNotify());
        target.setTested(source.isTested());
        target.setDeviceId(source.getDeviceId());
        target.setPlatform(source.getPlatform());
        target.setPropertyId(source.getPropertyId());
        target.setNode_name(source.getNode_name());
    }

    /**
     * Builds a Device from a Sherlock entity. getDeviceModel() must be non-null, because its value
     * is read straight away and stored as the model.
     */
    public static Device fromSherlock(Sherlock s) {
        Device device = new Device();

        device.setMacAddress(s.getMacAddress());
        device.setSn(s.getSn());
        device.setMd5UUID(s.getMd5UUID());
        device.setModel(s.getDeviceModel().getValue());
        device.setName(s.getName());
        device.setLock_id(s.getLock_id());
        device.setDeviceId(s.getLock_id());
        device.setNode_id(s.getNode_id());

        // The new KeyStore carries only the auth key from the Sherlock.
        KeyStore keyStore = new KeyStore();
        keyStore.setAuthKey(s.getAuth_key());

        device.setKeyStore(keyStore);

        return device;

    }

    public static DeviceSettings fromDeviceSettingsResp(DeviceSettingsResp resp) {
        DeviceSettings settings = new DeviceSettings();

        // Each flag below is true only for the one enum constant named. Two of them are inverted:
        // allow_init mapping to No sets resetKeyDisabled to true, and slide_bar mapping to
        // Disabled sets touchBarDisabled to true.
        settings.setAutoLock(AutoLockStatus.fromValue(resp.autolock) == AutoLockStatus.Enabled);
        // Battery goes through IntUtil.parseInteger because the response carries it in a form that
        // needs parsing rather than a ready int.
        settings.setBattery(IntUtil.parseInteger(resp.battery));
        // battery_status is parsed the same way as battery, so a missing or malformed value does
        // not fail the whole mapping.
        settings.setBatteryStatus(IntUtil.parseInteger(resp.battery_status));
        settings.setFirmwareVersion(resp.firmware_code);
        settings.setKeyPush(KeyTiptopStatus.fromValue(resp.key_tiptop) == KeyTiptopStatus.Yes);
        settings.setKeyTurn(KeyHorizontalityStatus.fromValue(resp.key_horizontality) ==
                KeyHorizontalityStatus.Yes);
        settings.setReversed(RotationStatus.fromValue(resp.rotation) == RotationStatus.Reversed);
        settings.setResetKeyDisabled(AllowInitStatus.fromValue(resp.allow_init) == AllowInitStatus.No);
        settings.setSecurityMode(SecurityModeStatus.fromValue(resp.security_mode) ==
                SecurityModeStatus.Enabled);
        settings.setTouchBarDisabled(SlideBarStatus.fromValue(resp.slide_bar) == SlideBarStatus.Disabled);
        settings.setTested(TestedStatus.fromValue(resp.tested) == TestedStatus.Tested);
        settings.setUpdateTime(resp.update_time);

        return settings;
    }

    /**
     * Merges a live DeviceStatus into existing settings, creating new settings when given null,
     * and returns the object it changed. batteryStatus and tested are not touched, so they keep
     * their previous values.
     */
    public static DeviceSettings updateDeviceSettings(DeviceSettings settings, DeviceStatus s) {
        if (null == settings) settings = new DeviceSettings();

        settings.setAutoLock(s.autoLock);
        settings.setBattery(s.battery);
        settings.setFirmwareVersion(s.firmwareVersion);
        settings.setKeyPush(s.keyPush);
        settings.setKeyTurn(s.keyTurn);
        settings.setReversed(s.reversed);
        settings.setResetKeyDisabled(s.resetKeyDisabled);
        settings.setSecurityMode(s.securityMode);
        settings.setTouchBarDisabled(s.touchBarDisabled);
        // update time in seconds
        settings.setUpdateTime(String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000));

        return settings;
    }

    /**
     * Keeps only identity and status from the response; the new DevicePermission's other fields
     * stay at their initial values.
     */
    public static DevicePermission fromDeviceSupremeResp(DeviceSupremeResp resp) {
        DevicePermission permission = new DevicePermission();

        permission.setIdentity(resp.identity);
        permission.setStatus(resp.status);

        return permission;
    }
}
