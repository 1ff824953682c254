/*
 * Holds one fingerprint record, with its hardware_index, operator and status, as strings, and
 * implements Serializable for Java serialization.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

import java.io.Serializable;

public class FingerprintListResp implements Serializable {
    public String fingerprint_id;
    public String operator_id;
    public String operator_name;
    public String hardware_index;
    public String fingerprint_name;
    public String status;
    public String create_time;
}
