/*
 * Holds device settings and status, such as autolock, rotation and security_mode, entirely as
 * strings, so flags and numbers need converting before use.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class DeviceSettingsResp {
    public String autolock;
    public String rotation;
    public String battery;
    public String battery_status;
    public String tested;
    public String firmware_code;
    public String allow_init;
    public String key_tiptop;
    public String key_horizontality;
    public String slide_bar;
    public String security_mode;
    public String update_time;
}
