/*
 * One event record for upload, built either empty or from a stored UploadingLog.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

import com.zalmerio.sherlockdb.entity.UploadingLog;

public class MsgUploadData {
    public String operator_user_id;
    public String log_time;
    public String lock_id;
    public String action;

    public MsgUploadData() {
    }

    /**
     * Copies four values from the log: the user id goes to operator_user_id, the log time to
     * log_time, the device id to lock_id, and the action to action. A null log throws
     * NullPointerException.
     */
    public MsgUploadData(UploadingLog log) {
        this.operator_user_id = log.getUserId();
        this.log_time = log.getLogTime();
        this.lock_id = log.getDeviceId();
        this.action = log.getAction();
    }

}
