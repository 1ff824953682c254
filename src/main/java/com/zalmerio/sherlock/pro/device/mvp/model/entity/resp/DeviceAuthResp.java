/*
 * Holds auth_key, login_key, session_key and update_time as unvalidated strings.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class DeviceAuthResp {

    public String auth_key;
    public String login_key;
    public String session_key;
    public String update_time;
}
