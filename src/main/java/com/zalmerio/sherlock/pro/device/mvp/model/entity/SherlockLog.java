package com.zalmerio.sherlock.pro.device.mvp.model.entity;

import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.MsgInfo;
import com.zalmerio.sherlockble.bluetooth.enumerations.MsgActionType;

/**
 * One row of a log list: type 1 is a date header (only its title is shown), type 2 an operation
 * taken from a MsgInfo of the server.
 */
public class SherlockLog {

    private final int type;
    private String logId;
    private String logTime;
    private String action;
    private String operatorUserId;
    private String operatorName;
    private String operatorAvatarUrl;
    private String targetUserId;
    private String targetName;
    private String headerTitle;

    public SherlockLog(int type) {
        this.type = type;
    }

    /**
     * Copies the operation of a server log entry.
     */
    public void setFromVenusEntity(MsgInfo info) {
        this.logId = info.msg_id;
        this.logTime = info.msg_time;
        this.action = info.action;
        this.operatorUserId = info.operator_user_id;
        this.operatorName = info.operator_name;
        this.operatorAvatarUrl = info.operator_pic;
        this.targetUserId = info.target_user_id;
        this.targetName = info.target_name;
    }

    public int getType() {
        return type;
    }

    public String getLogId() {
        return logId;
    }

    public String getLogTime() {
        return logTime;
    }

    /**
     * The action code as its enum; an unknown or missing code is Other.
     */
    public MsgActionType getActionType() {
        MsgActionType actionType = action == null ? null : MsgActionType.fromValue(action);
        return actionType == null ? MsgActionType.Other : actionType;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorAvatarUrl() {
        return operatorAvatarUrl;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }
}
