/*
 * Holds one key record, including its from_user details, access_type, rules and status, all as
 * unvalidated strings.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class KeyInfo {
    public String identity;
    public String key_id;
    public String key_name;
    public String from_user_id;
    public String from_user_name;
    public String from_user_alias;
    public String access_type;
    public String rules;
    public String status;
}
