/*
 * Holds stock record strings, including mac_address, random_code, model and stock_status.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class StockDeviceResp {

    public String mac_address;
    public String random_code;
    public String id2_random;
    public String model;
    public String status;
    public String stock_status;
}
