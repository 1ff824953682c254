/*
 * Holds one device record as twenty-one public strings with no defaults; values such as battery
 * and the timestamps are kept as text, so any arithmetic or comparison needs parsing first.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class DeviceInfoResp {

    public String lock_id;
    public String lock_name;
    public String battery;
    public String mac_address;
    public String sn;
    public String plat;
    public String model;
    public String md5_device_uuid;
    public String tested;
    public String init_user_id;
    public String lock_alias;
    public String project_id;
    public String status;
    public String user_status;
    public String notify;
    public String update_time;
    public String create_time;
    public String battery_status;
    public String property_id;
    public String offline;
    public String node_name;
}
