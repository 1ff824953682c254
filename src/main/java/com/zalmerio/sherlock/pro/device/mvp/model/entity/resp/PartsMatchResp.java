/*
 * Pairs a model with a mac_address, both plain strings.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class PartsMatchResp {
    public String model;
    public String mac_address;
}
