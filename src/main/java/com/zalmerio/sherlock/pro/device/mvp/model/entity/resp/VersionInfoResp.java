/*
 * Holds version details as strings; is_major is a string, not a boolean.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class VersionInfoResp {
    public String ver;
    public String ver_code;
    public String ver_url;
    public String is_major;
    public String ver_log;
}
