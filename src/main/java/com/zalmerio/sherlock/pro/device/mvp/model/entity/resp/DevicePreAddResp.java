/*
 * Holds a single secret_data string, left null until a value is assigned.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class DevicePreAddResp {

    public String secret_data;
}
