/*
 * Holds an auth_key with its update_time, both as strings.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class PartsAuthenticateResp {
    public String update_time;
    public String auth_key;
}
