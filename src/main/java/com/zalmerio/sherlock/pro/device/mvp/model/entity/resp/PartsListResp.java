/*
 * Holds one part record as eighteen public strings with no defaults, including the lock_id and
 * lock_name it relates to, its battery fields and fw_version.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class PartsListResp {
    public String accessory_id;
    public String lock_id;
    public String battery;
    public String mac_address;
    public String sn;
    public String plat;
    public String model;
    public String md5_device_uuid;
    public String tested;
    public String name;
    public String lock_name;
    public String user_status;
    public String notify;
    public String status;
    public String fw_version;
    public String create_time;
    public String update_time;
    public String battery_status;
}
