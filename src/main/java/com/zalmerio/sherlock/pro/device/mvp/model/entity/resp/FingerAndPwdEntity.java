/*
 * Holds one entry record as strings plus a DeviceModel and implements Serializable; the two
 * constructors differ in which fields they fill, so the ones left unset stay null.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FingerAndPwdEntity implements Serializable {
    public DeviceModel deviceModel;
    /**
     * Gson maps the "flag" key onto flagX, so renaming this Java field leaves the wire key
     * unchanged.
     */
    @SerializedName(value = "flag")
    public String flagX;

    public String id;
    public String ap_id;
    public String accessory_id;
    public String hardware_index;
    public String name;
    public String status;
    public String category;

    public String create_time;
    public String update_time;
    public String operator_id;
    public String operator_name;

    /**
     * Leaves every field null, for instances that are filled field by field.
     */
    public FingerAndPwdEntity() {

    }

    /**
     * Fills only id, hardware_index, name, status, create_time, operator_id, operator_name and
     * deviceModel; ap_id, accessory_id, category, flagX and update_time remain null.
     */
    public FingerAndPwdEntity(String id, String hardware_index, String name, String status, String create_time,
                              String operator_id, String operator_name,DeviceModel deviceModel) {
        this.id = id;
        this.hardware_index = hardware_index;
        this.name = name;
        this.status = status;
        this.create_time = create_time;
        this.operator_id = operator_id;
        this.operator_name = operator_name;
        this.deviceModel = deviceModel;
    }
}
