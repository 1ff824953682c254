/*
 * Holds one log entry with operator and target user details, lock_name, action and msg_time as
 * strings; its fields match MsgInfo one for one.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class LogsInfo {
    public String msg_id;
    public String operator_user_id;
    public String operator_pic;
    public String operator_name;
    public String operator_mobile;
    public String target_user_id;
    public String target_name;
    public String target_mobile;
    public String lock_name;
    public String action;
    public String msg_time;
}
