/*
 * Holds one cryptogram record as strings, including its hardware_index, operator and status, and
 * implements Serializable for Java serialization.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

import java.io.Serializable;

public class CryptogramInfo implements Serializable {
    public String cryptogram_id;
    public String cryptogram_name;
    public String operator_id;
    public String operator_name;
    public String hardware_index;
    public String status;
    public String create_time;
}
